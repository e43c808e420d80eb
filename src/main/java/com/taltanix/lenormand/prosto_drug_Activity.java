/*
 * Runs an eight-card Lenormand spread: each press on the deck button draws one random card from 36
 * into the next empty slot and shows its face image. Tapping a slot that holds a card opens a
 * dialog fragment with that card's key name, and the help button opens one with the spread's own
 * key. The Cards array and the Ostalos counter hold all the spread state; they are restored from
 * activity preferences in onCreate and written back after each draw, after clearing and in
 * onDestroy. GenerateCard picks the number and OpoznatCarty turns it into a name and an image.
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

/**
 * Serves as the single click listener for every button on the screen, so each click is routed by
 * view id in onClick.
 */
public class prosto_drug_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Slot numbers double as array indices: only indices 1 to 8 are ever read or written, and -1
     * means the slot is empty. Index 0 and indices 9 to 16 stay -1 for good, so they never collide
     * with a drawn card in 1..36.
     */
    Integer[] Cards = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Holds the next slot the deck will fill, from 1 to 9. When it is 9 all eight slots have been
     * drawn, and deck presses do nothing until a clear resets it.
     */
    Integer Ostalos = 1;
    /**
     * The deck button plus one image button per slot, where btn_div_N shows Cards[N].
     */
    ImageButton btn_koloda, btn_div_1, btn_div_2, btn_div_3, btn_div_4, btn_div_5, btn_div_6, btn_div_7, btn_div_8;
    /**
     * Preferences from getPreferences, which are private to this activity, so keys such as
     * "Ostalos" do not clash with other screens.
     */
    SharedPreferences sPref;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prosto_drug);

/** РЕКЛАМА **/
        mAdView = findViewById(R.id.adView);
        // An empty AdRequest with no targeting options, loaded into the layout's banner view.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

/** КНОПКИ **/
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
        btn_div_7 = findViewById(R.id.btn_div_7);
        btn_div_7.setOnClickListener(this);
        btn_div_8 = findViewById(R.id.btn_div_8);
        btn_div_8.setOnClickListener(this);

/** LOAD DATAS **/
        sPref = getPreferences(MODE_PRIVATE);
        // With no saved value, the default of 1 starts a fresh spread.
        Ostalos = sPref.getInt("Ostalos", 1);
        //восстановление выложенных карт
        Cards[1] = sPref.getInt("btn_div_1", -1);
        if (Cards[1] != -1) {
            OpoznatCarty(Cards[1], btn_div_1);
        }
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1) {
            OpoznatCarty(Cards[2], btn_div_2);
        }
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1) {
            OpoznatCarty(Cards[3], btn_div_3);
        }
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4] != -1) {
            OpoznatCarty(Cards[4], btn_div_4);
        }
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5] != -1) {
            OpoznatCarty(Cards[5], btn_div_5);
        }
        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (Cards[6] != -1) {
            OpoznatCarty(Cards[6], btn_div_6);
        }
        Cards[7] = sPref.getInt("btn_div_7", -1);
        if (Cards[7] != -1) {
            OpoznatCarty(Cards[7], btn_div_7);
        }
        Cards[8] = sPref.getInt("btn_div_8", -1);
        if (Cards[8] != -1) {
            OpoznatCarty(Cards[8], btn_div_8);
        }
    }

/** SAVE DATAS **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves again when the activity is destroyed, though draws and clears have already saved
        // their own changes.
        saveDatas();
    }

    /**
     * Writes Ostalos and slots 1 to 8 under the same keys onCreate reads, so the two must stay in
     * step if keys or slot counts change.
     */
    void saveDatas(){
        // Fetches the preferences again rather than relying on sPref, so the save does not depend
        // on the field set in onCreate.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1", Cards[1]);
        ed.putInt("btn_div_2", Cards[2]);
        ed.putInt("btn_div_3", Cards[3]);
        ed.putInt("btn_div_4", Cards[4]);
        ed.putInt("btn_div_5", Cards[5]);
        ed.putInt("btn_div_6", Cards[6]);
        ed.putInt("btn_div_7", Cards[7]);
        ed.putInt("btn_div_8", Cards[8]);
        // apply() commits to memory at once and writes to disk in the background, so the UI thread
        // is not blocked.
        ed.apply();
    }

/** CLEAR ALL DATAS **/
    void clearAll() {
        // Resets the memory state and the slot images but does not touch preferences; callers that
        // want the reset to last must call saveDatas afterwards, as the clear button does.
        Ostalos = 1;

        Cards[1] = -1;
        btn_div_1.setImageResource(R.drawable.back_deck);

        Cards[2] = -1;
        btn_div_2.setImageResource(R.drawable.back_deck);

        Cards[3] = -1;
        btn_div_3.setImageResource(R.drawable.back_deck);

        Cards[4] = -1;
        btn_div_4.setImageResource(R.drawable.back_deck);

        Cards[5] = -1;
        btn_div_5.setImageResource(R.drawable.back_deck);

        Cards[6] = -1;
        btn_div_6.setImageResource(R.drawable.back_deck);

        Cards[7] = -1;
        btn_div_7.setImageResource(R.drawable.back_deck);

        Cards[8] = -1;
        btn_div_8.setImageResource(R.drawable.back_deck);
    }

