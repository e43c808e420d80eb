/*
 * Runs a three-card spread. The deck button deals a random card number from 1 to 36, never one
 * already on the table, to positions 1, 2 and 3 in turn and shows its picture. The Cards array and
 * the next-position counter Ostalos are saved to this activity's own preferences after each deal
 * or clear and on destroy; onCreate restores them and redraws the dealt cards. Tapping a dealt
 * card opens a dialogInfo fragment with the card's name from OpoznatCarty, and the help button
 * opens one with the spread's key.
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

public class lubov_tri_tayni_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only indices 1 to 3 hold cards in this spread; the other 14 slots stay -1, which never
     * equals a drawn number from 1 to 36.
     */
    Integer[] Cards = new Integer[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};  //номера карт на позициях стола: Cards[1] - карта на позиции 1, -1 - позиция пуста
    ImageButton btn_koloda;
    ImageButton btn_div_1,btn_div_2,btn_div_3;//кнопки-разворотки для 3 карт, на которых будут выпадать картинки
    /**
     * Holds the position the next deck tap fills. It runs 1, 2, 3 and reaches 4 after the last
     * deal, after which the deck is ignored until the spread is cleared.
     */
    Integer Ostalos = 1;  //счетчик разложенных карт на столе
    SharedPreferences sPref;


    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lubov_tri_tayni);

        // Loads a banner ad into adView; no other code here uses it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // All clicks come back to onClick, which switches on the view id.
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

        // Preferences from getPreferences belong to this activity class alone, so "Ostalos" and
        // "btn_div_1" here are separate from the same keys in other spread activities. First
        // launch gets the defaults: counter 1 and all positions empty.
        sPref = getPreferences(MODE_PRIVATE);// загрузка сохранённого результата
        Ostalos = sPref.getInt("Ostalos", 1);
        Cards[1] = sPref.getInt("btn_div_1", -1);
        // A restored card number has its picture redrawn; -1 means not dealt, and that button is
        // left as it is.
        if (Cards[1] != -1) OpoznatCarty(Cards[1], btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1) OpoznatCarty(Cards[2], btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1) OpoznatCarty(Cards[3], btn_div_3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the current spread on destroy as well, although every deal and clear has already
        // saved it.
        saveDatas();
    }

    /**
     * Key names must match those read in onCreate; only positions 1 to 3 are stored.
     */
    void saveDatas(){
        //Сохраняем наши результаты
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1",Cards[1]);
        ed.putInt("btn_div_2",Cards[2]);
        ed.putInt("btn_div_3",Cards[3]);
        // apply updates memory immediately and writes to disk asynchronously.
        ed.apply();
    }

    /**
     * Resets to an empty spread with the next deal at position 1, and turns all three cards face
     * down with back_deck. It changes only memory and views; onClick saves afterwards.
     */
    void clearAll(){
        Ostalos = 1;
        Cards[1] = -1;//"обнуляем" все 3 карты и возвращаем им рубашку
        btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1;
        btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1;
        btn_div_3.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_koloda:
                // A counter above 3 means all cards are out, so extra deck taps change nothing.
                if (Ostalos <= 3) {
                    switch (Ostalos) {
                        case 1:
                            // A filled position is never dealt again; on such a tap only the
                            // counter moves on.
                            if (Cards[1] == -1) {
                                GenerateCard(Cards, 1); //случайно генерим карту и добавляем в массив Cards с номером 1
                                OpoznatCarty(Cards[1], btn_div_1);    //выставляем ее на стол 1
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
                    } //конец case по Ostalos

                    // Moves dealing to the next position; for example, after dealing position 2
                    // the counter becomes 3.
                    Ostalos = Ostalos + 1;
                    // Saving immediately keeps a dealt card if the process ends without onDestroy.
                    saveDatas();
                }
                break;

            case R.id.btn_div_1:
                // Only a dealt card opens a dialog.
                if (Cards[1] != -1){
                    showInfoshka(OpoznatCarty(Cards[1], null)); //передаем null в качестве кнопки, потому что мы не хотим чтобы карта поменяла изображение
                }
                break;

            case R.id.btn_div_2:
                if (Cards[2] != -1){
                    showInfoshka(OpoznatCarty(Cards[2], null));
                }
                break;

            case R.id.btn_div_3:
                if (Cards[3] != -1){
                    showInfoshka(OpoznatCarty(Cards[3], null));
                }
                break;

            case R.id.btn_help:
                // Help shows the spread's own text key, not a card name.
                showInfoshka("tri_tayni");
                break;
            case R.id.btn_back:
                // Default back handling, which finishes this screen.
                super.onBackPressed();
                break;

            case R.id.btn_clear:
                // Clears and then saves, so reopening the screen shows the empty spread.
                clearAll();
                saveDatas();
                break;
        }
    }

    /**
     * Wraps txt in a Bundle as "msg" for a new dialogInfo and adds the fragment to
     * android.R.id.content, the activity's root view, with the fragment-open transition.
     */
    public void showInfoshka(String txt){
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo dlg = new dialogInfo();
        Bundle bundle = new Bundle();
        bundle.putString("msg", txt);
        dlg.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, dlg).commit();
    }


    /**
     * Draws until the number is absent from Cards, then stores it at index i. For example, with 7
     * at position 1 and 30 at position 2, draws of 7 or 30 are repeated and a draw of 12 is
     * stored. At most two numbers are already taken when this runs.
     */
    public void GenerateCard(Integer[] Cards, int i){
        int rnd;
        // The list is backed by Cards itself, so it sees the current numbers without copying them.
        List<Integer> list = Arrays.asList(Cards);
        Random random = new Random();
        // nextInt gives 0 to 35, and adding 1 gives the range 1 to 36 that OpoznatCarty handles.
        rnd  = random.nextInt(36) + 1;
        while (list.contains(rnd)){
            rnd = random.nextInt(36) + 1; //случайно генерим карту
        }
        Cards[i] = rnd;
    }

    /**
     * Returns the name key for card number rnd and, if div is given, shows the matching drawable
     * on it. Deal and restore pass a button; card taps pass null. Numbers outside 1 to 36 give an
     * empty string and no image change.
     */
    public String OpoznatCarty(int rnd, ImageButton div){
        // Stays empty for any number that has no case.
        String lineMessage = "";
        switch (rnd){
            case 1: lineMessage="rider";
                if(div != null)
                    div.setImageResource(R.drawable.rider);
                break;

            case 2: lineMessage="clover";
                if(div != null)
                    div.setImageResource(R.drawable.clover);
                break;

            case 3: lineMessage = "ship";
                if(div != null)
                    div.setImageResource(R.drawable.ship);
                break;

            case 4: lineMessage = "house";
                if(div != null)
                    div.setImageResource(R.drawable.house);
                break;

            case 5: lineMessage = "tree";
                if(div != null)
                    div.setImageResource(R.drawable.tree);
                break;

            case 6: lineMessage = "clouds";
                if(div != null)
                    div.setImageResource(R.drawable.clouds);
                break;

            case 7: lineMessage = "snake";
                if(div != null)
                    div.setImageResource(R.drawable.snake);
                break;

            case 8: lineMessage = "coffin";
                if(div != null)
                    div.setImageResource(R.drawable.coffin);
                break;

            case 9: lineMessage = "bouquet";
                if(div != null)
                    div.setImageResource(R.drawable.bouquet);
                break;

            case 10: lineMessage = "scythe";
                if(div != null)
                    div.setImageResource(R.drawable.scythe);
                break;

            case 11: lineMessage = "whip";
                if(div != null)
                    div.setImageResource(R.drawable.whip);
                break;

            case 12: lineMessage = "birds";
                if(div != null)
                    div.setImageResource(R.drawable.birds);
                break;

            case 13: lineMessage = "child";
                if(div != null)
                    div.setImageResource(R.drawable.child);
                break;

            case 14: lineMessage = "fox";
                if(div != null)
                    div.setImageResource(R.drawable.fox);
                break;

            case 15: lineMessage = "bear";
                if(div != null)
                    div.setImageResource(R.drawable.bear);
                break;

            case 16: lineMessage = "star";
                if(div != null)
                    div.setImageResource(R.drawable.star);
                break;

            case 17: lineMessage = "stork";
                if(div != null)
                    div.setImageResource(R.drawable.stork);
                break;

            case 18: lineMessage = "dog";
                if(div != null)
                    div.setImageResource(R.drawable.dog);
                break;

            case 19: lineMessage = "tower";
                if(div != null)
                    div.setImageResource(R.drawable.tower);
                break;

            case 20: lineMessage = "garden";
                if(div != null)
                    div.setImageResource(R.drawable.garden);
                break;

            case 21: lineMessage = "mountain";
                if(div != null)
                    div.setImageResource(R.drawable.mountain);
                break;

            case 22: lineMessage = "crossroad";
                if(div != null)
                    div.setImageResource(R.drawable.crossroad);
                break;

            case 23: lineMessage = "mice";
                if(div != null)
                    div.setImageResource(R.drawable.mice);
                break;

            case 24: lineMessage = "heart";
                if(div != null)
                    div.setImageResource(R.drawable.heart);
                break;

            case 25: lineMessage = "ring";
                if(div != null)
                    div.setImageResource(R.drawable.ring);
                break;

            case 26: lineMessage = "book";
                if(div != null)
                    div.setImageResource(R.drawable.book);
                break;

            case 27: lineMessage = "letter";
                if(div != null)
                    div.setImageResource(R.drawable.letter);
                break;

            case 28: lineMessage = "man";
                if(div != null)
                    div.setImageResource(R.drawable.man);
                break;

            case 29: lineMessage = "woman";
                if(div != null)
                    div.setImageResource(R.drawable.woman);
                break;

            case 30: lineMessage = "lily";
                if(div != null)
                    div.setImageResource(R.drawable.lily);
                break;

            case 31: lineMessage = "sun";
                if(div != null)
                    div.setImageResource(R.drawable.sun);
                break;

            case 32: lineMessage = "moon";
                if(div != null)
                    div.setImageResource(R.drawable.moon);
                break;

            case 33: lineMessage = "key";
                if(div != null)
                    div.setImageResource(R.drawable.key);
                break;

            case 34: lineMessage = "fish";
                if(div != null)
                    div.setImageResource(R.drawable.fish);
                break;

            case 35: lineMessage = "anchor";
                if(div != null)
                    div.setImageResource(R.drawable.anchor);
                break;

            case 36: lineMessage = "cross";
                if(div != null)
                    div.setImageResource(R.drawable.cross);
                break;
        }//конец switch
        // When a card is tapped, this string becomes the dialog's text key.
        return  lineMessage;
    }//конец Опознавания карты по цифре

}//конец класса
