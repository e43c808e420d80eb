/*
 * Lays out a ten-position card spread drawn from a 36-card deck, one card per tap on the deck
 * button, and keeps the spread across launches in this activity's preferences. onClick routes
 * every tap. The deck button fills the next slot: GenerateCard picks a number not already in
 * Cards, and OpoznatCarty turns that number into a picture on the slot's button and a name string.
 * A tap on a filled slot shows that name in a dialogInfo fragment via showInfoshka. Cards and
 * Ostalos are the shared state: saveDatas writes them after each deal, after clearing and in
 * onDestroy, and onCreate reads them back, which requires the slot buttons to be bound first.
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

public class prichiny_nezdoroviya_Activity extends AppCompatActivity implements View.OnClickListener  {
    /**
     * Re-fetched by saveDatas and onCreate before each use; it points at the activity-scoped
     * preferences file that stores the spread.
     */
    SharedPreferences sPref;
    /**
     * Each of btn_div_1 to btn_div_10 shows the card stored at the same index of Cards; btn_koloda
     * is the deck that deals the next card.
     */
    ImageButton btn_koloda, btn_div_1, btn_div_2, btn_div_3, btn_div_4, btn_div_5, btn_div_6,
            btn_div_7, btn_div_8, btn_div_9, btn_div_10;


    //БАННЕР
    private AdView mAdView;



    /**
     * Card number per slot: indices 1 to 10 pair with btn_div_1 to btn_div_10 and hold either a
     * card number from 1 to 36 or -1 for an empty slot. It is boxed Integer so GenerateCard can
     * view the array as a List and search it.
     */
    Integer [] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Number of the next slot to deal into, running from 1 up to 11; at 11 all ten slots have been
     * dealt and the deck button stops dealing until clearAll resets it to 1.
     */
    Integer Ostalos = 1;

    /**
     * Single listener for the help, back, clear, deck and ten slot buttons, all registered in
     * onCreate; it dispatches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_help:
                // The help button passes a fixed string instead of a card name, so the same dialog
                // path serves both help and card descriptions.
                showInfoshka ("prichiny_nezdoroviya");
                break;
            case R.id.btn_back:
                super.onBackPressed();
                break;
            // Clearing only changes memory and images; saving right after makes the empty spread
            // persist, otherwise onCreate would restore the old cards on the next launch.
            case R.id.btn_clear:
                clearAll();
                saveDatas();
                break;

            case R.id.btn_koloda:
                // Deals only while Ostalos is between 1 and 10, so taps fill slots strictly in
                // order 1, 2, 3 and so on, and taps after the tenth card do nothing.
                if (Ostalos <= 10){
                    switch (Ostalos){
                        case 1:
                            // The -1 check keeps an already filled slot from being redrawn;
                            // GenerateCard stores the number first, and OpoznatCarty then reads it
                            // back from Cards to paint the button.
                            if (Cards[1] == -1){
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
                    // Ostalos advances even when the slot was already filled, so a slot is never
                    // retried. Example: with Ostalos 3 and Cards[3] empty, a card is drawn into
                    // slot 3, Ostalos becomes 4 and is saved.
                    Ostalos = Ostalos + 1;
                    // Saving after every deal keeps the cards dealt so far even if the process is
                    // killed before onDestroy runs.
                    saveDatas();
                }
                break;
            // Passing null as the button makes OpoznatCarty only look up the name without touching
            // any image; that name becomes the dialog's message.
            case R.id.btn_div_1:
                if (Cards[1] != -1) //не трогаем пустую ячейку
                    showInfoshka(OpoznatCarty(Cards[1], null));
                break;
            case R.id.btn_div_2:
                if (Cards[2] != -1)
                    showInfoshka(OpoznatCarty(Cards[2], null));
                break;
            case R.id.btn_div_3:
                if (Cards[3] != -1)
                    showInfoshka(OpoznatCarty(Cards[3], null));
                break;
            case R.id.btn_div_4:
                if (Cards[4] != -1)
                    showInfoshka(OpoznatCarty(Cards[4], null));
                break;
            case R.id.btn_div_5:
                if (Cards[5] != -1)
                    showInfoshka(OpoznatCarty(Cards[5], null));
                break;
            case R.id.btn_div_6:
                if (Cards[6] != -1)
                    showInfoshka(OpoznatCarty(Cards[6], null));
                break;
            case R.id.btn_div_7:
                if (Cards[7] != -1)
                    showInfoshka(OpoznatCarty(Cards[7], null));
                break;
            case R.id.btn_div_8:
                if (Cards[8] != -1)
                    showInfoshka(OpoznatCarty(Cards[8], null));
                break;
            case R.id.btn_div_9:
                if (Cards[9] != -1)
                    showInfoshka(OpoznatCarty(Cards[9], null));
                break;
            case R.id.btn_div_10:
                if (Cards[10] != -1)
                    showInfoshka(OpoznatCarty(Cards[10], null));
                break;
        }
    }

    /**
     * Writes Ostalos and slots 1 to 10 under keys named after the buttons, the same keys onCreate
     * reads back; apply queues the disk write asynchronously and returns at once.
     */
    void saveDatas(){
        // getPreferences is scoped to this activity, so these keys live in their own file and do
        // not collide with keys written by other activities.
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
        ed.apply();
    }

    /**
     * Resets memory and pictures only, so the caller must call saveDatas to persist. Each slot
     * goes back to -1 with the card-back image, and Ostalos to 1 so the next deck tap fills slot 1
     * again.
     */
    void clearAll(){
        Ostalos=1;
        Cards[1] = -1; btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1; btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1; btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1; btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5] = -1; btn_div_5.setImageResource(R.drawable.back_deck);
        Cards[6] = -1; btn_div_6.setImageResource(R.drawable.back_deck);
        Cards[7] = -1; btn_div_7.setImageResource(R.drawable.back_deck);
        Cards[8] = -1; btn_div_8.setImageResource(R.drawable.back_deck);
        Cards[9] = -1; btn_div_9.setImageResource(R.drawable.back_deck);
        Cards[10] = -1;btn_div_10.setImageResource(R.drawable.back_deck);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the current spread once more as the activity goes away, after every deal and
        // clear has already saved it.
        saveDatas();
    }

    /**
     * Views are wired before the restore because the restore passes the slot buttons to
     * OpoznatCarty; with a null button it would skip painting and only return names.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prichiny_nezdoroviya);

        //БАННЕР
        mAdView = findViewById(R.id.adView);
        // A default ad request with no extra options, loaded into the banner view from the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //*** БАННЕР ***/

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
        btn_div_10 = findViewById(R.id.btn_div_10);
        btn_div_10.setOnClickListener(this);



        //считываем расклад
        sPref = getPreferences(MODE_PRIVATE);
            // Defaults apply when nothing has been saved yet: Ostalos 1 and every slot -1, the
            // same state clearAll produces.
            Ostalos = sPref.getInt("Ostalos", 1);
        Cards[1] = sPref.getInt("btn_div_1", -1);
        // Only filled slots are repainted; empty ones keep the image the layout gives them.
        // Example: a saved btn_div_1 of 8 paints slot 1 with the coffin picture.
        if (Cards[1] != -1) OpoznatCarty(Cards[1],btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1) OpoznatCarty(Cards[2],btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1) OpoznatCarty(Cards[3],btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4] != -1) OpoznatCarty(Cards[4],btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5] != -1) OpoznatCarty(Cards[5],btn_div_5);
        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (Cards[6] != -1) OpoznatCarty(Cards[6],btn_div_6);
        Cards[7] = sPref.getInt("btn_div_7", -1);
        if (Cards[7] != -1) OpoznatCarty(Cards[7],btn_div_7);
        Cards[8] = sPref.getInt("btn_div_8", -1);
        if (Cards[8] != -1) OpoznatCarty(Cards[8],btn_div_8);
        Cards[9] = sPref.getInt("btn_div_9", -1);
        if (Cards[9] != -1) OpoznatCarty(Cards[9],btn_div_9);
        Cards[10] = sPref.getInt("btn_div_10", -1);
        if (Cards[10] != -1) OpoznatCarty(Cards[10],btn_div_10);
    }

    //опознание - перебор вариантов
    public String OpoznatCarty(int randCard, ImageButton buttonMesto) {
        // Maps card numbers 1 to 36 to a fixed name and the drawable of the same name, and sets
        // that image when a button is given. A number outside 1 to 36, including -1, matches no
        // case, so the empty string is returned and the button is left unchanged.
        String randCardName = "";
        switch (randCard) {
            case 1:
                randCardName = "rider";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.rider);
                break;
            case 2:
                randCardName = "clover";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.clover);
                break;
            case 3:
                randCardName = "ship";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.ship);
                break;
            case 4:
                randCardName = "house";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.house);
                break;
            case 5:
                randCardName = "tree";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.tree);
                break;
            case 6:
                randCardName = "clouds";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.clouds);
                break;
            case 7:
                randCardName = "snake";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.snake);
                break;
            case 8:
                randCardName = "coffin";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.coffin);
                break;
            case 9:
                randCardName = "bouquet";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.bouquet);
                break;
            case 10:
                randCardName = "scythe";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.scythe);
                break;
            case 11:
                randCardName = "whip";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.whip);
                break;
            case 12:
                randCardName = "birds";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.birds);
                break;
            case 13:
                randCardName = "child";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.child);
                break;
            case 14:
                randCardName = "fox";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.fox);
                break;
            case 15:
                randCardName = "bear";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.bear);
                break;
            case 16:
                randCardName = "star";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.star);
                break;
            case 17:
                randCardName = "stork";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.stork);
                break;
            case 18:
                randCardName = "dog";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.dog);
                break;
            case 19:
                randCardName = "tower";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.tower);
                break;
            case 20:
                randCardName = "garden";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.garden);
                break;
            case 21:
                randCardName = "mountain";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.mountain);
                break;
            case 22:
                randCardName = "crossroad";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.crossroad);
                break;
            case 23:
                randCardName = "mice";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.mice);
                break;
            case 24:
                randCardName = "heart";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.heart);
                break;
            case 25:
                randCardName = "ring";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.ring);
                break;
            case 26:
                randCardName = "book";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.book);
                break;
            case 27:
                randCardName = "letter";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.letter);
                break;
            case 28:
                randCardName = "man";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.man);
                break;
            case 29:
                randCardName = "woman";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.woman);
                break;
            case 30:
                randCardName = "lily";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.lily);
                break;
            case 31:
                randCardName = "sun";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.sun);
                break;
            case 32:
                randCardName = "moon";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.moon);
                break;
            case 33:
                randCardName = "key";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.key);
                break;
            case 34:
                randCardName = "fish";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.fish);
                break;
            case 35:
                randCardName = "anchor";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.anchor);
                break;
            case 36:
                randCardName = "cross";
                if (buttonMesto != null) buttonMesto.setImageResource(R.drawable.cross);
                break;
        }
        // Deal and restore calls ignore this result; slot taps use it as the dialog message.
        return randCardName;
    }

    //генерируем число не повторяя предыдущих
    public void GenerateCard (Integer[]Cards,  int position){
        // Arrays.asList wraps the array without copying, so contains sees every card already
        // placed; the -1 entries never match because draws start at 1.
        List<Integer> l = Arrays.asList(Cards);
        Random rnd = new Random();
        // nextInt(36) gives 0 to 35, so adding 1 yields 1 to 36, matching OpoznatCarty's cases.
        // The loop redraws while the number is taken; with at most nine other cards placed, at
        // least 27 of 36 numbers are free, so each draw succeeds with probability at least 0.75.
        int NewCard = rnd.nextInt(36) +1;
        while (l.contains(NewCard)) NewCard = rnd.nextInt(36) +1;
        // Writes into the caller's array, which is the Cards field itself, so onClick can read the
        // new card straight after the call.
        Cards[position] = NewCard;
    }

    //инфо окно - карту кожу
    public void showInfoshka(String nazvanya){
        // A new dialogInfo is created on each call and receives the text under the key "msg",
        // either the help string or a card name such as "rider".
        FragmentManager manager = getSupportFragmentManager();
        dialogInfo dialog = new dialogInfo();

        Bundle bundle = new Bundle();
        bundle.putString("msg", nazvanya);
        dialog.setArguments(bundle);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment is added over android.R.id.content, the activity's root content view, with
        // an open transition; commit schedules the transaction rather than running it immediately.
        transaction.add(android.R.id.content, dialog).commit();
    }
}