/** Clicks on the buttons **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //всплывающие окошки-расшифровки
            case R.id.btn_help:
                showInfoshka("prosto_drug");
                break;
            case R.id.btn_back:
                // Calls the superclass back handling directly, so any onBackPressed override in
                // this class would be bypassed.
                super.onBackPressed();
                break;
            case R.id.btn_clear:
                // The clear is saved at once, so a restart does not bring back the old spread.
                clearAll();
                saveDatas();
                break;
            case R.id.btn_koloda:
                // Once Ostalos reaches 9 the whole branch is skipped, so the counter stops there
                // and nothing more is saved.
                if (Ostalos <= 8) {
                    switch (Ostalos) {
                        case 1:
                            // A slot that already holds a card is left as it is, yet Ostalos still
                            // advances below, so that press just moves on to the next slot.
                            if (Cards[1] == -1) {
                                GenerateCard(Cards, 1);
                                OpoznatCarty(Cards[1], btn_div_1);
                            }
                            break;
                        case 2:
                            if (Cards[2] == -1) {
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2], btn_div_2);
                            }
                            break;
                        case 3:
                            if (Cards[3] == -1) {
                                GenerateCard(Cards, 3);
                                OpoznatCarty(Cards[3], btn_div_3);
                            }
                            break;
                        case 4:
                            if (Cards[4] == -1) {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4], btn_div_4);
                            }
                            break;
                        case 5:
                            if (Cards[5] == -1) {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5], btn_div_5);
                            }
                            break;
                        case 6:
                            if (Cards[6] == -1) {
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6], btn_div_6);
                            }
                            break;
                        case 7:
                            if (Cards[7] == -1) {
                                GenerateCard(Cards, 7);
                                OpoznatCarty(Cards[7], btn_div_7);
                            }
                            break;
                        case 8:
                            if (Cards[8] == -1) {
                                GenerateCard(Cards, 8);
                                OpoznatCarty(Cards[8], btn_div_8);
                            }
                            break;
                    }
                    // Advances to the next slot after every accepted press. For example, the
                    // eighth press fills slot 8 and leaves Ostalos at 9.
                    Ostalos++;
                    // Saving after each draw keeps the stored spread current even if onDestroy
                    // never runs.
                    saveDatas();
                }
                break;
                //расклад (кнопки-карточки)
            case R.id.btn_div_1:
                // Empty slots ignore taps. A filled slot passes a null button, so OpoznatCarty
                // only returns the card's key, which becomes the dialog message.
                if (Cards[1] != -1) {
                    showInfoshka(OpoznatCarty(Cards[1], null));
                }
                break;
            case R.id.btn_div_2:
                if (Cards[2] != -1) {
                    showInfoshka(OpoznatCarty(Cards[2], null));
                }
                break;
            case R.id.btn_div_3:
                if (Cards[3] != -1) {
                    showInfoshka(OpoznatCarty(Cards[3], null));
                }
                break;
            case R.id.btn_div_4:
                if (Cards[4] != -1) {
                    showInfoshka(OpoznatCarty(Cards[4], null));
                }
                break;
            case R.id.btn_div_5:
                if (Cards[5] != -1) {
                    showInfoshka(OpoznatCarty(Cards[5], null));
                }
                break;
            case R.id.btn_div_6:
                if (Cards[6] != -1) {
                    showInfoshka(OpoznatCarty(Cards[6], null));
                }
                break;
            case R.id.btn_div_7:
                if (Cards[7] != -1) {
                    showInfoshka(OpoznatCarty(Cards[7], null));
                }
                break;
            case R.id.btn_div_8:
                if (Cards[8] != -1) {
                    showInfoshka(OpoznatCarty(Cards[8], null));
                }
                break;
        }
    }

/** --->ВСПЛЫВАЮЩИЕ ОКОШКИ**/
    public void showInfoshka (String msg) {
        // Creates a new dialogInfo on each call and passes the text under the "msg" argument key,
        // so repeated taps stack separate fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        infoshka.setArguments(args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adds the fragment over the activity's root content view rather than into a container
        // from this layout.
        ft.add(android.R.id.content, infoshka).commit();
    }
