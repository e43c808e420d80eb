/*
 * Runs a six-slot card spread. Each tap on the deck button draws a random card number from 1 to 36
 * that is not already on the table, puts it in the next slot in order and shows its picture.
 * Tapping a filled slot opens a dialog fragment given that card's name. The slot contents and the
 * next-slot counter live in Cards and Ostalos. They are written to the activity's private
 * preferences after every draw, after every clear and on destroy, and onCreate reads them back, so
 * a spread survives leaving and reopening the screen. OpoznatCarty is the one mapping from card
 * number to name and drawable.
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
 * One click listener serves every button on this screen, and onClick tells them apart by view id.
 */
public class rozhdenie_detey_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The deck and the six slot buttons are kept as fields because clearAll and the draw code
     * change their images after onCreate.
     */
    ImageButton btn_koloda;
    ImageButton btn_div_1;
    ImageButton btn_div_2;
    ImageButton btn_div_3;
    ImageButton btn_div_4;
    ImageButton btn_div_5;
    ImageButton btn_div_6;
    /**
     * Number of the slot the next deck tap fills, from 1 to 6. Once it reaches 7, further deck
     * taps do nothing until clearAll sets it back to 1. It is persisted under the key "Ostalos".
     */
    Integer Ostalos = 1;
    /**
     * Card number for each slot, indexed by slot number 1 to 6, where -1 marks an empty slot.
     * Index 0 and indexes 7 to 16 are never written, so they stay -1. GenerateCard's duplicate
     * check can never match them, because drawn cards are at least 1.
     */
    Integer[] Cards = new Integer[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    SharedPreferences sPref;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rozhdenie_detey);

        // Requests one ad for the layout's banner each time the activity is created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every button sends its clicks to onClick. Help, back and clear are locals because
        // nothing touches them after setup.
        ImageButton btn_help = findViewById(R.id.btn_help);
        btn_help.setOnClickListener(this);
        Button btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        Button btn_clear = findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(this);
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

        // Restores the saved spread. The defaults match a fresh state: Ostalos is 1 and every slot
        // is -1. Only slots holding a card get their picture set; empty ones keep the image the
        // layout gives them.
        sPref = getPreferences(MODE_PRIVATE);
        Ostalos = sPref.getInt("Ostalos", 1);
        Cards[1] = sPref.getInt("btn_div_1", -1);
        if (Cards[1] != -1)
            OpoznatCarty(Cards[1],btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1)
            OpoznatCarty(Cards[2],btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1)
            OpoznatCarty(Cards[3],btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4] != -1)
            OpoznatCarty(Cards[4],btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5] != -1)
            OpoznatCarty(Cards[5],btn_div_5);
        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (Cards[6] != -1)
            OpoznatCarty(Cards[6],btn_div_6);
    }

    @Override
    protected void onDestroy() {
        // Saves once more on destroy. Draws and clears already save at once, so this writes the
        // last in-memory state again.
        super.onDestroy();
        saveDatas();
    }

    /**
     * Writes Ostalos and slots 1 to 6 under the same keys onCreate reads. apply updates the
     * in-memory preferences at once and writes to disk in the background, so the click handler is
     * not blocked.
     */
    void saveDatas() {
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1", Cards[1]);
        ed.putInt("btn_div_2", Cards[2]);
        ed.putInt("btn_div_3", Cards[3]);
        ed.putInt("btn_div_4", Cards[4]);
        ed.putInt("btn_div_5", Cards[5]);
        ed.putInt("btn_div_6", Cards[6]);
        ed.apply();
    }

    /**
     * Returns the spread to its start state in memory and shows the card back on all six slots. It
     * persists nothing itself, so the clear button calls saveDatas right after it.
     */
    void clearAll(){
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                super.onBackPressed();
                break;
            }
            case R.id.btn_clear: {
                clearAll();
                saveDatas();
                break;
            }
            case R.id.btn_help: {
                showInfoshka("rozhdenie_detey");
                break;
            }
            case R.id.btn_koloda: {
                // Example: with Ostalos 3 and slot 3 empty, a tap draws into slot 3, shows it,
                // moves Ostalos to 4 and saves. With Ostalos 7 this whole branch is skipped, so
                // the table stays full until it is cleared.
                if (Ostalos <= 6) {
                    // Each case fills its slot only while it is still -1. A slot that already
                    // holds a card keeps it.
                    switch (Ostalos) {
                        case 1: {
                            if (Cards[1] == -1) {
                                GenerateCard(Cards, 1);
                                OpoznatCarty(Cards[1],btn_div_1);
                            }
                            break;
                        }
                        case 2: {
                            if (Cards[2] == -1) {
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2],btn_div_2);
                            }
                            break;
                        }
                        case 3: {
                            if (Cards[3] == -1) {
                                GenerateCard(Cards,3);
                                OpoznatCarty(Cards[3],btn_div_3);
                            }
                            break;
                        }
                        case 4: {
                            if (Cards[4] == -1) {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4],btn_div_4);
                            }
                            break;
                        }
                        case 5: {
                            if (Cards[5] == -1) {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5],btn_div_5);
                            }
                            break;
                        }
                        case 6: {
                            if (Cards[6] == -1) {
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6],btn_div_6);
                            }
                            break;
                        }
                    }
                    // Advances even when the current slot was already filled, so the counter moves
                    // one step per tap while it is at most 6.
                    Ostalos++;
                    // Saves right away, so the stored state matches the table after every draw.
                    saveDatas();
                }
                
                break;
            }
            // A filled slot opens the dialog with the card's name. Passing null as the button
            // makes OpoznatCarty return the name without changing any image. Tapping an empty slot
            // does nothing.
            case R.id.btn_div_1: {
                if (Cards[1] != -1) {
                    showInfoshka(OpoznatCarty(Cards[1], null));
                    break;
                }
                break;
            }
            case R.id.btn_div_2: {
                if (Cards[2] != -1) {
                    showInfoshka(OpoznatCarty(Cards[2], null));
                    break;
                }
                break;
            }
            case R.id.btn_div_3: {
                if (Cards[3] != -1) {
                    showInfoshka(OpoznatCarty(Cards[3], null));
                    break;
                }
                break;
            }
            case R.id.btn_div_4: {
                if (Cards[4] != -1) {
                    showInfoshka(OpoznatCarty(Cards[4], null));
                    break;
                }
                break;
            }
            case R.id.btn_div_5: {
                if (Cards[5] != -1) {
                    showInfoshka(OpoznatCarty(Cards[5], null));
                    break;
                }
                break;
            }
            case R.id.btn_div_6: {
                if (Cards[6] != -1) {
                    showInfoshka(OpoznatCarty(Cards[6], null));
                    break;
                }
                break;
            }
        }
    }


    /**
     * Puts the string into a new dialogInfo fragment under the argument key "msg" and adds it over
     * the activity's content view with an opening transition. Callers pass either a card name from
     * OpoznatCarty or the key "rozhdenie_detey" from the help button.
     */
    public void showInfoshka(String str) {
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo dlgInfo = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg", str);
        dlgInfo.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, dlgInfo).commit();
    }

    /**
     * Picks a card number that no slot holds yet and stores it in Cards[num]. Arrays.asList
     * returns a view of the same array, so contains sees the current contents. At most 6 of the 36
     * possible values are ever taken, so the retry loop ends quickly.
     */
    public void GenerateCard(Integer[] Cards, int num) {// функция генерации новой карты
        List<Integer> listCards =  Arrays.asList(Cards);
        Random r = new Random();
        // nextInt(36) returns 0 to 35, so card lies in 1 to 36.
        int card = r.nextInt(36) + 1; // генерация на промежутке

        // Draws again until the value is in no slot. Example: slots 1 and 2 hold 5 and 12. A draw
        // of 12 is rejected and another number drawn, while a draw of 20 is accepted.
        while (listCards.contains(card)) { //проверка существование элемента в массиве
            card = r.nextInt(36) + 1; // генерация на промежутке
        }

        // Writes straight into the passed array. onClick always passes the Cards field, so the new
        // card appears in Cards[num] for the caller.
        Cards[num] = card;
    }

    /**
     * Maps a card number from 1 to 36 to its name and returns that name. When btn is not null, it
     * also sets the matching drawable on btn. Any other number, -1 included, matches no case and
     * returns an empty string with no image change, so callers check for -1 before calling.
     * Example: 13 gives "child" and sets R.drawable.child.
     */
    public String OpoznatCarty(int Card, ImageButton btn) {
        String str = "";
        switch (Card) {
            case 1: {
                str = "rider";
                if (btn != null)
                    btn.setImageResource(R.drawable.rider);
                break;
            }
            case 2: {
                str = "clover";
                if (btn != null)
                    btn.setImageResource(R.drawable.clover);
                break;
            }
            case 3: {
                str = "ship";
                if (btn != null)
                    btn.setImageResource(R.drawable.ship);
                break;

            }
            case 4: {
                str = "house";
                if (btn != null)
                    btn.setImageResource(R.drawable.house);
                break;

            }
            case 5: {
                str = "tree";
                if (btn != null)
                    btn.setImageResource(R.drawable.tree);
                break;
            }
            case 6: {
                str = "clouds";
                if (btn != null)
                    btn.setImageResource(R.drawable.clouds);
                break;
            }
            case 7: {
                str = "snake";
                if (btn != null)
                    btn.setImageResource(R.drawable.snake);
                break;
            }
            case 8: {
                str = "coffin";
                if (btn != null)
                    btn.setImageResource(R.drawable.coffin);
                break;
            }
            case 9: {
                str = "bouquet";
                if (btn != null)
                    btn.setImageResource(R.drawable.bouquet);
                break;
            }
            case 10: {
                str = "scythe";
                if (btn != null)
                    btn.setImageResource(R.drawable.scythe);
                break;
            }
            case 11: {
                str = "whip";
                if (btn != null)
                    btn.setImageResource(R.drawable.whip);
                break;
            }
            case 12: {
                str = "birds";
                if (btn != null)
                    btn.setImageResource(R.drawable.birds);
                break;
            }
            case 13: {
                str = "child";
                if (btn != null)
                    btn.setImageResource(R.drawable.child);
                break;
            }
            case 14: {
                str = "fox";
                if (btn != null)
                    btn.setImageResource(R.drawable.fox);
                break;
            }
            case 15: {
                str = "bear";
                if (btn != null)
                    btn.setImageResource(R.drawable.bear);
                break;
            }
            case 16: {
                str = "star";
                if (btn != null)
                    btn.setImageResource(R.drawable.star);
                break;
            }
            case 17: {
                str = "stork";
                if (btn != null)
                    btn.setImageResource(R.drawable.stork);
                break;
            }
            case 18: {
                str = "dog";
                if (btn != null)
                    btn.setImageResource(R.drawable.dog);
                break;
            }
            case 19: {
                str = "tower";
                if (btn != null)
                    btn.setImageResource(R.drawable.tower);
                break;
            }
            case 20: {
                str = "garden";
                if (btn != null)
                    btn.setImageResource(R.drawable.garden);
                break;
            }
            case 21: {
                str = "mountain";
                if (btn != null)
                    btn.setImageResource(R.drawable.mountain);
                break;
            }
            case 22: {
                str = "crossroad";
                if (btn != null)
                    btn.setImageResource(R.drawable.crossroad);
                break;
            }
            case 23: {
                str = "mice";
                if (btn != null)
                    btn.setImageResource(R.drawable.mice);
                break;
            }
            case 24: {
                str = "heart";
                if (btn != null)
                    btn.setImageResource(R.drawable.heart);
                break;
            }
            case 25: {
                str = "ring";
                if (btn != null)
                    btn.setImageResource(R.drawable.ring);
                break;
            }
            case 26: {
                str = "book";
                if (btn != null)
                    btn.setImageResource(R.drawable.book);
                break;
            }
            case 27: {
                str = "letter";
                if (btn != null)
                    btn.setImageResource(R.drawable.letter);
                break;
            }
            case 28: {
                str = "man";
                if (btn != null)
                    btn.setImageResource(R.drawable.man);
                break;
            }
            case 29: {
                str = "woman";
                if (btn != null)
                    btn.setImageResource(R.drawable.woman);
                break;
            }
            case 30: {
                str = "lily";
                if (btn != null)
                    btn.setImageResource(R.drawable.lily);
                break;
            }
            case 31: {
                str = "sun";
                if (btn != null)
                    btn.setImageResource(R.drawable.sun);
                break;
            }
            case 32: {
                str = "moon";
                if (btn != null)
                    btn.setImageResource(R.drawable.moon);
                break;
            }
            case 33: {
                str = "key";
                if (btn != null)
                    btn.setImageResource(R.drawable.key);
                break;
            }
            case 34: {
                str = "fish";
                if (btn != null)
                    btn.setImageResource(R.drawable.fish);
                break;
            }
            case 35: {
                str = "anchor";
                if (btn != null)
                    btn.setImageResource(R.drawable.anchor);
                break;
            }
            case 36: {
                str = "cross";
                if (btn != null)
                    btn.setImageResource(R.drawable.cross);
                break;
            }
        }
        // The returned name is what onClick hands to showInfoshka for a filled slot.
        return str;
    }
}
