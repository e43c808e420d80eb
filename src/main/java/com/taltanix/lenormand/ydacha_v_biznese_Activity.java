/*
 * Lays out an eleven-slot card spread: each tap on the deck button puts a random card number from
 * 1 to 36, not already on the table, into the next slot in order and shows its picture. Cards
 * holds the number in each slot, with -1 meaning empty, and Ostalos holds the next slot to fill.
 * onCreate reads both back from this activity's private preferences, and saveDatas writes them
 * after each draw, after a clear and in onDestroy. OpoznatCarty turns a card number into its name
 * and image. Tapping a filled slot passes that name to showInfoshka, which opens a dialogInfo
 * fragment, and the help button passes a fixed key the same way.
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
 * One onClick serves every button on the screen and tells them apart by view id, so each new
 * button needs both a setOnClickListener call in onCreate and a case in onClick.
 */
public class ydacha_v_biznese_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Banner view, loaded once with a plain request in onCreate.
     */
    private AdView mAdView;
    /**
     * Assigned in onCreate and assigned again in saveDatas, which fetches the same preferences.
     */
    SharedPreferences sPref;

    /**
     * Slot buttons are numbered to match the array, so btn_div_N always shows the card stored in
     * Cards[N].
     */
    ImageButton
            btn_koloda,
            btn_div_1,
            btn_div_2,
            btn_div_3,
            btn_div_4,
            btn_div_5,
            btn_div_6,
            btn_div_7,
            btn_div_8,
            btn_div_9,
            btn_div_10,
            btn_div_11;

    /**
     * Seventeen entries, but only indexes 1 to 11 are ever read or written. Index 0 and 12 to 16
     * stay -1, and -1 lies outside 1 to 36, so these spare entries never block a value in
     * GenerateCard's duplicate check.
     */
    Integer[] Cards = new Integer[] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * One-based number of the slot the next deck tap fills. It reaches 12 after the eleventh draw;
     * from then on the deck button does nothing until clearAll sets it back to 1.
     */
    Integer Ostalos=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, or findViewById returns null and the
        // setOnClickListener call that follows throws.
        setContentView(R.layout.activity_ydacha_v_biznese);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // These three buttons are only matched by id in onClick, so no field keeps them.
        findViewById(R.id.btn_help).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);

        // The deck button is the only control that adds cards.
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
        btn_div_9 = findViewById(R.id.btn_div_9);
        btn_div_9.setOnClickListener(this);
        btn_div_10 = findViewById(R.id.btn_div_10);
        btn_div_10.setOnClickListener(this);
        btn_div_11 = findViewById(R.id.btn_div_11);
        btn_div_11.setOnClickListener(this);

        // getPreferences stores data for this activity class alone, so the plain key names below
        // do not clash with other screens that use the same names.
        sPref = getPreferences(MODE_PRIVATE);

        // A default of 1 with no saved data means the spread starts empty.
        Ostalos = sPref.getInt("Ostalos", 1);

        // Slots are restored only after all buttons are bound above, because OpoznatCarty sets the
        // image on the given button. A stored -1 means the slot is empty, so its image is left as
        // the layout defines it.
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
        Cards[9] = sPref.getInt("btn_div_9", -1);
        if (Cards[9] != -1) {
            OpoznatCarty(Cards[9], btn_div_9);
        }
        Cards[10] = sPref.getInt("btn_div_10", -1);
        if (Cards[10] != -1) {
            OpoznatCarty(Cards[10], btn_div_10);
        }
        Cards[11] = sPref.getInt("btn_div_11", -1);
        if (Cards[11] != -1) {
            OpoznatCarty(Cards[11], btn_div_11);
        }
    }

    @Override
    protected void onDestroy() {
        // saveDatas also runs after every draw and every clear, so this call usually writes the
        // state already stored.
        super.onDestroy();
        // Writes the current spread.
        saveDatas();
    }

    /**
     * Writes Ostalos and slots 1 to 11 under the same keys that onCreate reads, so a key renamed
     * in one place must be renamed in the other. apply queues the write in the background and
     * returns at once.
     */
    void saveDatas(){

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
        ed.putInt("btn_div_9", Cards[9]);
        ed.putInt("btn_div_10", Cards[10]);
        ed.putInt("btn_div_11", Cards[11]);

        ed.apply();
    }

    /**
     * Resets only the in-memory state and the slot images to the card back. The preferences keep
     * the old spread until the next saveDatas, which is why the clear button calls saveDatas right
     * after this.
     */
    void clearAll() {

        Ostalos=1;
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
        Cards[9] = -1;
        btn_div_9.setImageResource(R.drawable.back_deck);
        Cards[10] = -1;
        btn_div_10.setImageResource(R.drawable.back_deck);
        Cards[11] = -1;
        btn_div_11.setImageResource(R.drawable.back_deck);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids with no case fall to default and are
        // ignored.
        switch (v.getId()){

            case R.id.btn_back:
                // Runs the activity's default back handling.
                super.onBackPressed();
                break;

            case R.id.btn_clear:
                clearAll();
                // Stores the empty spread at once, so a restart does not bring back the cleared
                // cards.
                saveDatas();
                break;

            case R.id.btn_help:
                // Fixed key for the help text of this spread, sent through the same path as card
                // names.
                showInfoshka("ydacha_v_biznese");
                break;

            // A slot opens its card text only when it holds a card. Passing null as the view makes
            // OpoznatCarty return the name without changing any image.
            case R.id.btn_div_1:
                if (Cards[1] != -1) {
                    showInfoshka(OpoznatCarty(Cards[1], null));}
                break;
            case R.id.btn_div_2:
                if (Cards[2] != -1) {
                    showInfoshka(OpoznatCarty(Cards[2], null));}
                break;
            case R.id.btn_div_3:
                if (Cards[3] != -1) {
                    showInfoshka(OpoznatCarty(Cards[3], null));}
                break;
            case R.id.btn_div_4:
                if (Cards[4] != -1) {
                    showInfoshka(OpoznatCarty(Cards[4], null));}
                break;
            case R.id.btn_div_5:
                if (Cards[5] != -1) {
                    showInfoshka(OpoznatCarty(Cards[5], null));}
                break;
            case R.id.btn_div_6:
                if (Cards[6] != -1) {
                    showInfoshka(OpoznatCarty(Cards[6], null));}
                break;
            case R.id.btn_div_7:
                if (Cards[7] != -1) {
                    showInfoshka(OpoznatCarty(Cards[7], null));}
                break;
            case R.id.btn_div_8:
                if (Cards[8] != -1) {
                    showInfoshka(OpoznatCarty(Cards[8], null));}
                break;
            case R.id.btn_div_9:
                if (Cards[9] != -1) {
                    showInfoshka(OpoznatCarty(Cards[9], null));}
                break;
            case R.id.btn_div_10:
                if (Cards[10] != -1) {
                    showInfoshka(OpoznatCarty(Cards[10], null));}
                break;
            case R.id.btn_div_11:
                if (Cards[11] != -1) {
                    showInfoshka(OpoznatCarty(Cards[11], null));}
                break;

            // Draws into slot Ostalos. Example: after a restart with Ostalos 4, slots 1 to 3 are
            // restored, and the next tap fills slot 4 and moves Ostalos to 5.
            case R.id.btn_koloda:
                // The inner switch has cases only for 1 to 11. This guard stops Ostalos from
                // growing past 12 and stops further saves once the spread is full.
                if (Ostalos<=11){

                    switch (Ostalos){

                        case 1:
                            // The -1 check keeps a card already in the slot. GenerateCard must run
                            // before OpoznatCarty, because OpoznatCarty reads the number that
                            // GenerateCard just stored.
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
                                OpoznatCarty(Cards[3], btn_div_3);}
                            break;
                        case 4:
                            if (Cards[4] == -1) {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4], btn_div_4);}
                            break;
                        case 5:
                            if (Cards[5] == -1) {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5], btn_div_5);}
                            break;
                        case 6:
                            if (Cards[6] == -1) {
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6], btn_div_6);}
                            break;
                        case 7:
                            if (Cards[7] == -1) {
                                GenerateCard(Cards, 7);
                                OpoznatCarty(Cards[7], btn_div_7);}
                            break;
                        case 8:
                            if (Cards[8] == -1) {
                                GenerateCard(Cards, 8);
                                OpoznatCarty(Cards[8], btn_div_8);}
                            break;
                        case 9:
                            if (Cards[9] == -1) {
                                GenerateCard(Cards, 9);
                                OpoznatCarty(Cards[9], btn_div_9);}
                            break;
                        case 10:
                            if (Cards[10] == -1) {
                                GenerateCard(Cards, 10);
                                OpoznatCarty(Cards[10], btn_div_10);}
                            break;
                        case 11:
                            if (Cards[11] == -1) {
                                GenerateCard(Cards, 11);
                                OpoznatCarty(Cards[11], btn_div_11);}
                            break;
                    }

                    // Advances even when the slot already held a card, so each tap moves exactly
                    // one slot forward.
                    Ostalos++;
                    // Saved after every draw, so the spread survives the process being killed
                    // without onDestroy.
                    saveDatas();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Puts the given key into a Bundle under "msg" and adds a new dialogInfo instance to
     * android.R.id.content, the activity's root content container, with the open transition. Each
     * call adds another instance, and the transaction is not put on the back stack.
     */
    public void showInfoshka(String Kartochka)
    {
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo Extra_Info = new dialogInfo();

        Bundle args = new Bundle();
        args.putString("msg", Kartochka);
        Extra_Info.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, Extra_Info).commit();
    }

    /**
     * Draws a card from 1 to 36 that is not yet in mas and stores it at mas[position]. A new Random
     * is made on each call.
     */
    public void GenerateCard(Integer[] mas, int position) {

        // Arrays.asList returns a list view backed by mas, not a copy. contains compares each
        // boxed entry with the boxed random value through equals, so empty -1 entries can never
        // match a value from 1 to 36.
        List<Integer> listIntegers = Arrays.asList(mas);

        int random = 0;
        Random rand = new Random();

        //делаем так, чтобы новая карта не повторялась
        //строчка дальше вычислит случайное число от 1 до 36 и проверит, есть ли оно уже среди выложенных карт
        random = rand.nextInt(36) + 1;

        // Rejection sampling: the loop redraws until it finds a value no slot holds. Example: with
        // 10 slots filled, each try succeeds with chance 26/36. At most 11 of the 36 values can be
        // present, so at least 25 stay free and the loop ends.
        while (listIntegers.contains(random)) {
            random = rand.nextInt(36) + 1;
        }

        //Символ, на который попала случайная карта
        mas[position] = random;
    }

    /**
     * Maps a card number from 1 to 36 to its name and drawable and returns the name. When view is
     * non-null it also sets that drawable on the button. The returned names are the keys passed to
     * showInfoshka, so a name changed here changes what the dialog receives.
     */
    public String OpoznatCarty(int card, ImageButton view) {
        // Stays empty for any number outside 1 to 36.
        String Kartochka = "";

        switch (card) {
            case 1:
                Kartochka = "rider";
                if (view != null) {
                    view.setImageResource(R.drawable.rider);
                }
                break;
            case 2:
                Kartochka = "clover";
                if (view != null) {
                    view.setImageResource(R.drawable.clover);
                }
                break;
            case 3:
                Kartochka = "ship";
                if (view != null) {
                    view.setImageResource(R.drawable.ship);
                }
                break;
            case 4:
                Kartochka = "house";
                if (view != null) {
                    view.setImageResource(R.drawable.house);
                }
                break;
            case 5:
                Kartochka = "tree";
                if (view != null) {
                    view.setImageResource(R.drawable.tree);
                }
                break;
            case 6:
                Kartochka = "clouds";
                if (view != null) {
                    view.setImageResource(R.drawable.clouds);
                }
                break;
            case 7:
                Kartochka = "snake";
                if (view != null) {
                    view.setImageResource(R.drawable.snake);
                }
                break;
            case 8:
                Kartochka = "coffin";
                if (view != null) {
                    view.setImageResource(R.drawable.coffin);
                }
                break;
            case 9:
                Kartochka = "bouquet";
                if (view != null) {
                    view.setImageResource(R.drawable.bouquet);
                }
                break;
            case 10:
                Kartochka = "scythe";
                if (view != null) {
                    view.setImageResource(R.drawable.scythe);
                }
                break;
            case 11:
                Kartochka = "whip";
                if (view != null) {
                    view.setImageResource(R.drawable.whip);
                }
                break;
            case 12:
                Kartochka = "birds";
                if (view != null) {
                    view.setImageResource(R.drawable.birds);
                }
                break;
            case 13:
                Kartochka = "child";
                if (view != null) {
                    view.setImageResource(R.drawable.child);
                }
                break;
            case 14:
                Kartochka = "fox";
                if (view != null) {
                    view.setImageResource(R.drawable.fox);
                }
                break;
            case 15:
                Kartochka = "bear";
                if (view != null) {
                    view.setImageResource(R.drawable.bear);
                }
                break;
            case 16:
                Kartochka = "star";
                if (view != null) {
                    view.setImageResource(R.drawable.star);
                }
                break;
            case 17:
                Kartochka = "stork";
                if (view != null) {
                    view.setImageResource(R.drawable.stork);
                }
                break;
            case 18:
                Kartochka = "dog";
                if (view != null) {
                    view.setImageResource(R.drawable.dog);
                }
                break;
            case 19:
                Kartochka = "tower";
                if (view != null) {
                    view.setImageResource(R.drawable.tower);
                }
                break;
            case 20:
                Kartochka = "garden";
                if (view != null) {
                    view.setImageResource(R.drawable.garden);
                }
                break;
            case 21:
                Kartochka = "mountain";
                if (view != null) {
                    view.setImageResource(R.drawable.mountain);
                }
                break;
            case 22:
                Kartochka = "crossroad";
                if (view != null) {
                    view.setImageResource(R.drawable.crossroad);
                }
                break;
            case 23:
                Kartochka = "mice";
                if (view != null) {
                    view.setImageResource(R.drawable.mice);
                }
                break;
            case 24:
                Kartochka = "heart";
                if (view != null) {
                    view.setImageResource(R.drawable.heart);
                }
                break;
            case 25:
                Kartochka = "ring";
                if (view != null) {
                    view.setImageResource(R.drawable.ring);
                }
                break;
            case 26:
                Kartochka = "book";
                if (view != null) {
                    view.setImageResource(R.drawable.book);
                }
                break;
            case 27:
                Kartochka = "letter";
                if (view != null) {
                    view.setImageResource(R.drawable.letter);
                }
                break;
            case 28:
                Kartochka = "man";
                if (view != null) {
                    view.setImageResource(R.drawable.man);
                }
                break;
            case 29:
                Kartochka = "woman";
                if (view != null) {
                    view.setImageResource(R.drawable.woman);
                }
                break;
            case 30:
                Kartochka = "lily";
                if (view != null) {
                    view.setImageResource(R.drawable.lily);
                }
                break;
            case 31:
                Kartochka = "sun";
                if (view != null) {
                    view.setImageResource(R.drawable.sun);
                }
                break;
            case 32:
                Kartochka = "moon";
                if (view != null) {
                    view.setImageResource(R.drawable.moon);
                }
                break;
            case 33:
                Kartochka = "key";
                if (view != null) {
                    view.setImageResource(R.drawable.key);
                }
                break;
            case 34:
                Kartochka = "fish";
                if (view != null) {
                    view.setImageResource(R.drawable.fish);
                }
                break;
            case 35:
                Kartochka = "anchor";
                if (view != null) {
                    view.setImageResource(R.drawable.anchor);
                }
                break;
            case 36:
                Kartochka = "cross";
                if (view != null) {
                    view.setImageResource(R.drawable.cross);
                }
                break;

            // An unknown number, such as the -1 of an empty slot, returns the empty string and
            // leaves the button's image unchanged.
            default:
                break;
        }
        // The caller gets the name whether or not a view was given, and onCreate and the deck draw
        // ignore it.
        return Kartochka;
    }
}
