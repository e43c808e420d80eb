/*
 * Runs a five-card spread. Each tap on the deck button draws a random card number from 1 to 36
 * that is not already on the table and shows its picture at the next empty position, going from
 * position 1 to 5. The card numbers live in the Cards array and the next position lives in
 * Ostalos. Both are written to this activity's own preferences after every deal or clear and on
 * destroy, and onCreate reads them back, so the spread survives restarts. Tapping a dealt card or
 * the help button opens a dialogInfo fragment with a text key: the card's name from OpoznatCarty,
 * or the spread's own key.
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

public class lubov_toska_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Has 17 slots, but only indices 1 to 5 are used here; index 0 and indices 6 to 16 stay -1.
     * Drawn numbers are 1 to 36, so those -1 entries never match a draw in GenerateCard's
     * duplicate check.
     */
    Integer[] Cards = new Integer[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};  //номера карт на позициях стола: Cards[1] - карта на позиции 1, -1 - позиция пуста
    ImageButton btn_koloda;
    ImageButton btn_div_1,btn_div_2,btn_div_3,btn_div_4,btn_div_5;//кнопки-разворотки для 5 карт, на которых будут выпадать картинки
    /**
     * Acts as the number of the position the next deck tap fills: 1 before any deal and 6 after
     * the fifth. At 6 the deck button does nothing until clearAll resets it.
     */
    Integer Ostalos = 1;  //счетчик разложенных карт на столе
    SharedPreferences sPref;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lubov_toska);

        // Requests a banner ad for adView; nothing else in the activity depends on it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The activity itself handles every click, and onClick tells the buttons apart by view id.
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

        // getPreferences gives a store tied to this activity class, so these key names do not
        // clash with other activities that use the same names. The defaults (1 and -1) give an
        // empty spread on first launch.
        sPref = getPreferences(MODE_PRIVATE);// загрузка сохранённого результата
        Ostalos = sPref.getInt("Ostalos", 1);
        Cards[1] = sPref.getInt("btn_div_1", -1);
        // Only dealt positions get their picture redrawn; an empty position keeps its current
        // image.
        if (Cards[1] != -1) OpoznatCarty(Cards[1], btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1) OpoznatCarty(Cards[2], btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1) OpoznatCarty(Cards[3], btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4] != -1) OpoznatCarty(Cards[4], btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5] != -1) OpoznatCarty(Cards[5], btn_div_5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves after super.onDestroy; deck and clear taps already save, so this usually writes
        // the same state again.
        saveDatas();
    }

    /**
     * Writes the counter and positions 1 to 5 under the same keys onCreate reads. A key renamed
     * here must be renamed there too, or the saved spread is not found.
     */
    void saveDatas(){
        //Сохраняем наши результаты
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1",Cards[1]);
        ed.putInt("btn_div_2",Cards[2]);
        ed.putInt("btn_div_3",Cards[3]);
        ed.putInt("btn_div_4",Cards[4]);
        ed.putInt("btn_div_5",Cards[5]);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the UI thread does not wait.
        ed.apply();
    }

    /**
     * Returns the table to its start state: the counter goes to 1 so the next deal lands on
     * position 1, every position is emptied, and each card is turned face down with the back_deck
     * picture. It does not save; the caller follows with saveDatas.
     */
    void clearAll(){
        Ostalos = 1;
        Cards[1] = -1;//"обнуляем" все 5 карт и возвращаем им рубашку
        btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1;
        btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1;
        btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1;
        btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5] = -1;
        btn_div_5.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_koloda:
                // Once all five positions are dealt, Ostalos is 6 and further deck taps are
                // ignored.
                if (Ostalos <= 5) {
                    switch (Ostalos) {
                        case 1:
                            // Keeps an already dealt card from being replaced; the counter still
                            // advances below.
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
                    } //конец case по Ostalos

                    // Advancing after the switch moves dealing to the next position; for example,
                    // Ostalos 3 deals position 3 and becomes 4.
                    Ostalos = Ostalos + 1;
                    // Saving right away keeps the dealt card even if the activity ends without
                    // onDestroy.
                    saveDatas();
                }
                break;

            case R.id.btn_div_1:
                // A tap on an empty position does nothing; a dealt one looks up its name and shows
                // it in the info dialog.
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

            case R.id.btn_div_4:
                if (Cards[4] != -1){
                    showInfoshka(OpoznatCarty(Cards[4], null));
                }
                break;

            case R.id.btn_div_5:
                if (Cards[5] != -1){
                    showInfoshka(OpoznatCarty(Cards[5], null));
                }
                break;

            case R.id.btn_help:
                // The help dialog receives the spread's key instead of a card name.
                showInfoshka("lubov_toska");
                break;
            case R.id.btn_back:
                // Calls the default back handling, which closes this activity.
                super.onBackPressed();
                break;

            case R.id.btn_clear:
                // clearAll only changes memory and views, so the save that follows stores the
                // empty spread.
                clearAll();
                saveDatas();
                break;
        }
    }

    /**
     * Builds a new dialogInfo fragment, passes txt under the "msg" argument key, and adds the
     * fragment over the activity's root content view with the fragment-open transition.
     */
    public void showInfoshka(String txt){
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo dlg = new dialogInfo();
        Bundle bundle = new Bundle();
        bundle.putString("msg", txt);
        dlg.setArguments(bundle);
        android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(android.R.id.content, dlg).commit();
    }




    /**
     * Puts a random card number from 1 to 36 into Cards[i], choosing one that no other slot holds.
     * For example, with Cards[1] = 24, a draw of 24 is rejected and the draw repeats until another
     * number comes up. At most four of the 36 numbers are already taken when this runs, so the
     * loop ends quickly in practice.
     */
    public void GenerateCard(Integer[] Cards, int i){
        int rnd;
        // Arrays.asList gives a list backed by the array, so contains sees the live card numbers;
        // the int draw is boxed and compared by value.
        List<Integer> list = Arrays.asList(Cards);
        Random random = new Random();
        // nextInt(36) yields 0 to 35, and adding 1 gives the card numbers 1 to 36 that
        // OpoznatCarty knows.
        rnd  = random.nextInt(36) + 1;
        while (list.contains(rnd)){
            rnd = random.nextInt(36) + 1; //случайно генерим карту
        }
        Cards[i] = rnd;

    }


    /**
     * Maps a card number from 1 to 36 to its name key and, when div is not null, sets that card's
     * picture on the button. Card taps pass null to get the name only. A number outside 1 to 36
     * returns an empty string and leaves the button unchanged.
     */
    public String OpoznatCarty(int rnd, ImageButton div){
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
        // The name returned here is the text key that showInfoshka passes to the card's dialog.
        return  lineMessage;
    }//конец Опознавания карты по цифре
}//конец класса
