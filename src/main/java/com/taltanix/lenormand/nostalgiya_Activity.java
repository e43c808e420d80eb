/*
 * Deals a six-card spread: each press of the deck button fills the next slot with a random card
 * from 1 to 36 that is not already on the table, shows its picture and saves the spread. Cards
 * holds the card number for each slot, with -1 for empty, and Ostalos holds the next slot to fill.
 * onCreate reads both back from the activity's private preferences, and saveDatas writes them
 * after each draw, after clearing and on destroy. OpoznatCarty turns a card number into a name
 * and, when given a button, an image; tapping a filled slot passes that name to showInfoshka,
 * which opens a dialogInfo fragment.
 */
package com.taltanix.lenormand;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class nostalgiya_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reassigned in onCreate and saveDatas; both use getPreferences, so the data sits in a
     * preferences file that belongs to this activity alone.
     */
    SharedPreferences sPref;

    ImageButton btn_koloda,btn_div_1,btn_div_2,btn_div_3,btn_div_4,btn_div_5,btn_div_6;
    /**
     * Card number per slot: index n belongs to btn_div_n for n from 1 to 6, and -1 marks an empty
     * slot. Drawn cards run from 1 to 36, so -1 never matches a real card in GenerateCard's
     * duplicate check.
     */
    Integer[] Cards={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

    /**
     * Next slot the deck button fills, starting at 1; once it reaches 7, all six slots are dealt
     * and deck presses do nothing until clearing sets it back to 1.
     */
    Integer Ostalos = 1;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nostalgiya);

        // A banner ad is requested once per creation, using a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Help, back and clear need no field, because onClick tells them apart only by id.
        findViewById(R.id.btn_help).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        btn_koloda = findViewById(R.id.btn_koloda);
        btn_koloda.setOnClickListener(this);

        btn_div_1 = findViewById(R.id.btn_div_1);
        btn_div_1.setOnClickListener(this);
        btn_div_2 = findViewById(R.id.btn_div_2);
        btn_div_2.setOnClickListener(this);
        btn_div_3 = findViewById(R.id.btn_div_3);
        btn_div_3.setOnClickListener(this);
        btn_div_4 = findViewById(R.id.btn_div_4);
        btn_div_4.setOnClickListener(this);
        btn_div_5 = findViewById(R.id.btn_div_5);
        btn_div_5.setOnClickListener(this);
        btn_div_6 = findViewById(R.id.btn_div_6);
        btn_div_6.setOnClickListener(this);

        // Restoring must follow the findViewById calls, because OpoznatCarty sets images on those
        // buttons. A missing key gives the same values as a fresh start: slot 1 is next and every
        // slot is -1.
        sPref = getPreferences(MODE_PRIVATE);
        Ostalos = sPref.getInt("Ostalos", 1);

        Cards[1] = sPref.getInt("btn_div_1", -1);
        // Only filled slots get a picture; an empty slot keeps whatever image the layout gives it.
        if (Cards[1]!=-1) {
            OpoznatCarty(Cards[1],btn_div_1);}

        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2]!=-1) {
            OpoznatCarty(Cards[2],btn_div_2);}

        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3]!=-1) {
            OpoznatCarty(Cards[3],btn_div_3);}

        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4]!=-1) {
            OpoznatCarty(Cards[4],btn_div_4);}

        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5]!=-1) {
            OpoznatCarty(Cards[5],btn_div_5);}

        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (Cards[6]!=-1) {
            OpoznatCarty(Cards[6],btn_div_6);}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving here keeps the spread on screen when the activity is destroyed.
        saveDatas();
    }

    /**
     * Writes the counter and all six slots under the same keys that onCreate reads. apply()
     * updates the in-memory preferences at once and writes the file in the background, so callers
     * do not block.
     */
    void saveDatas(){
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos",Ostalos);
        ed.putInt("btn_div_1",Cards[1]);
        ed.putInt("btn_div_2",Cards[2]);
        ed.putInt("btn_div_3",Cards[3]);
        ed.putInt("btn_div_4",Cards[4]);
        ed.putInt("btn_div_5",Cards[5]);
        ed.putInt("btn_div_6",Cards[6]);

        ed.apply();
    }

    /**
     * Resets memory and button images only; anything that needs the cleared state kept must call
     * saveDatas afterwards, as the clear button does.
     */
    void clearAll(){

        Ostalos = 1;
        Cards[1]=-1;
        btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2]=-1;
        btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3]=-1;
        btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4]=-1;
        btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5]=-1;
        btn_div_5.setImageResource(R.drawable.back_deck);
        Cards[6]=-1;
        btn_div_6.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_koloda:
                // Stops dealing after the sixth card, when Ostalos has reached 7.
                if (Ostalos<=6) {
                    switch (Ostalos){
                        case 1:
                            // A slot that is already filled is not redrawn, but Ostalos still
                            // advances below, so the next press moves on to the following slot.
                            if (Cards[1]==-1) {
                                GenerateCard(Cards, 1);
                                OpoznatCarty(Cards[1],btn_div_1);
                            }
                            break;
                        case 2:
                            if (Cards[2]==-1) {
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2],btn_div_2);
                            }
                            break;
                        case 3:
                            if (Cards[3]==-1) {
                                GenerateCard(Cards, 3);
                                OpoznatCarty(Cards[3],btn_div_3);
                            }
                            break;
                        case 4:
                            if (Cards[4]==-1) {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4],btn_div_4);
                            }
                            break;
                        case 5:
                            if (Cards[5]==-1) {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5],btn_div_5);
                            }
                            break;
                        case 6:
                            if (Cards[6]==-1) {
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6],btn_div_6);
                            }
                            break;
                    }
                    // Example: with slots 1 and 2 filled, Ostalos is 3; a press fills slot 3,
                    // raises the counter to 4 and saves at once, so the draw is stored without
                    // waiting for onDestroy.
                    Ostalos++;
                    saveDatas();
                }
                break;

            case R.id.btn_back:
                // Hands off to the framework's back handling, the same as pressing the system back
                // key.
                super.onBackPressed ();
                break;

            case R.id.btn_help:
                // The help dialog gets the fixed key "nostalgiya" in place of a card name.
                showInfoshka("nostalgiya");
                break;

            case R.id.btn_clear:
                // Clearing comes first, so the save writes the reset values and a later onCreate
                // shows an empty table.
                clearAll();
                saveDatas();
                break;

            case R.id.btn_div_1:
                // Taps on an empty slot are ignored. For a filled slot, the card number is turned
                // into its name with a null button, so no image changes, and that name is shown.
                if (Cards[1]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[1],null));
                }
                break;
            case R.id.btn_div_2:
                if (Cards[2]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[2],null));
                }
                break;
            case R.id.btn_div_3:
                if (Cards[3]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[3],null));
                }
                break;
            case R.id.btn_div_4:
                if (Cards[4]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[4],null));
                }
                break;
            case R.id.btn_div_5:
                if (Cards[5]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[5],null));
                }
                break;
            case R.id.btn_div_6:
                if (Cards[6]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[6],null));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Passes card_name to a new dialogInfo as the "msg" argument and adds it over
     * android.R.id.content, the activity's root content view. Each call creates a new fragment,
     * and the transaction adds no back-stack entry.
     */
    public void showInfoshka (String card_name) {
        FragmentManager fragman = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();
        Bundle bundle = new Bundle();
        bundle.putString("msg", card_name);
        infoshka.setArguments(bundle);
        FragmentTransaction fragtrans = fragman.beginTransaction();
        fragtrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragtrans.add(android.R.id.content, infoshka).commit();
    }

    /**
     * Draws numbers from 1 to 36 until it finds one not present anywhere in CurrentCards, then
     * stores it at Pos. Arrays.asList wraps the array without copying, so contains checks the
     * current slot values. At most six slots are filled, so at least 30 of the 36 values are free
     * and the loop ends quickly. Example: the slots hold 12 and 30; a draw of 12 is rejected, then
     * a draw of 5 is stored.
     */
    public void GenerateCard(Integer[] CurrentCards, int Pos) {
        List<Integer> CurrentElements = Arrays.asList(CurrentCards);
        Random r = new Random();
        // draw cards 1..36 until one is not already on the table
        int card = r.nextInt(36) + 1;
        while (CurrentElements.contains(card))
        {
            card = r.nextInt(36) + 1;
        }
        CurrentCards[Pos]=card;
    }

    /**
     * Maps a card number from 1 to 36 to its name and, when btn is not null, sets that card's
     * picture on btn. A number outside 1 to 36, such as the -1 of an empty slot, matches no case:
     * the result is an empty string and btn is left unchanged.
     */
    public String OpoznatCarty (int card, ImageButton btn) {
        String cardname = "";
        switch (card)
        {
            // The numbers themselves are what gets saved, so renumbering these cases would change
            // what already saved spreads show on restore.
            case 1:
                cardname = "rider";
                if (btn != null) {btn.setImageResource(R.drawable.rider);}
                break;
            case 2:
                cardname = "clover";
                if (btn != null) {btn.setImageResource(R.drawable.clover);}
                break;
            case 3:
                cardname = "ship";
                if (btn != null) {btn.setImageResource(R.drawable.ship);}
                break;
            case 4:
                cardname = "house";
                if (btn != null) {btn.setImageResource(R.drawable.house);}
                break;
            case 5:
                cardname = "tree";
                if (btn != null) {btn.setImageResource(R.drawable.tree);}
                break;
            case 6:
                cardname = "clouds";
                if (btn != null) {btn.setImageResource(R.drawable.clouds);}
                break;
            case 7:
                cardname = "snake";
                if (btn != null) {btn.setImageResource(R.drawable.snake);}
                break;
            case 8:
                cardname = "coffin";
                if (btn != null) {btn.setImageResource(R.drawable.coffin);}
                break;
            case 9:
                cardname = "bouquet";
                if (btn != null) {btn.setImageResource(R.drawable.bouquet);}
                break;
            case 10:
                cardname = "scythe";
                if (btn != null) {btn.setImageResource(R.drawable.scythe);}
                break;
            case 11:
                cardname = "whip";
                if (btn != null) {btn.setImageResource(R.drawable.whip);}
                break;
            case 12:
                cardname = "birds";
                if (btn != null) {btn.setImageResource(R.drawable.birds);}
                break;
            case 13:
                cardname = "child";
                if (btn != null) {btn.setImageResource(R.drawable.child);}
                break;
            case 14:
                cardname = "fox";
                if (btn != null) {btn.setImageResource(R.drawable.fox);}
                break;
            case 15:
                cardname = "bear";
                if (btn != null) {btn.setImageResource(R.drawable.bear);}
                break;
            case 16:
                cardname = "star";
                if (btn != null) {btn.setImageResource(R.drawable.star);}
                break;
            case 17:
                cardname = "stork";
                if (btn != null) {btn.setImageResource(R.drawable.stork);}
                break;
            case 18:
                cardname = "dog";
                if (btn != null) {btn.setImageResource(R.drawable.dog);}
                break;
            case 19:
                cardname = "tower";
                if (btn != null) {btn.setImageResource(R.drawable.tower);}
                break;
            case 20:
                cardname = "garden";
                if (btn != null) {btn.setImageResource(R.drawable.garden);}
                break;
            case 21:
                cardname = "mountain";
                if (btn != null) {btn.setImageResource(R.drawable.mountain);}
                break;
            case 22:
                cardname = "crossroad";
                if (btn != null) {btn.setImageResource(R.drawable.crossroad);}
                break;
            case 23:
                cardname = "mice";
                if (btn != null) {btn.setImageResource(R.drawable.mice);}
                break;
            case 24:
                cardname = "heart";
                if (btn != null) {btn.setImageResource(R.drawable.heart);}
                break;
            case 25:
                cardname = "ring";
                if (btn != null) {btn.setImageResource(R.drawable.ring);}
                break;
            case 26:
                cardname = "book";
                if (btn != null) {btn.setImageResource(R.drawable.book);}
                break;
            case 27:
                cardname = "letter";
                if (btn != null) {btn.setImageResource(R.drawable.letter);}
                break;
            case 28:
                cardname = "man";
                if (btn != null) {btn.setImageResource(R.drawable.man);}
                break;
            case 29:
                cardname = "woman";
                if (btn != null) {btn.setImageResource(R.drawable.woman);}
                break;
            case 30:
                cardname = "lily";
                if (btn != null) {btn.setImageResource(R.drawable.lily);}
                break;
            case 31:
                cardname = "sun";
                if (btn != null) {btn.setImageResource(R.drawable.sun);}
                break;
            case 32:
                cardname = "moon";
                if (btn != null) {btn.setImageResource(R.drawable.moon);}
                break;
            case 33:
                cardname = "key";
                if (btn != null) {btn.setImageResource(R.drawable.key);}
                break;
            case 34:
                cardname = "fish";
                if (btn != null) {btn.setImageResource(R.drawable.fish);}
                break;
            case 35:
                cardname = "anchor";
                if (btn != null) {btn.setImageResource(R.drawable.anchor);}
                break;
            case 36:
                cardname = "cross";
                if (btn != null) {btn.setImageResource(R.drawable.cross);}
                break;
        }
        return cardname;
    }

}
