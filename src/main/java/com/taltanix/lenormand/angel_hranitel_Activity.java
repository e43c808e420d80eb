/*
 * Runs a ten-position Lenormand spread. Each tap on the deck button fills the next position with a
 * random card number from 1 to 36 that is not already in the spread, and shows that card's
 * picture. Tapping a filled position opens an info fragment keyed by the card's name. Cards holds
 * the drawn numbers and Ostalos holds the next position to fill. Both are written to this
 * activity's private preferences after every draw and clear and again in onDestroy, and onCreate
 * reads them back. OpoznatCarty is the single mapping from a card number to its name and its
 * image.
 */
package com.taltanix.lenormand;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class angel_hranitel_Activity extends AppCompatActivity implements View.OnClickListener{

    SharedPreferences sPref;

    private AdView mAdView;

    /**
     * Index is the spread position 1..10 and value is the card number 1..36, with -1 meaning
     * empty. Only indexes 1..10 are ever read or written. Index 0 and 11..16 stay -1, and
     * GenerateCard's duplicate check can never match them because draws are always 1..36.
     */
    Integer Cards[] = new Integer[] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

    /**
     * Next position the deck button fills, starting at 1. After the tenth draw it becomes 11 and
     * the deck button does nothing until clearAll resets it.
     */
    Integer Ostalos = 1;

    /**
     * Deck button plus the ten position buttons. Each btn_div_N pairs with Cards[N] throughout the
     * class.
     */
    ImageButton btn_koloda,btn_div_1,btn_div_2,btn_div_3,btn_div_4,btn_div_5,btn_div_6,btn_div_7,btn_div_8,btn_div_9,btn_div_10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angel_hranitel);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads a default ad request into the banner.
        mAdView.loadAd(adRequest);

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
        btn_div_7 = findViewById(R.id.btn_div_7);
        btn_div_7.setOnClickListener(this);
        btn_div_8 = findViewById(R.id.btn_div_8);
        btn_div_8.setOnClickListener(this);
        btn_div_9 = findViewById(R.id.btn_div_9);
        btn_div_9.setOnClickListener(this);
        btn_div_10 = findViewById(R.id.btn_div_10);
        btn_div_10.setOnClickListener(this);


        // Activity-scoped preferences file. Its keys must match the ones written in saveDatas, or
        // restored state is lost.
        sPref = getPreferences(MODE_PRIVATE);

        // First launch has no key, so the default 1 starts an empty spread.
        Ostalos = sPref.getInt("Ostalos", 1);

        // A missing key yields -1, and only positions holding a real card number get their picture
        // set.
        Cards[1] = sPref.getInt("btn_div_1", -1);
        if (Cards[1]!=-1) {OpoznatCarty(Cards[1], btn_div_1);}

        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2]!=-1) {OpoznatCarty(Cards[2], btn_div_2);}

        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3]!=-1) {OpoznatCarty(Cards[3], btn_div_3);}

        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4]!=-1) {OpoznatCarty(Cards[4], btn_div_4);}

        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5]!=-1) {OpoznatCarty(Cards[5], btn_div_5);}

        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (Cards[6]!=-1) {OpoznatCarty(Cards[6], btn_div_6);}

        Cards[7] = sPref.getInt("btn_div_7", -1);
        if (Cards[7]!=-1) {OpoznatCarty(Cards[7], btn_div_7);}

        Cards[8] = sPref.getInt("btn_div_8", -1);
        if (Cards[8]!=-1) {OpoznatCarty(Cards[8], btn_div_8);}

        Cards[9] = sPref.getInt("btn_div_9", -1);
        if (Cards[9]!=-1) {OpoznatCarty(Cards[9], btn_div_9);}

        Cards[10] = sPref.getInt("btn_div_10", -1);
        if (Cards[10]!=-1) {OpoznatCarty(Cards[10], btn_div_10);}
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the current spread once more when the activity is destroyed, so the next onCreate
        // restores it.
        saveDatas();

    }

    /**
     * Persists Ostalos and positions 1..10 under the same keys onCreate reads. apply() queues the
     * write without blocking the UI thread.
     */
    void saveDatas() {
        //Сохранение выбраных карт

        sPref= getPreferences(MODE_PRIVATE);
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
        ed.apply();
    }

    /**
     * Resets the spread in memory and turns every position face down. Nothing is persisted here,
     * so callers must follow with saveDatas, as the clear button does.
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
        Cards[7] = -1;
        btn_div_7.setImageResource(R.drawable.back_deck);
        Cards[8] = -1;
        btn_div_8.setImageResource(R.drawable.back_deck);
        Cards[9] = -1;
        btn_div_9.setImageResource(R.drawable.back_deck);
        Cards[10] = -1;
        btn_div_10.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves every button, so dispatch is by view id.
        switch (v.getId()) {

            //Вернутся
            case R.id.btn_back:
                // Leaves the screen; onDestroy then saves the state.
                super.onBackPressed();
                break;

            //Очистка раскладки
            case R.id.btn_clear:
                clearAll();
                // Saves right away so that a cleared spread is not restored on the next onCreate.
                saveDatas();
                break;

            //Вытягивает карту
            case R.id.btn_koloda:
                // Guard that stops drawing once all ten positions have been used (Ostalos is 11).
                if (Ostalos<=10) {
                    switch (Ostalos) {
                        case 1:
                            // Draws only into an empty slot; a slot that already holds a card
                            // keeps it.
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
                        case 9:
                            if (Cards[9] == -1) {
                                GenerateCard(Cards, 9);
                                OpoznatCarty(Cards[9], btn_div_9);
                            }
                            break;
                        case 10:
                            if (Cards[10] == -1) {
                                GenerateCard(Cards, 10);
                                OpoznatCarty(Cards[10], btn_div_10);
                            }
                            break;
                    }
                    // Advances to the next position even when the case above skipped drawing
                    // because the slot was filled.
                    ++Ostalos;
                    // Persisting after each draw keeps the stored spread current even if onDestroy
                    // never runs.
                    saveDatas();
                }

                break;

            //кнопка инфы
            case R.id.btn_help:
                // The help button passes a fixed key instead of a card name, so the fragment shows
                // text for the spread as a whole.
                showInfoshka("angel_hranitel");
                break;

                //куда попала карта при вытягивании
            case R.id.btn_div_1:
                if (Cards[1]!=-1) {
                    // A null button makes OpoznatCarty return only the name without touching any
                    // image. For example, Cards[1] = 24 gives "heart", which becomes the
                    // fragment's msg.
                    showInfoshka(OpoznatCarty(Cards[1], null));
                }
                break;
            case R.id.btn_div_2:
                if (Cards[2]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[2], null));
                }
                break;
            case R.id.btn_div_3:
                if (Cards[3]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[3], null));
                }
                break;
            case R.id.btn_div_4:
                if (Cards[4]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[4], null));
                }
                break;
            case R.id.btn_div_5:
                if (Cards[5]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[5], null));
                }
                break;
            case R.id.btn_div_6:
                if (Cards[6]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[6], null));
                }
                break;
            case R.id.btn_div_7:
                if (Cards[7]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[7], null));
                }
                break;
            case R.id.btn_div_8:
                if (Cards[8]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[8], null));
                }
                break;
            case R.id.btn_div_9:
                if (Cards[9]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[9], null));
                }
                break;
            case R.id.btn_div_10:
                if (Cards[10]!=-1) {
                    showInfoshka(OpoznatCarty(Cards[10], null));
                }
                break;
        }
    }

    /**
     * Shows dialogInfo with msg under the argument key "msg". The fragment is added over
     * android.R.id.content instead of being shown as a separate dialog window.
     */
    public void showInfoshka(String msg){
        //Инфа о раскладе

        // Create an instance of the dialog fragment and show it
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // A new fragment is created and added on every call, so repeated taps place one fragment
        // over another.
        dialogInfo dialogInfo = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        dialogInfo.setArguments(args);
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        // Uses the standard open animation for the added fragment.
        ft.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, dialogInfo).commit();
    }

    /**
     * Picks a random card for Col[Pos] by rejection sampling. It draws from 1..36 and retries
     * while the value already appears anywhere in Col. This ends quickly because at most ten of
     * the 36 numbers are ever taken.
     */
    public void GenerateCard(Integer[] Col, int Pos){
        // Arrays.asList wraps Col without copying it, so contains() sees the current cards. The
        // boxed Integer equality used by contains matches rez after autoboxing.
        List list = Arrays.asList(Col);
        Random rand = new Random();
        // nextInt(36) returns 0..35, and +1 shifts the range to 1..36 to match the cases in
        // OpoznatCarty.
        int rez = rand.nextInt(36)+1;
        while (true){
            // Example: if Col holds 5 and 17 and the draw is 17, the loop draws again until it
            // gets a number other than 5, 17 or -1.
            if (list.contains(rez)){
                rez = rand.nextInt(36)+1;
            } else break;
        }
        // The slot is written only after the loop, so the check never sees the value being chosen.
        Col[Pos] = rez;
    }

    /**
     * Maps a card number to its name and, when Btn is not null, also sets Btn's image to that
     * card. Callers pass null when they only need the name for the info fragment.
     */
    public String OpoznatCarty(int CardNumber, ImageButton Btn) {
        // Any number outside 1..36, such as -1, matches no case, so the method returns this empty
        // string and leaves the button unchanged. The callers guard against -1 before calling.
        String NazvanieCarti = "";
        switch (CardNumber){
            case 1:
                NazvanieCarti="rider"; if (Btn!=null) { Btn.setImageResource(R.drawable.rider); }
                break;
            case 2:
                NazvanieCarti="clover"; if (Btn!=null) { Btn.setImageResource(R.drawable.clover); }
                break;
            case 3:
                NazvanieCarti="ship"; if (Btn!=null) { Btn.setImageResource(R.drawable.ship); }
                break;
            case 4:
                NazvanieCarti="house"; if (Btn!=null) { Btn.setImageResource(R.drawable.house); }
                break;
            case 5:
                NazvanieCarti="tree"; if (Btn!=null) { Btn.setImageResource(R.drawable.tree); }
                break;
            case 6:
                NazvanieCarti="clouds"; if (Btn!=null) { Btn.setImageResource(R.drawable.clouds); }
                break;
            case 7:
                NazvanieCarti="snake"; if (Btn!=null) { Btn.setImageResource(R.drawable.snake); }
                break;
            case 8:
                NazvanieCarti="coffin"; if (Btn!=null) { Btn.setImageResource(R.drawable.coffin); }
                break;
            case 9:
                NazvanieCarti="bouquet"; if (Btn!=null) { Btn.setImageResource(R.drawable.bouquet); }
                break;
            case 10:
                NazvanieCarti="scythe"; if (Btn!=null) { Btn.setImageResource(R.drawable.scythe); }
                break;
            case 11:
                NazvanieCarti="whip"; if (Btn!=null) { Btn.setImageResource(R.drawable.whip); }
                break;
            case 12:
                NazvanieCarti="birds"; if (Btn!=null) { Btn.setImageResource(R.drawable.birds); }
                break;
            case 13:
                NazvanieCarti="child"; if (Btn!=null) { Btn.setImageResource(R.drawable.child); }
                break;
            case 14:
                NazvanieCarti="fox"; if (Btn!=null) { Btn.setImageResource(R.drawable.fox); }
                break;
            case 15:
                NazvanieCarti="bear"; if (Btn!=null) { Btn.setImageResource(R.drawable.bear); }
                break;
            case 16:
                NazvanieCarti="star"; if (Btn!=null) { Btn.setImageResource(R.drawable.star); }
                break;
            case 17:
                NazvanieCarti="stork"; if (Btn!=null) { Btn.setImageResource(R.drawable.stork); }
                break;
            case 18:
                NazvanieCarti="dog"; if (Btn!=null) { Btn.setImageResource(R.drawable.dog); }
                break;
            case 19:
                NazvanieCarti="tower"; if (Btn!=null) { Btn.setImageResource(R.drawable.tower); }
                break;
            case 20:
                NazvanieCarti="garden"; if (Btn!=null) { Btn.setImageResource(R.drawable.garden); }
                break;
            case 21:
                NazvanieCarti="mountain"; if (Btn!=null) { Btn.setImageResource(R.drawable.mountain); }
                break;
            case 22:
                NazvanieCarti="crossroad"; if (Btn!=null) { Btn.setImageResource(R.drawable.crossroad); }
                break;
            case 23:
                NazvanieCarti="mice"; if (Btn!=null) { Btn.setImageResource(R.drawable.mice); }
                break;
            case 24:
                NazvanieCarti="heart"; if (Btn!=null) { Btn.setImageResource(R.drawable.heart); }
                break;
            case 25:
                NazvanieCarti="ring"; if (Btn!=null) { Btn.setImageResource(R.drawable.ring); }
                break;
            case 26:
                NazvanieCarti="book"; if (Btn!=null) { Btn.setImageResource(R.drawable.book); }
                break;
            case 27:
                NazvanieCarti="letter"; if (Btn!=null) { Btn.setImageResource(R.drawable.letter); }
                break;
            case 28:
                NazvanieCarti="man"; if (Btn!=null) { Btn.setImageResource(R.drawable.man); }
                break;
            case 29:
                NazvanieCarti="woman"; if (Btn!=null) { Btn.setImageResource(R.drawable.woman); }
                break;
            case 30:
                NazvanieCarti="lily"; if (Btn!=null) { Btn.setImageResource(R.drawable.lily); }
                break;
            case 31:
                NazvanieCarti="sun"; if (Btn!=null) { Btn.setImageResource(R.drawable.sun); }
                break;
            case 32:
                NazvanieCarti="moon"; if (Btn!=null) { Btn.setImageResource(R.drawable.moon); }
                break;
            case 33:
                NazvanieCarti="key"; if (Btn!=null) { Btn.setImageResource(R.drawable.key); }
                break;
            case 34:
                NazvanieCarti="fish"; if (Btn!=null) { Btn.setImageResource(R.drawable.fish); }
                break;
            case 35:
                NazvanieCarti="anchor"; if (Btn!=null) { Btn.setImageResource(R.drawable.anchor); }
                break;
            case 36:
                NazvanieCarti="cross"; if (Btn!=null) { Btn.setImageResource(R.drawable.cross); }
                break;
        }
        // This name is both the display lookup key and the msg passed to showInfoshka.
        return NazvanieCarti;
    }
}
