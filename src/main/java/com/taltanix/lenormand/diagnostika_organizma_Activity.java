/*
 * Runs a nine-position card layout: each press of the deck button draws a random card numbered 1
 * to 36 that is not already on the table and puts it in the next position, and tapping a placed
 * card opens a dialog carrying that card's name. Cards and Ostalos hold all of the layout's state.
 * onCreate restores them from this activity's preferences and redraws the drawn faces, and
 * saveDatas writes them back after every draw, after clearing and on destroy. OpoznatCarty is the
 * one mapping from card number to picture and name, used both to paint faces and to build dialog
 * messages.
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
 * Handles every click itself in onClick by switching on the view id, so each button set up in
 * onCreate must have its id listed there to do anything.
 */
public class diagnostika_organizma_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Banner view that gets one ad request in onCreate and is not touched afterwards.
     */
    private AdView mAdView;

    /**
     * Deck button plus nine slot buttons; btn_div_n always pairs with Cards[n] in every read,
     * write and redraw.
     */
    ImageButton btn_koloda, btn_div_1, btn_div_2, btn_div_3, btn_div_4, btn_div_5, btn_div_6, btn_div_7, btn_div_8, btn_div_9;
    SharedPreferences sPref;
    /**
     * Card number for each slot, indexed 1 to 9 to match btn_div_1 to btn_div_9, with -1 meaning
     * empty. Index 0 and indices 10 to 16 are never assigned and stay -1; that does not disturb
     * the duplicate check in GenerateCard because drawn card numbers are never negative.
     */
    Integer[] Cards = {-1, -1, -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Number of the slot the next deck press fills, starting at 1; after nine presses it is 10 and
     * the deck button does nothing until the layout is cleared. For example, after three draws it
     * holds 4.
     */
    Integer Ostalos = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostika_organizma);

        //----РЕКЛАМА------//
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ImageButton btn_help = findViewById(R.id.btn_help);btn_help.setOnClickListener(this);
        Button btn_back = findViewById(R.id.btn_back);btn_back.setOnClickListener(this);
        Button btn_clear = findViewById(R.id.btn_clear);btn_clear.setOnClickListener(this);
        btn_koloda = findViewById(R.id.btn_koloda);btn_koloda.setOnClickListener(this);

        btn_div_1 = findViewById(R.id.btn_div_1);btn_div_1.setOnClickListener(this);
        btn_div_2 = findViewById(R.id.btn_div_2);btn_div_2.setOnClickListener(this);
        btn_div_3 = findViewById(R.id.btn_div_3);btn_div_3.setOnClickListener(this);
        btn_div_4 = findViewById(R.id.btn_div_4);btn_div_4.setOnClickListener(this);
        btn_div_5 = findViewById(R.id.btn_div_5);btn_div_5.setOnClickListener(this);
        btn_div_6 = findViewById(R.id.btn_div_6);btn_div_6.setOnClickListener(this);
        btn_div_7 = findViewById(R.id.btn_div_7);btn_div_7.setOnClickListener(this);
        btn_div_8 = findViewById(R.id.btn_div_8);btn_div_8.setOnClickListener(this);
        btn_div_9 = findViewById(R.id.btn_div_9);btn_div_9.setOnClickListener(this);

        // These keys must match those written in saveDatas.
        sPref = getPreferences(MODE_PRIVATE);//грузим данные из память
        // Default of 1 means a first launch, with nothing saved, starts an empty layout.
        Ostalos = sPref.getInt("Ostalos",1);

        // Only slots with a saved card get their face painted; slots left at -1 keep whatever
        // image the layout file gives them.
        Cards[1] = sPref.getInt("btn_div_1",-1); if (Cards[1] != -1) OpoznatCarty(Cards[1], btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2",-1); if (Cards[2] != -1) OpoznatCarty(Cards[2], btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3",-1); if (Cards[3] != -1) OpoznatCarty(Cards[3], btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4",-1); if (Cards[4] != -1) OpoznatCarty(Cards[4], btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5",-1); if (Cards[5] != -1) OpoznatCarty(Cards[5], btn_div_5);
        Cards[6] = sPref.getInt("btn_div_6",-1); if (Cards[6] != -1) OpoznatCarty(Cards[6], btn_div_6);
        Cards[7] = sPref.getInt("btn_div_7",-1); if (Cards[7] != -1) OpoznatCarty(Cards[7], btn_div_7);
        Cards[8] = sPref.getInt("btn_div_8",-1); if (Cards[8] != -1) OpoznatCarty(Cards[8], btn_div_8);
        Cards[9] = sPref.getInt("btn_div_9",-1); if (Cards[9] != -1) OpoznatCarty(Cards[9], btn_div_9);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving here catches state changed since the last explicit save; draws and clears already
        // save on their own.
        saveDatas();
    }

    void saveDatas(){
        // Fetches the same per-activity preferences file that onCreate reads, so the stored keys
        // line up.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos",Ostalos);
        ed.putInt("btn_div_1",Cards[1]);
        ed.putInt("btn_div_2",Cards[2]);
        ed.putInt("btn_div_3",Cards[3]);
        ed.putInt("btn_div_4",Cards[4]);
        ed.putInt("btn_div_5",Cards[5]);
        ed.putInt("btn_div_6",Cards[6]);
        ed.putInt("btn_div_7",Cards[7]);
        ed.putInt("btn_div_8",Cards[8]);
        ed.putInt("btn_div_9",Cards[9]);
        // apply queues the write and returns without waiting for it to reach storage.
        ed.apply();
    }

    /**
     * Resets the model and turns every face to the card back, but does not persist anything; the
     * clear button saves straight after calling this.
     */
    void clearAll() {
        Ostalos = 1;

        Cards[1] = -1; btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1; btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1; btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1; btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5] = -1; btn_div_5.setImageResource(R.drawable.back_deck);
        Cards[6] = -1; btn_div_6.setImageResource(R.drawable.back_deck);
        Cards[7] = -1; btn_div_7.setImageResource(R.drawable.back_deck);
        Cards[8] = -1; btn_div_8.setImageResource(R.drawable.back_deck);
        Cards[9] = -1; btn_div_9.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Goes through the activity's normal back handling, the same as the system back key.
            case R.id.btn_back:super.onBackPressed();break;
            // The help dialog receives a fixed key string as its message instead of a card name.
            case R.id.btn_help: showInfoshka("diagnostika_organizma");break;
            case R.id.btn_clear:
                // Saving right after clearing stops a restart from bringing back the old cards.
                clearAll();
                saveDatas();
                break;

            case R.id.btn_koloda:
                // Once all nine slots have had their turn, presses are ignored with no change and
                // no save.
                if (Ostalos <= 9) {
                    switch (Ostalos) {
                        // If the current slot already holds a card, nothing is drawn, yet Ostalos
                        // still advances below, so that slot is skipped rather than redrawn.
                        case 1: if (Cards[1] == -1) {GenerateCard(Cards, 1); OpoznatCarty(Cards[1], btn_div_1);} break;
                        case 2: if (Cards[2] == -1) {GenerateCard(Cards, 2); OpoznatCarty(Cards[2], btn_div_2);} break;
                        case 3: if (Cards[3] == -1) {GenerateCard(Cards, 3); OpoznatCarty(Cards[3], btn_div_3);} break;
                        case 4: if (Cards[4] == -1) {GenerateCard(Cards, 4); OpoznatCarty(Cards[4], btn_div_4);} break;
                        case 5: if (Cards[5] == -1) {GenerateCard(Cards, 5); OpoznatCarty(Cards[5], btn_div_5);} break;
                        case 6: if (Cards[6] == -1) {GenerateCard(Cards, 6); OpoznatCarty(Cards[6], btn_div_6);} break;
                        case 7: if (Cards[7] == -1) {GenerateCard(Cards, 7); OpoznatCarty(Cards[7], btn_div_7);} break;
                        case 8: if (Cards[8] == -1) {GenerateCard(Cards, 8); OpoznatCarty(Cards[8], btn_div_8);} break;
                        case 9: if (Cards[9] == -1) {GenerateCard(Cards, 9); OpoznatCarty(Cards[9], btn_div_9);} break;
                    }
                    // Advancing and saving together keeps the stored counter in step with the
                    // stored cards even if the activity never reaches onDestroy.
                    Ostalos++;saveDatas();
                }
            break;

            // Taps on empty slots are ignored; passing null makes OpoznatCarty return the name
            // without touching any image.
            case R.id.btn_div_1: if (Cards[1] != -1) showInfoshka(OpoznatCarty(Cards[1],null));break;
            case R.id.btn_div_2: if (Cards[2] != -1) showInfoshka(OpoznatCarty(Cards[2],null));break;
            case R.id.btn_div_3: if (Cards[3] != -1) showInfoshka(OpoznatCarty(Cards[3],null));break;
            case R.id.btn_div_4: if (Cards[4] != -1) showInfoshka(OpoznatCarty(Cards[4],null));break;
            case R.id.btn_div_5: if (Cards[5] != -1) showInfoshka(OpoznatCarty(Cards[5],null));break;
            case R.id.btn_div_6: if (Cards[6] != -1) showInfoshka(OpoznatCarty(Cards[6],null));break;
            case R.id.btn_div_7: if (Cards[7] != -1) showInfoshka(OpoznatCarty(Cards[7],null));break;
            case R.id.btn_div_8: if (Cards[8] != -1) showInfoshka(OpoznatCarty(Cards[8],null));break;
            case R.id.btn_div_9: if (Cards[9] != -1) showInfoshka(OpoznatCarty(Cards[9],null));break;
        }
    }

    //Показываем информационное окошко
    public void showInfoshka(String help) {
        // Opens dialogInfo as an ordinary fragment on top of the activity content, handing the
        // text over in its arguments under the key msg.
        FragmentManager manager = getSupportFragmentManager();
        dialogInfo myDialogFragment = new dialogInfo();
        Bundle args = new Bundle();args.putString("msg", help);myDialogFragment.setArguments(args);
        final FragmentTransaction transaction = manager.beginTransaction();//транзакция
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);//анимация
        // commit only schedules the transaction; the fragment is attached later on the main
        // thread.
        transaction.add(android.R.id.content,myDialogFragment).commit();
    }

    //Вытаскиваем "гарантированно" НЕ повторяющуюся карту
    public void GenerateCard(Integer[] Cards, int nomer){

        // A fresh Random is made for each draw; nothing about the previous draw carries over.
        Random random = new Random();
        int card = 0;//Определяется рандом'ом
        boolean flagRepeat = true;
        // Arrays.asList gives a list view backed by the array itself, so contains always sees the
        // current slot values, including -1 for empty ones.
        List<Integer> Repeat = Arrays.asList(Cards); //Для проверки на дублирование карт
        while(flagRepeat) {//Проверяем на повтор
            // nextInt(36) gives 0 to 35, and adding 1 gives 1 to 36, the same range OpoznatCarty
            // handles. The loop always ends because at most eight cards are already on the table
            // when a draw happens: with eight drawn, each try succeeds with probability 28 in 36.
            card = random.nextInt(36) + 1; //Генерируем новую карту
            // Writing into Cards[nomer] only after the check means the new card is compared
            // against the other slots, never against itself.
            if (!Repeat.contains(card)) {
                Cards[nomer] = card;
                flagRepeat = false;
            }
        }
    }

    /**
     * Returns the card's name for numbers 1 to 36 and, when PlaceButton is not null, also sets
     * that button's image; any other number returns an empty string and leaves the button alone.
     * For example, OpoznatCarty(7, null) returns "snake" and changes no view.
     */
    public String OpoznatCarty(int card, ImageButton PlaceButton){

        String namecard = "";
        switch (card) {
            case 1:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.rider);
                namecard = "rider";
                break;

            case 2:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.clover);
                namecard = "clover";
                break;

            case 3:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.ship);
                namecard = "ship";
                break;

            case 4:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.house);
                namecard = "house";
                break;

            case 5:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.tree);
                namecard = "tree";
                break;

            case 6:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.clouds);
                namecard = "clouds";
                break;

            case 7:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.snake);
                namecard = "snake";
                break;

            case 8:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.coffin);
                namecard = "coffin";
                break;

            case 9:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.bouquet);
                namecard = "bouquet";
                break;

            case 10:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.scythe);
                namecard = "scythe";
                break;

            case 11:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.whip);
                namecard = "whip";
                break;

            case 12:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.birds);
                namecard = "birds";
                break;

            case 13:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.child);
                namecard = "child";
                break;

            case 14:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.fox);
                namecard = "fox";
                break;

            case 15:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.bear);
                namecard = "bear";
                break;

            case 16:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.star);
                namecard = "star";
                break;

            case 17:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.stork);
                namecard = "stork";
                break;

            case 18:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.dog);
                namecard = "dog";
                break;

            case 19:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.tower);
                namecard = "tower";
                break;

            case 20:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.garden);
                namecard = "garden";
                break;

            case 21:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.mountain);
                namecard = "mountain";
                break;

            case 22:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.crossroad);
                namecard = "crossroad";
                break;

            case 23:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.mice);
                namecard = "mice";
                break;

            case 24:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.heart);
                namecard = "heart";
                break;

            case 25:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.ring);
                namecard = "ring";
                break;

            case 26:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.book);
                namecard = "book";
                break;

            case 27:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.letter);
                namecard = "letter";
                break;

            case 28:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.man);
                namecard = "man";
                break;

            case 29:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.woman);
                namecard = "woman";
                break;

            case 30:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.lily);
                namecard = "lily";
                break;

            case 31:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.sun);
                namecard = "sun";
                break;

            case 32:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.moon);
                namecard = "moon";
                break;

            case 33:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.key);
                namecard = "key";
                break;

            case 34:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.fish);
                namecard = "fish";
                break;

            case 35:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.anchor);
                namecard = "anchor";
                break;

            case 36:
                if (PlaceButton!=null) PlaceButton.setImageResource(R.drawable.cross);
                namecard = "cross";
                break;

        }
        // The name returned here is what onClick passes to showInfoshka as the dialog message.
        return namecard;
    }
}
