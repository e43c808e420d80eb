/*
 * Runs a four-card draw from a 36-card deck. Each drawn card appears as the image on one of four
 * slot buttons, and tapping a filled slot opens an info fragment with the card's name. onCreate
 * wires every button to onClick, then restores the counter and the four slot values from the
 * activity's private preferences and redraws any filled slot through OpoznatCarty. Each tap on the
 * deck button asks GenerateCard for a card not already in Cards, shows it, advances Ostalos and
 * saves, while the clear button resets the same state. Cards and Ostalos are shared by all
 * handlers and are written back by saveDatas after each change and in onDestroy.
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

public class kak_mne_postupit_Activity extends AppCompatActivity  implements View.OnClickListener {

    /**
     * Slot values indexed by position; the code here reads and writes only indices 1 to 4, and -1
     * marks an empty slot. The remaining -1 entries can never equal a drawn number in 1..36, so
     * they never cause GenerateCard to reject a card.
     */
    Integer[] Cards = new Integer[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Position the next deck tap fills, from 1 to 4; after the fourth draw it holds 5 and deck
     * taps do nothing until clearAll sets it back to 1.
     */
    Integer Ostalos = 1;
    ImageButton btn_div_1, btn_div_2, btn_div_3, btn_div_4, btn_koloda;
    /**
     * Reassigned again in saveDatas; both uses go through getPreferences, so the state lives in a
     * preferences file private to this activity.
     */
    SharedPreferences sPref;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kak_mne_postupit);


        //рекламки
        mAdView  = findViewById(R.id.adView);
        // Builds a default request with no extra options and starts loading the banner into the
        // layout's ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //рекламки

        ImageButton btn_about = findViewById(R.id.btn_help);
        btn_about.setOnClickListener(this);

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

        // The buttons must be found before this restore, because OpoznatCarty sets their images
        // below.
        sPref = getPreferences(MODE_PRIVATE);
        // Defaults mirror clearAll: on a first launch Ostalos starts at 1 and every slot reads
        // back as -1, so no image is changed.
        Ostalos = sPref.getInt("Ostalos", 1);

        // A stored value other than -1 is a card number; passing the button makes OpoznatCarty put
        // that card's image back on the slot.
        Cards[1] = sPref.getInt("btn_div_1", -1);
        if (Cards[1] != -1) OpoznatCarty(Cards[1], btn_div_1);

        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1) OpoznatCarty(Cards[2], btn_div_2);

        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1) OpoznatCarty(Cards[3], btn_div_3);

        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4] != -1) OpoznatCarty(Cards[4], btn_div_4);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Writes the current spread so the next onCreate can restore it.
        saveDatas();
    }


    /**
     * Stores Ostalos and slots 1 to 4 under the same keys onCreate reads, so key names here and
     * there have to stay identical.
     */
    void saveDatas(){
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1", Cards[1]);
        ed.putInt("btn_div_2", Cards[2]);
        ed.putInt("btn_div_3", Cards[3]);
        ed.putInt("btn_div_4", Cards[4]);
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so the UI thread does not wait on disk.
        ed.apply();
    }

    /**
     * Resets only the fields and the images; the clear handler follows it with saveDatas so the
     * empty spread is also persisted.
     */
    void clearAll() {
        Ostalos = 1;
        Cards[1] = -1;
        btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1;
        btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1;
        btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1;
        btn_div_4.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all seven buttons registered in onCreate, dispatched by view id.
        switch (v.getId()) {
            case R.id.btn_back:
                // Uses the inherited back handling, which normally finishes this activity.
                super.onBackPressed();
                break;
            case R.id.btn_help:
                // Help passes the fixed text "kak_mne_postupit" as the message instead of a card
                // name.
                showInfoshka("kak_mne_postupit");
                break;
            case R.id.btn_koloda:
                // Once four cards are drawn Ostalos is 5, so further taps fall through without
                // drawing or saving.
                if (Ostalos <= 4) {
                    // Example: with Ostalos 2 and Cards[2] empty, GenerateCard might set Cards[2]
                    // to 7, OpoznatCarty then shows the snake image, and Ostalos becomes 3 before
                    // the save.
                    switch (Ostalos){
                        case 1:
                            // The -1 check keeps a restored or already drawn card from being
                            // replaced; Ostalos still advances past that slot either way.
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
                    }
                    Ostalos++;
                    // Saving after every draw keeps the spread even if the process is killed
                    // before onDestroy runs.
                    saveDatas();
                }
                break;
            case R.id.btn_clear:
                clearAll();
                saveDatas();
                break;
            case R.id.btn_div_1:
                // An empty slot ignores taps; a filled one looks up only the name (null button, so
                // no image change) and shows it.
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
        }
    }

    /**
     * Builds a new dialogInfo fragment on each call and hands it the text under the argument key
     * "msg".
     */
    public void showInfoshka(String info) {
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();

        Bundle bundle = new Bundle();
        bundle.putString("msg", info);
        infoshka.setArguments(bundle);

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment is added into the activity's root content view, so it overlays the current
        // layout; each tap adds another instance.
        transaction.add(android.R.id.content, infoshka).commit();
    }


    /**
     * Writes a card number not yet present in Cards into Cards[position]; callers only call it
     * when that slot is -1.
     */
    public void GenerateCard(Integer[] Cards, int position){
        // Arrays.asList wraps the array without copying, so contains sees the current slot values,
        // including earlier draws.
        List<Integer> cardData = Arrays.asList(Cards);
        Random randomGenerator = new Random();
        // draw a card from 1..36 that is not already on the table
        int randomNumber = randomGenerator.nextInt(36)+1;
        // contains boxes the int and compares by value, and any collision triggers a redraw.
        // Example: with Cards[1] = 24, a draw of 24 is rejected and another is taken. With at most
        // four slots filled out of 36, this usually ends after one or two tries.
        while (cardData.contains(randomNumber)) {
            randomNumber = randomGenerator.nextInt(36)+1;
        }
        Cards[position]=randomNumber;
    }

    /**
     * Maps a card number 1..36 to its name and, when button is not null, sets that card's drawable
     * on it; callers pass null to get only the name. Example: 24 returns "heart" and shows
     * R.drawable.heart.
     */
    public String OpoznatCarty(int card, ImageButton button) {
        // Any number outside 1..36, such as -1, matches no case, so the method returns this empty
        // string and leaves the image unchanged.
        String cardName = "";
        switch(card){//1 rider 2 clover 3 ship 4 house 5 tree 6 clouds 7 snake 8 coffin 9 bouquet 10 scythe 11 whip 12 birds 13 child 14 fox 15 bear 16 star 17 stork 18 dog 19 tower 20 garden 21 mountain 22 crossroad 23 mice 24 heart 25 ring 26 book 27 letter 28 man 29 woman 30 lily 31 sun 32 moon 33 key 34 fish 35 anchor 36 cross
            case 1: cardName = "rider"; if(button!=null) button.setImageResource(R.drawable.rider);
                break;
            case 2: cardName = "clover"; if(button!=null) button.setImageResource(R.drawable.clover);
                break;
            case 3: cardName = "ship"; if(button!=null) button.setImageResource(R.drawable.ship);
                break;
            case 4: cardName = "house"; if(button!=null) button.setImageResource(R.drawable.house);
                break;
            case 5: cardName = "tree"; if(button!=null) button.setImageResource(R.drawable.tree);
                break;
            case 6: cardName = "clouds"; if(button!=null) button.setImageResource(R.drawable.clouds);
                break;
            case 7: cardName = "snake"; if(button!=null) button.setImageResource(R.drawable.snake);
                break;
            case 8: cardName = "coffin"; if(button!=null) button.setImageResource(R.drawable.coffin);
                break;
            case 9: cardName = "bouquet"; if(button!=null) button.setImageResource(R.drawable.bouquet);
                break;
            case 10: cardName = "scythe"; if(button!=null) button.setImageResource(R.drawable.scythe);
                break;
            case 11: cardName = "whip"; if(button!=null) button.setImageResource(R.drawable.whip);
                break;
            case 12: cardName = "birds"; if(button!=null) button.setImageResource(R.drawable.birds);
                break;
            case 13: cardName = "child"; if(button!=null) button.setImageResource(R.drawable.child);
                break;
            case 14: cardName = "fox"; if(button!=null) button.setImageResource(R.drawable.fox);
                break;
            case 15: cardName = "bear"; if(button!=null) button.setImageResource(R.drawable.bear);
                break;
            case 16: cardName = "star"; if(button!=null) button.setImageResource(R.drawable.star);
                break;
            case 17: cardName = "stork"; if(button!=null) button.setImageResource(R.drawable.stork);
                break;
            case 18: cardName = "dog"; if(button!=null) button.setImageResource(R.drawable.dog);
                break;
            case 19: cardName = "tower"; if(button!=null) button.setImageResource(R.drawable.tower);
                break;
            case 20: cardName = "garden"; if(button!=null) button.setImageResource(R.drawable.garden);
                break;
            case 21: cardName = "mountain"; if(button!=null) button.setImageResource(R.drawable.mountain);
                break;
            case 22: cardName = "crossroad"; if(button!=null) button.setImageResource(R.drawable.crossroad);
                break;
            case 23: cardName = "mice"; if(button!=null) button.setImageResource(R.drawable.mice);
                break;
            case 24: cardName = "heart"; if (button!=null) button.setImageResource(R.drawable.heart);
                break;
            case 25: cardName = "ring"; if (button!=null) button.setImageResource(R.drawable.ring);
                break;
            case 26: cardName = "book"; if (button!=null) button.setImageResource(R.drawable.book);
                break;
            case 27: cardName = "letter"; if (button!=null) button.setImageResource(R.drawable.letter);
                break;
            case 28: cardName = "man"; if (button!=null) button.setImageResource(R.drawable.man);
                break;
            case 29: cardName = "woman"; if (button!=null) button.setImageResource(R.drawable.woman);
                break;
            case 30: cardName = "lily"; if (button!=null) button.setImageResource(R.drawable.lily);
                break;
            case 31: cardName = "sun"; if (button!=null) button.setImageResource(R.drawable.sun);
                break;
            case 32: cardName = "moon"; if (button!=null) button.setImageResource(R.drawable.moon);
                break;
            case 33: cardName = "key"; if (button!=null) button.setImageResource(R.drawable.key);
                break;
            case 34: cardName = "fish"; if (button!=null) button.setImageResource(R.drawable.fish);
                break;
            case 35: cardName = "anchor"; if (button!=null) button.setImageResource(R.drawable.anchor);
                break;
            case 36: cardName = "cross"; if (button!=null) button.setImageResource(R.drawable.cross);
                break;
        }
        // The returned name is also the message showInfoshka passes to the fragment when a slot is
        // tapped.
        return cardName;
    }
}
