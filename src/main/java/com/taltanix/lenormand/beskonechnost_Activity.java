/*
 * Runs a nine-slot card spread. Each press on the deck button draws a random card number from 1 to
 * 36 that differs from the cards already laid, and puts it in the next slot. Tapping a filled slot
 * opens a dialog fragment that carries that card's name. The slot contents live in the Cards array
 * and the next-slot counter in Ostalos; onCreate reads both back from the activity's private
 * preferences, and saveDatas writes them out after every deal, after a clear and in onDestroy.
 * OpoznatCarty is the one lookup from card number to name and picture, used to paint a slot and,
 * with a null button, just to fetch the name.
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
 * Every button is handled through the single onClick below, so a button registered in onCreate
 * needs a matching case there or its taps do nothing.
 */
public class beskonechnost_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Per-activity preferences from getPreferences; reassigned in both onCreate and saveDatas.
     */
    SharedPreferences sPref;
    /**
     * Card number held in each slot, with -1 meaning empty. Only indices 1 to 9 are read or
     * written, matching btn_div_1 to btn_div_9, so index 0 and indices 10 to 16 stay -1. Because
     * -1 is never a draw, those spare entries never block a card in GenerateCard.
     */
    Integer [] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Number of the slot the next deck press fills, from 1 up to 10. At 10 all nine slots have
     * been dealt and further presses are ignored until a clear sets it back to 1.
     */
    Integer Ostalos = 1;
    private AdView mAdView;
    ImageButton btn_koloda;
    ImageButton btn_div_1;
    ImageButton btn_div_2;
    ImageButton btn_div_3;
    ImageButton btn_div_4;
    ImageButton btn_div_5;
    ImageButton btn_div_6;
    ImageButton btn_div_7;
    ImageButton btn_div_8;
    ImageButton btn_div_9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beskonechnost);

        // The banner ad loads with a default request and plays no part in the card state.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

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
        btn_div_9 = findViewById(R.id.btn_div_9);
        btn_div_9.setOnClickListener(this);

        // Restores the saved spread using the same keys saveDatas writes. A missing key falls back
        // to -1 for a slot or 1 for the counter, so a first launch starts empty at slot 1. Only
        // non-empty slots are repainted; empty ones keep whatever picture the layout gives them.
        sPref = getPreferences(MODE_PRIVATE);
        Ostalos = sPref.getInt("Ostalos",1);
        Cards[1] = sPref.getInt("btn_div_1",-1);
        if (Cards[1]!=-1){
            OpoznatCarty(Cards[1],btn_div_1);
        }
        Cards[2] = sPref.getInt("btn_div_2",-1);
        if (Cards[2]!=-1){
            OpoznatCarty(Cards[2],btn_div_2);
        }
        Cards[3] = sPref.getInt("btn_div_3",-1);
        if (Cards[3]!=-1){
            OpoznatCarty(Cards[3],btn_div_3);
        }
        Cards[4] = sPref.getInt("btn_div_4",-1);
        if (Cards[4]!=-1){
            OpoznatCarty(Cards[4],btn_div_4);
        }
        Cards[5] = sPref.getInt("btn_div_5",-1);
        if (Cards[5]!=-1){
            OpoznatCarty(Cards[5],btn_div_5);
        }
        Cards[6] = sPref.getInt("btn_div_6",-1);
        if (Cards[6]!=-1){
            OpoznatCarty(Cards[6],btn_div_6);
        }
        Cards[7] = sPref.getInt("btn_div_7",-1);
        if (Cards[7]!=-1){
            OpoznatCarty(Cards[7],btn_div_7);
        }
        Cards[8] = sPref.getInt("btn_div_8",-1);
        if (Cards[8]!=-1){
            OpoznatCarty(Cards[8],btn_div_8);
        }
        Cards[9] = sPref.getInt("btn_div_9",-1);
        if (Cards[9]!=-1){
            OpoznatCarty(Cards[9],btn_div_9);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves again on teardown so the spread is stored even if no deal or clear happened since
        // the last save.
        saveDatas();
    }
    /**
     * Writes the counter and slots 1 to 9 under the keys onCreate reads. apply() updates the
     * in-memory preferences at once and writes to disk in the background, so a later
     * getPreferences read in the same process sees the new values.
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
        ed.apply();
    }
    /**
     * Resets the counter and every slot to empty and shows the card back on each button. It
     * persists nothing by itself, so it must be followed by saveDatas, as the clear button does,
     * or the old spread comes back on the next onCreate.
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_help:
                showInfoshka("beskonechnost");
                break;
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_clear:
                clearAll();
                saveDatas();
                break;
            case R.id.btn_koloda:
                // Deals only while the counter is at most 9. For example, with Ostalos = 3 the
                // press fills slot 3 through GenerateCard, paints btn_div_3 and moves the counter
                // to 4; once the counter reaches 10 the deck button has no effect.
                if (Ostalos<=9) {
                    switch (Ostalos){
                        case 1:
                            // A slot that already holds a card is left as it is, but the counter
                            // below still advances past it.
                            if (Cards[1]==-1) {
                                GenerateCard(Cards, 1);
                                OpoznatCarty(Cards[1], btn_div_1);
                            }
                            break;
                        case 2:
                            if (Cards[2]==-1) {
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2], btn_div_2);
                            }
                            break;
                        case 3:
                            if (Cards[3]==-1) {
                                GenerateCard(Cards, 3);
                                OpoznatCarty(Cards[3], btn_div_3);
                            }
                            break;
                        case 4:
                            if (Cards[4]==-1) {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4], btn_div_4);
                            }
                            break;
                        case 5:
                            if (Cards[5]==-1) {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5], btn_div_5);
                            }
                            break;
                        case 6:
                            if (Cards[6]==-1) {
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6], btn_div_6);
                            }
                            break;
                        case 7:
                            if (Cards[7]==-1) {
                                GenerateCard(Cards, 7);
                                OpoznatCarty(Cards[7], btn_div_7);
                            }
                            break;
                        case 8:
                            if (Cards[8]==-1) {
                                GenerateCard(Cards, 8);
                                OpoznatCarty(Cards[8], btn_div_8);
                            }
                            break;
                        case 9:
                            if (Cards[9]==-1) {
                                GenerateCard(Cards, 9);
                                OpoznatCarty(Cards[9], btn_div_9);
                            }
                            break;
                    }
                    // Advancing and saving on every press stores each deal at once, rather than
                    // only when the activity is destroyed.
                    Ostalos = Ostalos + 1;
                    saveDatas();
                }
                break;
            case R.id.btn_div_1:
                // Only a filled slot reacts. The card number is turned into its name with a null
                // button, so the slot's picture is not touched, and that name becomes the dialog's
                // message.
                if (Cards[1]!=-1) {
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
        }
    }

    /**
     * Shows the given text by adding a new dialogInfo fragment over the whole content view, with
     * the text in its arguments under the key msg. Each call adds another instance. The help
     * button passes the fixed text beskonechnost rather than a card name.
     */
    public void showInfoshka(String Opisanie){
        FragmentManager fragmentManager = getSupportFragmentManager();

        dialogInfo dialogInfo = new dialogInfo();
        Bundle bundle = new Bundle();
        bundle.putString("msg", Opisanie);
        dialogInfo.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(android.R.id.content, dialogInfo).commit();
    }
    // Draws a card number from 1 to 36 that is not yet in the array
    public void GenerateCard(Integer [] mas, int sl){
        // The list is a view backed by mas, so contains sees the array's current values. The int
        // draw is boxed to Integer, and equals then compares by value.
        List<Integer> list1 = Arrays.asList(mas);
        Random random = new Random();
        // nextInt(36) yields 0 to 35, so adding 1 gives 1 to 36 and never the -1 used for empty
        // slots.
        int sluch = random.nextInt(36)+1;
        // Rejection loop: a draw already present anywhere in the array is thrown away and redrawn.
        // The caller only deals into an empty slot, so at most eight other cards are taken and at
        // least 28 of 36 values stay free. Each draw therefore succeeds with probability at least
        // 28/36. Example: if slots hold 5 and 17 and 17 is drawn, it is rejected and a new number
        // is drawn.
        while (list1.contains(sluch)){
            sluch = random.nextInt(36)+1;
        }
        // Writes the result in place; the caller reads mas[sl] afterwards, which is why the method
        // returns nothing.
        mas[sl] = sluch;
    }
    /**
     * Translates a card number into its name and, when btn is not null, sets that card's picture
     * on btn; passing null gives a pure name lookup, as the slot taps do. Numbers outside 1 to 36,
     * including the empty marker -1, match no case, so the result is the empty string and the
     * button is unchanged.
     */
    public String OpoznatCarty(int numberCarty, ImageButton btn){
        // Stays empty unless one of the cases below matches.
        String cardName = "";
        switch (numberCarty){
            // Each case pairs a name with the drawable of the same name. Saved slots store only
            // the number, so renumbering cards changes what restored spreads show, and the count
            // of cases must stay in step with the 1 to 36 range drawn in GenerateCard.
            case 1:
                cardName="rider";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.rider);
                }
                break;
            case 2:
                cardName="clover";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.clover);
                }
                break;
            case 3:
                cardName="ship";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.ship);
                }
                break;
            case 4:
                cardName="house";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.house);
                }
                break;
            case 5:
                cardName="tree";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.tree);
                }
                break;
            case 6:
                cardName="clouds";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.clouds);
                }
                break;
            case 7:
                cardName="snake";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.snake);
                }
                break;
            case 8:
                cardName="coffin";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.coffin);
                }
                break;
            case 9:
                cardName="bouquet";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.bouquet);
                }
                break;
            case 10:
                cardName="scythe";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.scythe);
                }
                break;
            case 11:
                cardName="whip";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.whip);
                }
                break;
            case 12:
                cardName="birds";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.birds);
                }
                break;
            case 13:
                cardName="child";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.child);
                }
                break;
            case 14:
                cardName="fox";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.fox);
                }
                break;
            case 15:
                cardName="bear";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.bear);
                }
                break;
            case 16:
                cardName="star";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.star);
                }
                break;
            case 17:
                cardName="stork";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.stork);
                }
                break;
            case 18:
                cardName="dog";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.dog);
                }
                break;
            case 19:
                cardName="tower";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.tower);
                }
                break;
            case 20:
                cardName="garden";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.garden);
                }
                break;
            case 21:
                cardName="mountain";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.mountain);
                }
                break;
            case 22:
                cardName="crossroad";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.crossroad);
                }
                break;
            case 23:
                cardName="mice";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.mice);
                }
                break;
            case 24:
                cardName="heart";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.heart);
                }
                break;
            case 25:
                cardName="ring";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.ring);
                }
                break;
            case 26:
                cardName="book";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.book);
                }
                break;
            case 27:
                cardName="letter";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.letter);
                }
                break;
            case 28:
                cardName="man";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.man);
                }
                break;
            case 29:
                cardName="woman";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.woman);
                }
                break;
            case 30:
                cardName="lily";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.lily);
                }
                break;
            case 31:
                cardName="sun";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.sun);
                }
                break;
            case 32:
                cardName="moon";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.moon);
                }
                break;
            case 33:
                cardName="key";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.key);
                }
                break;
            case 34:
                cardName="fish";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.fish);
                }
                break;
            case 35:
                cardName="anchor";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.anchor);
                }
                break;
            case 36:
                cardName="cross";
                if (btn!=null) {
                    btn.setImageResource(R.drawable.cross);
                }
                break;
        }
        // Example: 8 returns coffin and, when a button is given, has already set R.drawable.coffin
        // on it.
        return cardName;
    }
}