//--->>РАНДОМ
    public void GenerateCard (Integer[] Cards, int position) {
        // Arrays.asList wraps the same array rather than copying it, so contains sees every card
        // already placed, including the -1 entries.
        List<Integer> list = Arrays.asList(Cards);
        Random rand = new Random();
        // nextInt(36) returns 0 to 35, and the +1 shifts it to 1 to 36, the card numbers
        // OpoznatCarty understands.
        int randValue = rand.nextInt(36) + 1;
        // Draws again until the number is not already in the spread, which prevents duplicate
        // cards. At most 8 of the 36 values can be taken, so each try succeeds with a chance of at
        // least 28 in 36. The int is boxed to Integer, so contains compares by value.
        while (list.contains(randValue)) {
            randValue = rand.nextInt(36) + 1;
        }
        // Writes straight into the caller's array, which here is the Cards field, so no return
        // value is needed.
        Cards[position] = randValue;
    }

    /**
     * Maps card numbers 1 to 36 to a key name and sets that card's drawable on btn when it is not
     * null. With a null button it only does the lookup, as the slot taps use it. Any number
     * outside 1 to 36, including -1, returns "" and leaves the button unchanged.
     */
    public String OpoznatCarty(int card, ImageButton btn) {
        String result = "";
        switch (card) {
            case 1:
                result = "rider";
                if (btn != null){btn.setImageResource(R.drawable.rider);}
                break;
            case 2:
                result = "clover";
                if (btn != null){btn.setImageResource(R.drawable.clover);}
                break;
            case 3:
                result = "ship";
                if (btn != null){btn.setImageResource(R.drawable.ship);}
                break;
            case 4:
                result = "house";
                if (btn != null){btn.setImageResource(R.drawable.house);}
                break;
            case 5:
                result =  "tree";
                if (btn != null){btn.setImageResource(R.drawable.tree);}
                break;
            case 6:
                result =  "clouds";
                if (btn != null){btn.setImageResource(R.drawable.clouds);}
                break;
            case 7:
                result =  "snake";
                if (btn != null){btn.setImageResource(R.drawable.snake);}
                break;
            case 8:
                result =  "coffin";
                if (btn != null){btn.setImageResource(R.drawable.coffin);}
                break;
            case 9:
                result =  "bouquet";
                if (btn != null){btn.setImageResource(R.drawable.bouquet);}
                break;
            case 10:
                result =  "scythe";
                if (btn != null){btn.setImageResource(R.drawable.scythe);}
                break;
            case 11:
                result =  "whip";
                if (btn != null){btn.setImageResource(R.drawable.whip);}
                break;
            case 12:
                result =  "birds";
                if (btn != null){btn.setImageResource(R.drawable.birds);}
                break;
            case 13:
                result =  "child";
                if (btn != null){btn.setImageResource(R.drawable.child);}
                break;
            case 14:
                result =  "fox";
                if (btn != null){btn.setImageResource(R.drawable.fox);}
                break;
            case 15:
                result =  "bear";
                if (btn != null){btn.setImageResource(R.drawable.bear);}
                break;
            case 16:
                result =  "star";
                if (btn != null){btn.setImageResource(R.drawable.star);}
                break;
            case 17:
                result =  "stork";
                if (btn != null){btn.setImageResource(R.drawable.stork);}
                break;
            case 18:
                result =  "dog";
                if (btn != null){btn.setImageResource(R.drawable.dog);}
                break;
            case 19:
                result =  "tower";
                if (btn != null){btn.setImageResource(R.drawable.tower);}
                break;
            case 20:
                result =  "garden";
                if (btn != null){btn.setImageResource(R.drawable.garden);}
                break;
            case 21:
                result =  "mountain";
                if (btn != null){btn.setImageResource(R.drawable.mountain);}
                break;
            case 22:
                result =  "crossroad";
                if (btn != null){btn.setImageResource(R.drawable.crossroad);}
                break;
            case 23:
                result =  "mice";
                if (btn != null){btn.setImageResource(R.drawable.mice);}
                break;
            case 24:
                result =  "heart";
                if (btn != null){btn.setImageResource(R.drawable.heart);}
                break;
            case 25:
                result =  "ring";
                if (btn != null){btn.setImageResource(R.drawable.ring);}
                break;
            case 26:
                result =  "book";
                if (btn != null){btn.setImageResource(R.drawable.book);}
                break;
            case 27:
                result =  "letter";
                if (btn != null){btn.setImageResource(R.drawable.letter);}
                break;
            case 28:
                result =  "man";
                if (btn != null){btn.setImageResource(R.drawable.man);}
                break;
            case 29:
                result =  "woman";
                if (btn != null){btn.setImageResource(R.drawable.woman);}
                break;
            case 30:
                result =  "lily";
                if (btn != null){btn.setImageResource(R.drawable.lily);}
                break;
            case 31:
                result =  "sun";
                if (btn != null){btn.setImageResource(R.drawable.sun);}
                break;
            case 32:
                result =  "moon";
                if (btn != null){btn.setImageResource(R.drawable.moon);}
                break;
            case 33:
                result =  "key";
                if (btn != null){btn.setImageResource(R.drawable.key);}
                break;
            case 34:
                result =  "fish";
                if (btn != null){btn.setImageResource(R.drawable.fish);}
                break;
            case 35:
                result =  "anchor";
                if (btn != null){btn.setImageResource(R.drawable.anchor);}
                break;
            case 36:
                result =  "cross";
                if (btn != null){btn.setImageResource(R.drawable.cross);}
                break;
        }
        // Returns "" when no case matched; the callers only pass numbers other than -1.
        return result;
    }
}
