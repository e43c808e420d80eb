/*
 * Runs a five-card daily spread from a 36-card deck. Each tap on the deck draws a distinct random
 * card number into the next of five slots and shows its face on that slot's button. Tapping a
 * filled slot opens a dialog fragment carrying the card's name. The drawn numbers and the
 * next-slot counter are kept in activity-private preferences: they are read back in onCreate and
 * written after every draw, on clear and in onDestroy, so the spread survives restarts until the
 * user clears it.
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

public class prognoz_na_den_Activity extends AppCompatActivity  implements View.OnClickListener {
/**
 * Banner ad view from the layout, loaded once in onCreate.
 */
private AdView mAdView;

    ImageButton btn_koloda;
    ImageButton btn_div_1;
    ImageButton btn_div_2;
    ImageButton btn_div_3;
    ImageButton btn_div_4;
    ImageButton btn_div_5;
    /**
     * Holds the drawn card numbers (1..36) for slots 1..5, with -1 marking an empty slot; index 0
     * and indices 6..16 are never written and stay -1. Because every unused entry is -1 and drawn
     * numbers are never below 1, those entries never collide in the duplicate check in
     * GenerateCard.
     */
    Integer[] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

    /**
     * Preferences returned by getPreferences, which are private to this activity, so the keys
     * below do not clash with other screens.
     */
    SharedPreferences sPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prognoz_na_den);

        ////////////////////////////////////////////////////////////
        mAdView = findViewById(R.id.adView);
        // The ad request is built with default settings and loaded asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ////////////////////////////////////////////////////////////

        //ИЗ МЕНЮ
        //InfoBar
        ImageButton btnInfoshka = findViewById(R.id.btn_help);
        btnInfoshka.setOnClickListener(this);
        ////////////////////////////////////////////////////////////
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


        //ОТТАЩИМ СОХРАНЕНИЯ
        sPref = getPreferences(MODE_PRIVATE);

        // Restores the next slot to fill; with nothing stored it starts at 1, which means an empty
        // spread.
        Ostalos = sPref.getInt("Ostalos", 1);

        // Each slot is restored separately, and only slots holding a card get a face image; empty
        // slots keep whatever image the layout gives them.
        Cards[1] = sPref.getInt("btn_div_1", -1);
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

    /**
     * Saving here as well keeps the spread if the activity is destroyed between taps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveDatas();
    }

    //Сохраняем разложенные карты в настройки
    void saveDatas()
    {
        // Re-reads the same preferences object onCreate uses, so saving works whenever it is
        // called.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();

        // Saves the counter together with the five slots so that, after a restore, the next deck
        // tap fills the right slot.
        ed.putInt("Ostalos", Ostalos);

        ed.putInt("btn_div_1", Cards[1]);
        ed.putInt("btn_div_2", Cards[2]);
        ed.putInt("btn_div_3", Cards[3]);
        ed.putInt("btn_div_4", Cards[4]);
        ed.putInt("btn_div_5", Cards[5]);

        // apply writes to disk in the background without blocking the UI thread; the in-memory
        // preferences update at once.
        ed.apply();
    }

    //Заполняем экран пустыми данными
    void clearAll()
    {
        // Resets the counter and empties all five slots, showing the card back on each, so the
        // next deck tap fills slot 1 again.
        Ostalos = 1;
        Cards[1] = -1; btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1; btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1; btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1; btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5] = -1; btn_div_5.setImageResource(R.drawable.back_deck);
    }

    /**
     * Position of the next slot the deck will fill, from 1 to 6; 6 means all five are drawn and
     * further deck taps are ignored until a clear.
     */
    Integer Ostalos = 1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //GO BACK
            case R.id.btn_back:
                super.onBackPressed();break;
            // Saving right after clearing stops onCreate from restoring the old spread if the app
            // is killed before onDestroy runs.
            case R.id.btn_clear: clearAll(); saveDatas(); break;

            // Нажатие на инфу про расклад
            case R.id.btn_help:
                showInfoshka("prognoz_na_den");
                break;

            //Нажатие на колоду
            case R.id.btn_koloda:
                // For example, with Ostalos at 3 a tap draws into Cards[3], perhaps 24, shows the
                // heart image on the third button, moves Ostalos to 4 and saves.
                if (Ostalos <= 5) {
                    switch (Ostalos) {
                        // A slot that already holds a card is not redrawn, but the counter below
                        // still moves past it.
                        case 1: if (Cards[1] == -1) {
                            GenerateCard(Cards, 1);
                            OpoznatCarty(Cards[1], btn_div_1);
                        } break;
                        case 2: if (Cards[2] == -1) {
                            GenerateCard(Cards, 2);
                            OpoznatCarty(Cards[2], btn_div_2);
                        } break;
                        case 3: if (Cards[3] == -1) {
                            GenerateCard(Cards, 3);
                            OpoznatCarty(Cards[3], btn_div_3);
                        } break;
                        case 4: if (Cards[4] == -1) {
                            GenerateCard(Cards, 4);
                            OpoznatCarty(Cards[4], btn_div_4);
                        } break;
                        case 5: if (Cards[5] == -1) {
                            GenerateCard(Cards, 5);
                            OpoznatCarty(Cards[5], btn_div_5);
                        } break;
                    }
                    Ostalos++;
                    // Saving after every draw means an abrupt process end loses no card.
                    saveDatas();
                }break;

            //Нажатие на любое из 5 полей - расшифруем карту в этом поле
            case R.id.btn_div_1: if (Cards[1] !=-1) showInfoshka(OpoznatCarty(Cards[1], null)); break;
            // Empty slots ignore taps; a filled slot passes its card name, with no image change
            // because the button argument is null, to the same dialog the help button uses.
            case R.id.btn_div_2: if (Cards[2] !=-1) showInfoshka(OpoznatCarty(Cards[2], null)); break;
            case R.id.btn_div_3: if (Cards[3] !=-1) showInfoshka(OpoznatCarty(Cards[3], null)); break;
            case R.id.btn_div_4: if (Cards[4] !=-1) showInfoshka(OpoznatCarty(Cards[4], null)); break;
            case R.id.btn_div_5: if (Cards[5] !=-1 ) showInfoshka(OpoznatCarty(Cards[5], null)); break;
            default: break;
        }
    }

    //Показываем расшифровку конкретной карты
    public void showInfoshka (String textdel) {
        // Builds a new dialogInfo on each call and hands it the text under the "msg" argument key.
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();

        //Передадим наш диплоговому табло сообщение из String
        Bundle b = new Bundle();
        b.putString("msg", textdel);
        infoshka.setArguments(b);

        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment is added over the activity's root content view; commit is asynchronous, so
        // it appears after the current click finishes.
        ft.add(android.R.id.content, infoshka).commit();
    }


    //////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////

    //Генерация Карты
    public void GenerateCard(Integer[] array, int position) {
        // Arrays.asList returns a list backed by the array itself, so contains sees every slot's
        // current value without copying.
        List<Integer> list = Arrays.asList(array); //Заталкиваем массив Аррэй в лист лист
        Random rand = new Random();
        int RandCard;
        do {
            // nextInt(36) yields 0..35, so adding 1 gives 1..36; if it yields 23 the card is 24,
            // and if 24 is already in some slot the loop draws again. With at most five of 36
            // values taken, a repeat is unlikely and the loop ends quickly.
            RandCard = rand.nextInt(36)+1; //Генерим номер карты из колоды в 36 карт

        } while (list.contains(RandCard));
        // Only the requested slot is written; the caller checks beforehand that it was empty.
        array[position] = RandCard;
    }

    //Расшифровка карты + подстановка изображения в поле
    public String OpoznatCarty(int kotoryicard, ImageButton btn) {
        // Stays empty for any number outside 1..36, including the empty-slot marker -1, so the
        // method returns "" and touches no button.
        String vernut = "";

        // Each case sets the card's name and, when a button is given, its matching drawable, so
        // one table serves both drawing the spread and showing a card's meaning.
        switch (kotoryicard) {
            case 1:
                vernut = "rider";
                if (btn != null) { btn.setImageResource(R.drawable.rider); }
                break;
            case 2:
                vernut = "clover";
                if (btn != null) { btn.setImageResource(R.drawable.clover); }
                break;
            case 3:
                vernut = "ship";
                if (btn != null) { btn.setImageResource(R.drawable.ship); }
                break;
            case 4:
                vernut = "house";
                if (btn != null) { btn.setImageResource(R.drawable.house); }
                break;
            case 5:
                vernut = "tree";
                if (btn != null) { btn.setImageResource(R.drawable.tree); }
                break;
            case 6:
                vernut = "clouds";
                if (btn != null) { btn.setImageResource(R.drawable.clouds); }
                break;
            case 7:
                vernut = "snake";
                if (btn != null) { btn.setImageResource(R.drawable.snake); }
                break;
            case 8:
                vernut = "coffin";
                if (btn != null) { btn.setImageResource(R.drawable.coffin); }
                break;
            case 9:
                vernut = "bouquet";
                if (btn != null) { btn.setImageResource(R.drawable.bouquet); }
                break;
            case 10:
                vernut = "scythe";
                if (btn != null) { btn.setImageResource(R.drawable.scythe); }
                break;
            case 11:
                vernut = "whip";
                if (btn != null) { btn.setImageResource(R.drawable.whip); }
                break;
            case 12:
                vernut = "birds";
                if (btn != null) { btn.setImageResource(R.drawable.birds); }
                break;
            case 13:
                vernut = "child";
                if (btn != null) { btn.setImageResource(R.drawable.child); }
                break;
            case 14:
                vernut = "fox";
                if (btn != null) { btn.setImageResource(R.drawable.fox); }
                break;
            case 15:
                vernut = "bear";
                if (btn != null) { btn.setImageResource(R.drawable.bear); }
                break;
            case 16:
                vernut = "star";
                if (btn != null) { btn.setImageResource(R.drawable.star); }
                break;
            case 17:
                vernut = "stork";
                if (btn != null) { btn.setImageResource(R.drawable.stork); }
                break;
            case 18:
                vernut = "dog";
                if (btn != null) { btn.setImageResource(R.drawable.dog); }
                break;
            case 19:
                vernut = "tower";
                if (btn != null) { btn.setImageResource(R.drawable.tower); }
                break;
            case 20:
                vernut = "garden";
                if (btn != null) { btn.setImageResource(R.drawable.garden); }
                break;
            case 21:
                vernut = "mountain";
                if (btn != null) { btn.setImageResource(R.drawable.mountain); }
                break;
            case 22:
                vernut = "crossroad";
                if (btn != null) { btn.setImageResource(R.drawable.crossroad); }
                break;
            case 23:
                vernut = "mice";
                if (btn != null) { btn.setImageResource(R.drawable.mice); }
                break;
            case 24:
                vernut = "heart";
                if (btn != null) { btn.setImageResource(R.drawable.heart); }
                break;
            case 25:
                vernut = "ring";
                if (btn != null) { btn.setImageResource(R.drawable.ring); }
                break;
            case 26:
                vernut = "book";
                if (btn != null) { btn.setImageResource(R.drawable.book); }
                break;
            case 27:
                vernut = "letter";
                if (btn != null) { btn.setImageResource(R.drawable.letter); }
                break;
            case 28:
                vernut = "man";
                if (btn != null) { btn.setImageResource(R.drawable.man); }
                break;
            case 29:
                vernut = "woman";
                if (btn != null) { btn.setImageResource(R.drawable.woman); }
                break;
            case 30:
                vernut = "lily";
                if (btn != null) { btn.setImageResource(R.drawable.lily); }
                break;
            case 31:
                vernut = "sun";
                if (btn != null) { btn.setImageResource(R.drawable.sun); }
                break;
            case 32:
                vernut = "moon";
                if (btn != null) { btn.setImageResource(R.drawable.moon); }
                break;
            case 33:
                vernut = "key";
                if (btn != null) { btn.setImageResource(R.drawable.key); }
                break;
            case 34:
                vernut = "fish";
                if (btn != null) { btn.setImageResource(R.drawable.fish); }
                break;
            case 35:
                vernut = "anchor";
                if (btn != null) { btn.setImageResource(R.drawable.anchor); }
                break;
            case 36:
                vernut = "cross";
                if (btn != null) { btn.setImageResource(R.drawable.cross); }
                break;
            // Unknown numbers fall through here, leaving the name empty and the button image
            // unchanged.
            default:
                break;
        }
        return vernut;
    }
}
