/*
 * Runs a five-slot card spread whose slots are filled one at a time from a 36-card deck, with the
 * layout persisted across restarts. The Cards array (slots 1 to 5) and the Ostalos counter are the
 * shared state: onCreate restores both from activity-private preferences, each deck tap draws a
 * number not already present into the slot Ostalos points at, and saveDatas writes both back after
 * each draw, after a clear and in onDestroy. A tap on a filled slot opens a dialog carrying the
 * card's name, while the help button opens one with a fixed key.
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
 * Every button on the screen routes through this single click listener, which dispatches on the
 * view id.
 */
public class analiz_bolezni_Activity extends AppCompatActivity implements View.OnClickListener {

    private AdView mAdView;

    /**
     * Reassigned from getPreferences in both onCreate and saveDatas, so it always refers to this
     * activity's own private preference file.
     */
    SharedPreferences sPref;
    ImageButton btn_koloda;
    ImageButton btn_div_1, btn_div_2, btn_div_3, btn_div_4, btn_div_5;

    /**
     * Only indices 1 to 5 are ever read or written, one per slot button; the other entries stay -1
     * and so never collide with a drawn card, whose number is 1 to 36. A value of -1 means the
     * slot is empty.
     */
    Integer[] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Number of the next slot the deck button fills, from 1 to 5; it reaches 6 after the fifth
     * draw, and from then on deck taps do nothing until a clear resets it to 1.
     */
    Integer Ostalos = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analiz_bolezni);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ImageButton btnHelp = findViewById(R.id.btn_help);
        btnHelp.setOnClickListener(this);

        Button btnReturn = findViewById(R.id.btn_back);
        btnReturn.setOnClickListener(this);
        Button btnClear = findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);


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


        // Saved values are read back before any card is drawn, so a spread built in an earlier
        // session is shown again with its images and the draw continues from the stored slot.
        sPref=getPreferences(MODE_PRIVATE);
        Ostalos = sPref.getInt("Ostalos",1);

        // A missing key yields -1, which leaves that slot showing its layout default; a stored
        // number gets its card image through OpoznatCarty.
        Cards[1] = sPref.getInt("btn_div_1",-1);
        if (Cards[1] != -1) OpoznatCarty(Cards[1],btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2",-1);
        if (Cards[2] != -1) OpoznatCarty(Cards[2],btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3",-1);
        if (Cards[3] != -1) OpoznatCarty(Cards[3],btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4",-1);
        if (Cards[4] != -1) OpoznatCarty(Cards[4],btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5",-1);
        if (Cards[5] != -1) OpoznatCarty(Cards[5],btn_div_5);
    }

    @Override
    protected void onDestroy() {
        // Saving here covers state changed since the last click-driven save, though each draw and
        // clear already saves on its own.
        super.onDestroy();
        saveDatas();
    }

    /**
     * Writes the counter and the five slot values under the same keys onCreate reads; apply()
     * commits asynchronously.
     */
    void saveDatas(){
        sPref=getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos",Ostalos);

        ed.putInt("btn_div_1",Cards[1]);
        ed.putInt("btn_div_2",Cards[2]);
        ed.putInt("btn_div_3",Cards[3]);
        ed.putInt("btn_div_4",Cards[4]);
        ed.putInt("btn_div_5",Cards[5]);
        ed.apply();
    }

    /**
     * Resets memory and images only, without saving, so the click handler calls saveDatas right
     * after it to make the clear outlast a restart.
     */
    void clearAll() {
        Ostalos = 1;

        Cards[1] = -1;btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1;btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1;btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1;btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5] = -1;btn_div_5.setImageResource(R.drawable.back_deck);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_help:
                // The help dialog receives a fixed key string rather than a card name.
                showInfoshka("analiz_bolezni");
                break;
            case R.id.btn_back:
                // Calls the superclass back handling directly, so this screen closes just as with
                // the system back button.
                super.onBackPressed();
                break;
            case R.id.btn_clear:
                clearAll();
                saveDatas();
                break;
            case R.id.btn_koloda:
                // Вытаскиваем карты
                if (Ostalos <= 5) {
                    // Ostalos picks the slot; a slot that already holds a card is skipped without
                    // drawing, but the counter still advances. Example: Ostalos is 2 and Cards[2]
                    // is -1, so a card is drawn into slot 2, its image goes on btn_div_2, and
                    // Ostalos becomes 3.
                    switch (Ostalos){
                        case 1:
                            if (Cards[1] == -1) {
                                GenerateCard(Cards,1);
                                OpoznatCarty(Cards[1],btn_div_1);
                            }
                            break;
                        case 2:
                            if (Cards[2] == -1) {
                                GenerateCard(Cards,2);
                                OpoznatCarty(Cards[2],btn_div_2);
                            }
                            break;
                        case 3:
                            if (Cards[3] == -1) {
                                GenerateCard(Cards,3);
                                OpoznatCarty(Cards[3],btn_div_3);
                            }
                            break;
                        case 4:
                            if (Cards[4] == -1) {
                                GenerateCard(Cards,4);
                                OpoznatCarty(Cards[4],btn_div_4);
                            }
                            break;
                        case 5:
                            if (Cards[5] == -1) {
                                GenerateCard(Cards,5);
                                OpoznatCarty(Cards[5],btn_div_5);
                            }
                            break;
                    }
                    // Incrementing after the switch means a sixth tap finds Ostalos at 6, fails
                    // the guard above and changes nothing.
                    Ostalos++;
                    // Saved on each draw so a card that has been shown is not lost if the activity
                    // is killed before onDestroy runs.
                    saveDatas();

                }
                break;
            case R.id.btn_div_1:
                // Показываем описание карты
                if (Cards[1] != -1) showInfoshka(OpoznatCarty(Cards[1],null));
                break;
            case R.id.btn_div_2:
                // Показываем описание карты
                if (Cards[2] != -1) showInfoshka(OpoznatCarty(Cards[2],null));
                break;
            case R.id.btn_div_3:
                // Показываем описание карты
                if (Cards[3] != -1) showInfoshka(OpoznatCarty(Cards[3],null));
                break;
            case R.id.btn_div_4:
                // Показываем описание карты
                if (Cards[4] != -1) showInfoshka(OpoznatCarty(Cards[4],null));
                break;
            case R.id.btn_div_5:
                // Показываем описание карты
                if (Cards[5] != -1) showInfoshka(OpoznatCarty(Cards[5],null));
                break;
        }
    }

    /**
     * Shows a dialogInfo fragment added over the whole content area; the text goes in under the
     * argument key "msg". Each call adds a new fragment, so repeated taps stack dialogs.
     */
    public void showInfoshka(String msg) {
        FragmentManager fm = getSupportFragmentManager();

        dialogInfo question = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        question.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to android.R.id.content places the fragment over the activity's whole layout
        // without needing a container in activity_analiz_bolezni.
        ft.add(android.R.id.content, question).commit();
    }

    /**
     * Fills _Cards[i] with a card number from 1 to 36 that appears nowhere else in the array, so
     * the five slots never repeat a card.
     */
    public void GenerateCard(Integer [] _Cards, int i) {
        // Arrays.asList wraps the array without copying it, so contains sees the current slot
        // values; the int candidate is autoboxed and compared with equals.
        List<Integer> ListCards = Arrays.asList(_Cards);
        Random random = new Random();

        // Карты нумеруются от 1 до 36
        int GenOfCard = random.nextInt(36) + 1;
        // Rejection sampling: a candidate already present is redrawn. Example: with slots holding
        // 7 and 20, a roll of 7 repeats the loop, while a roll of 12 ends it. At most four slots
        // are filled when this runs, so at least 32 of the 36 numbers are free and the loop ends
        // quickly.
        while (ListCards.contains(GenOfCard)) {GenOfCard = random.nextInt(36) + 1;}

        // Written in place, so the caller's Cards array holds the new card once this returns.
        _Cards[i] = GenOfCard;
    }

    /**
     * Maps a card number from 1 to 36 to its name and, when Draw is not null, sets the matching
     * drawable on that button. The same method serves both redrawing a slot and naming a card for
     * the dialog.
     */
    public String OpoznatCarty(int _card, ImageButton Draw){
        // Stays empty for a number outside 1 to 36, such as the -1 of an empty slot, and in that
        // case the button image is left unchanged.
        String sOfCard = "";
        switch (_card){
            case 1:
                sOfCard = "rider";
                if (Draw!=null) Draw.setImageResource(R.drawable.rider);
                break;
            case 2:
                sOfCard = "clover";
                if (Draw!=null) Draw.setImageResource(R.drawable.clover);
                break;
            case 3:
                sOfCard = "ship";
                if (Draw!=null) Draw.setImageResource(R.drawable.ship);
                break;
            case 4:
                sOfCard = "house";
                if (Draw!=null) Draw.setImageResource(R.drawable.house);
                break;
            case 5:
                sOfCard = "tree";
                if (Draw!=null) Draw.setImageResource(R.drawable.tree);
                break;
            case 6:
                sOfCard = "clouds";
                if (Draw!=null) Draw.setImageResource(R.drawable.clouds);
                break;
            case 7:
                sOfCard = "snake";
                if (Draw!=null) Draw.setImageResource(R.drawable.snake);
                break;
            case 8:
                sOfCard = "coffin";
                if (Draw!=null) Draw.setImageResource(R.drawable.coffin);
                break;
            case 9:
                sOfCard = "bouquet";
                if (Draw!=null) Draw.setImageResource(R.drawable.bouquet);
                break;
            case 10:
                sOfCard = "scythe";
                if (Draw!=null) Draw.setImageResource(R.drawable.scythe);
                break;
            case 11:
                sOfCard = "whip";
                if (Draw!=null) Draw.setImageResource(R.drawable.whip);
                break;
            case 12:
                sOfCard = "birds";
                if (Draw!=null) Draw.setImageResource(R.drawable.birds);
                break;
            case 13:
                sOfCard = "child";
                if (Draw!=null) Draw.setImageResource(R.drawable.child);
                break;
            case 14:
                sOfCard = "fox";
                if (Draw!=null) Draw.setImageResource(R.drawable.fox);
                break;
            case 15:
                sOfCard = "bear";
                if (Draw!=null) Draw.setImageResource(R.drawable.bear);
                break;
            case 16:
                sOfCard = "star";
                if (Draw!=null) Draw.setImageResource(R.drawable.star);
                break;
            case 17:
                sOfCard = "stork";
                if (Draw!=null) Draw.setImageResource(R.drawable.stork);
                break;
            case 18:
                sOfCard = "dog";
                if (Draw!=null) Draw.setImageResource(R.drawable.dog);
                break;
            case 19:
                sOfCard = "tower";
                if (Draw!=null) Draw.setImageResource(R.drawable.tower);
                break;
            case 20:
                sOfCard = "garden";
                if (Draw!=null) Draw.setImageResource(R.drawable.garden);
                break;
            case 21:
                sOfCard = "mountain";
                if (Draw!=null) Draw.setImageResource(R.drawable.mountain);
                break;
            case 22:
                sOfCard = "crossroad";
                if (Draw!=null) Draw.setImageResource(R.drawable.crossroad);
                break;
            case 23:
                sOfCard = "mice";
                if (Draw!=null) Draw.setImageResource(R.drawable.mice);
                break;
            case 24:
                sOfCard = "heart";
                if (Draw!=null) Draw.setImageResource(R.drawable.heart);
                break;
            case 25:
                sOfCard = "ring";
                if (Draw!=null) Draw.setImageResource(R.drawable.ring);
                break;
            case 26:
                sOfCard = "book";
                if (Draw!=null) Draw.setImageResource(R.drawable.book);
                break;
            case 27:
                sOfCard = "letter";
                if (Draw!=null) Draw.setImageResource(R.drawable.letter);
                break;
            case 28:
                sOfCard = "man";
                if (Draw!=null) Draw.setImageResource(R.drawable.man);
                break;
            case 29:
                sOfCard = "woman";
                if (Draw!=null) Draw.setImageResource(R.drawable.woman);
                break;
            case 30:
                sOfCard = "lily";
                if (Draw!=null) Draw.setImageResource(R.drawable.lily);
                break;
            case 31:
                sOfCard = "sun";
                if (Draw!=null) Draw.setImageResource(R.drawable.sun);
                break;
            case 32:
                sOfCard = "moon";
                if (Draw!=null) Draw.setImageResource(R.drawable.moon);
                break;
            case 33:
                sOfCard = "key";
                if (Draw!=null) Draw.setImageResource(R.drawable.key);
                break;
            case 34:
                sOfCard = "fish";
                if (Draw!=null) Draw.setImageResource(R.drawable.fish);
                break;
            case 35:
                sOfCard = "anchor";
                if (Draw!=null) Draw.setImageResource(R.drawable.anchor);
                break;
            case 36:
                sOfCard = "cross";
                if (Draw!=null) Draw.setImageResource(R.drawable.cross);
                break;
        }

        // The returned name is what onClick passes to showInfoshka as the dialog's message.
        return sOfCard;
    }

}
