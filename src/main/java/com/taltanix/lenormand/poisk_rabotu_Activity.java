/*
 * Runs a five-slot card spread: each press of the deck button draws a random card number from 1 to
 * 36 into the next slot, shows its picture and saves the spread. State lives in Cards (slot to
 * card number, -1 for empty) and Ostalos (next slot to fill). onCreate reads both from the
 * activity's private preferences. saveDatas writes them back after each draw, after a clear and in
 * onDestroy. OpoznatCarty maps a card number to its name and drawable: it paints a slot when given
 * a button, and with null it only returns the name that a tapped slot passes to showInfoshka.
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
 * A single activity is the click listener for all eight buttons, and onClick tells them apart by
 * view id.
 */
public class poisk_rabotu_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Handle to this activity's own preferences file; saveDatas fetches it again before each
     * write.
     */
    SharedPreferences sPref;
    /**
     * Banner ad view; one request is built and loaded in onCreate.
     */
    private AdView mAdView;

    /*
     Cards нужны, чтобы хранить номера выпавших карт.
     Вместо пустоты карты хранят -1.
     0 элемент не используется.
     Нумерация начинается с единицы.
   */
    Integer[] Cards = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

    /**
     * Ranges from 1 to 6: after the fifth draw it is 6, and onClick ignores further deck presses
     * until clearAll sets it back to 1.
     */
    Integer Ostalos =1; //Номер следующей вытаскиваемой карты. По умолчанию 1-я. В процессе увеличивается.

    /**
     * Kept as a field, like the slot buttons, so other methods can reach the views found in
     * onCreate.
     */
    ImageButton btn_koloda;
    /**
     * Slot buttons btn_div_1 to btn_div_5 match Cards[1] to Cards[5] and the preference keys of
     * the same names; clearAll repaints them and OpoznatCarty paints drawn cards on them.
     */
    ImageButton btn_div_1;
    ImageButton btn_div_2;
    ImageButton btn_div_3;
    ImageButton btn_div_4;
    ImageButton btn_div_5;


    /**
     * Wires every button to this listener, then restores the saved spread; Ostalos defaults to 1
     * and each slot to -1, so on first launch no card is shown and the layout's own images stay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poisk_rabotu);

        // Загрузка рекламы Google
        mAdView = findViewById(R.id.adView);
        // A default request with no extra targeting is loaded into the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Help, back and clear buttons only need their listeners, so they stay local variables.
        ImageButton btn_help;
        btn_help = findViewById(R.id.btn_help);
        btn_help.setOnClickListener( this);

        Button btn_back;
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener( this);

        Button btn_clear;
        btn_clear = findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener( this);

        // The deck button gets the same listener; presses are handled in the btn_koloda case of
        // onClick.
        btn_koloda = findViewById(R.id.btn_koloda);
        btn_koloda.setOnClickListener( this);

        btn_div_1 = findViewById(R.id.btn_div_1);
        btn_div_1.setOnClickListener( this);

        btn_div_2 = findViewById(R.id.btn_div_2);
        btn_div_2.setOnClickListener( this);

        btn_div_3 = findViewById(R.id.btn_div_3);
        btn_div_3.setOnClickListener( this);

        btn_div_4 = findViewById(R.id.btn_div_4);
        btn_div_4.setOnClickListener( this);

        btn_div_5 = findViewById(R.id.btn_div_5);
        btn_div_5.setOnClickListener( this);


        //Загрузка картинок и информации о ней из памяти

        //Общая работа с файлом
        sPref  = getPreferences(MODE_PRIVATE);
        //Загружаем значение Ostalos из памяти
        Ostalos =  sPref.getInt("Ostalos",1);

        // Each slot is read under key "btn_div_N" and repainted only when a card was saved; for
        // example a stored 24 sets Cards[1] to 24 and btn_div_1 shows the heart picture.
        Cards[1] =  sPref.getInt("btn_div_1",-1);
        //загружаем картинки в нужную позицию
        if (Cards[1]!=-1) { OpoznatCarty(Cards[1],btn_div_1);}


        Cards[2] =  sPref.getInt("btn_div_2",-1);
        //загружаем картинки в нужную позицию
        if (Cards[2]!=-1) { OpoznatCarty(Cards[2],btn_div_2);}


        Cards[3] =  sPref.getInt("btn_div_3",-1);
        //загружаем картинки в нужную позицию
        if (Cards[3]!=-1) { OpoznatCarty(Cards[3],btn_div_3);}


        Cards[4] =  sPref.getInt("btn_div_4",-1);
        //загружаем картинки в нужную позицию
        if (Cards[4]!=-1) { OpoznatCarty(Cards[4],btn_div_4);}


        Cards[5] =  sPref.getInt("btn_div_5",-1);
        //загружаем картинки в нужную позицию
        if (Cards[5]!=-1) { OpoznatCarty(Cards[5],btn_div_5);}
    }

    /**
     * Writes the spread once more on teardown so the stored state matches the fields when the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveDatas();
    }



    /**
     * Stores Ostalos and the five slots under the same keys onCreate reads; only indices 1 to 5 of
     * Cards are written, the rest of the array is never stored.
     */
    void saveDatas()
    {

        //Общая работа с файлом
        sPref = getPreferences(MODE_PRIVATE);
        // All six values go through one editor so they are applied together.
        SharedPreferences.Editor ed = sPref.edit();
        //сохраняем номер следующей карты
        ed.putInt("Ostalos",Ostalos);

        //сохраняем карты по позициям
        ed.putInt("btn_div_1",Cards[1]);
        ed.putInt("btn_div_2",Cards[2]);
        ed.putInt("btn_div_3",Cards[3]);
        ed.putInt("btn_div_4",Cards[4]);
        ed.putInt("btn_div_5",Cards[5]);

        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so the click handler does not wait on disk.
        ed.apply();
    }

    /**
     * Resets the counter and empties every slot, showing the card back on each button; it does not
     * save, so the clear case in onClick calls saveDatas right after.
     */
    void clearAll()
    {
        Ostalos=1;
        Cards[1]=-1;
        btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2]=-1;
        btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3]=-1;
        btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4]=-1;
        btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5]=-1;
        btn_div_5.setImageResource(R.drawable.back_deck);
    }


    //Обработка нажатий на кнопки
    @Override
    public void onClick(View v) {
        // Each case matches one button id set up in onCreate; ids of other views are ignored.
        switch (v.getId()) {
            // возврат в другое активити
            case R.id.btn_back:
                // Leaves this screen the same way the system back key would.
                super.onBackPressed();
                break;
            // Работа с картами
            case R.id.btn_help:
                // The help text key "poisk_rabotu" is passed as the dialog message.
                showInfoshka("poisk_rabotu");
                break;
            case R.id.btn_clear:
                clearAll();
                // Saving at once means a restart after clearing does not bring back the old cards.
                saveDatas();
                break;
            case R.id.btn_koloda:
                // Once Ostalos has passed 5 this guard blocks further draws, so at most five cards
                // are dealt per spread.
                if (Ostalos<=5) { //5 - количество ячеек

                    // Picks the slot by Ostalos; a slot is filled only while it still holds -1,
                    // but the counter advances and is saved either way. Example: with Ostalos 3
                    // and Cards[3] equal to -1, GenerateCard might write 24, btn_div_3 shows the
                    // heart, Ostalos becomes 4 and both are saved.
                    switch (Ostalos) {
                        case 1:
                            //можем работать если данная позиция еще не заполнена
                            if (Cards[1] == -1) {
                                //генерируем случайную карту для позиции
                                GenerateCard(Cards, 1);
                                //Опознаем карты
                                // Отображаем картинки
                                OpoznatCarty(Cards[1],btn_div_1);
                            }
                            // Each case breaks so only the slot named by Ostalos is touched on one
                            // press.
                            break;
                        case 2:
                            if (Cards[2] == -1) {
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2],btn_div_2);
                            }
                            break;
                        case 3:
                            if (Cards[3] == -1) {
                                GenerateCard(Cards, 3);
                                OpoznatCarty(Cards[3],btn_div_3);
                            }
                            break;
                        case 4:
                            if (Cards[4] == -1) {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4],btn_div_4);
                            }
                            break;
                        case 5:
                            if (Cards[5] == -1) {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5],btn_div_5);
                            }
                            break;
                    }

                    //увеличиваем количество разыгранных карт
                    Ostalos = Ostalos + 1;
                    //Записываем текущие настройки
                    saveDatas();
                }
                break;
            // Tapping a filled slot shows that card's name in the dialog; OpoznatCarty gets a null
            // button, so it only looks up the name without repainting. Taps on an empty slot do
            // nothing.
            case R.id.btn_div_1:
                if (Cards[1]!=-1)
                    showInfoshka(OpoznatCarty(Cards[1],null));
                break;
            case R.id.btn_div_2:
                if (Cards[2]!=-1)
                    showInfoshka(OpoznatCarty(Cards[2],null));
                break;
            case R.id.btn_div_3:
                if (Cards[3]!=-1)
                    showInfoshka(OpoznatCarty(Cards[3],null));
                break;
            case R.id.btn_div_4:
                if (Cards[4]!=-1)
                    showInfoshka(OpoznatCarty(Cards[4],null));
                break;
            case R.id.btn_div_5:
                if (Cards[5]!=-1)
                    showInfoshka(OpoznatCarty(Cards[5],null));
                break;
            //end работа с картами
        }
    }




    /**
     * Creates a new dialogInfo fragment on every call and adds it over the activity's root content
     * view with an open transition, so repeated taps stack several fragments.
     */
    public void showInfoshka(String textInfo)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();

        // создаем пакет и передаем его фрагменту
        Bundle bundle = new Bundle(); // bundle нужен для передачи данных в Dialog
        // The text travels in the fragment's arguments under the key "msg".
        bundle.putString("msg", textInfo);
        // передаем его фрагменту
        infoshka.setArguments(bundle);

        //preparation fragment
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // start animation
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // выводим на главный layout
        ft.add(android.R.id.content, infoshka ).commit();
    }




    /*
    входных параметров два.
    1 - Это массив рассматриваемых карт.
    2 - Позиция в массиве, в которую записывается новая карта.
    Генерируется номер карты, которого еще нет в массиве.
    */
    public void GenerateCard(Integer[] Array_rass_kart, int position) {

        //1. Записываем рассматриваемые карты в массив
        List<Integer> arrayList_reass_cards = Arrays.asList(Array_rass_kart);

        //2. Генерация Чисел
        Random random_cards = new Random();

        // nextInt(36) gives 0 to 35, so adding 1 yields 1 to 36, the same range OpoznatCarty
        // handles. The list from Arrays.asList is a view of the same array and contains compares
        // boxed Integers by value, so the loop below redraws until the number sits in no slot; the
        // -1 placeholders never match. Only five slots are ever filled out of 36 values, so a free
        // number exists.
        int random=random_cards.nextInt(36)+ 1;

        //3. Проверка - содержится ли сгенерированное число в рассматриваемом массиве
        while (arrayList_reass_cards.contains(random))
        {random=random_cards.nextInt(36)+ 1;}

        //4. Назначаем число
        Array_rass_kart[position] = random;
    }






    //Опознаем выпавшую карту
    public String OpoznatCarty (int tipcarty,ImageButton imageButton)
    {
        // Stays empty for any number outside 1 to 36, such as -1, and then no picture is set
        // either.
        String Carty = "";

        // Each case pairs one card number with its name string and a drawable of the same name;
        // the name is what tapped slots send to showInfoshka.
        switch (tipcarty) {
            case 1:
                Carty ="rider";
                // The button is repainted only when one is given, so a null argument makes the
                // call a pure name lookup.
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.rider);
                }
                break;
            case 2:
                Carty ="clover";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.clover);
                }
                break;
            case 3:
                Carty ="ship";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.ship);
                }
                break;
            case 4:
                Carty ="house";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.house);
                }
                break;
            // Numbers 1 to 36 follow one fixed order; changing it would change which picture a
            // saved number shows after a restart.
            case 5:
                Carty ="tree";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.tree);
                }
                break;
            case 6:
                Carty ="clouds";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.clouds);
                }
                break;
            case 7:
                Carty ="snake";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.snake);
                }
                break;
            case 8:
                Carty ="coffin";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.coffin);
                }
                break;
            case 9:
                Carty ="bouquet";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.bouquet);
                }
                break;
            case 10:
                Carty ="scythe";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.scythe);
                }
                break;
            case 11:
                Carty ="whip";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.whip);
                }
                break;
            case 12:
                Carty ="birds";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.birds);
                }
                break;
            case 13:
                Carty ="child";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.child);
                }
                break;
            case 14:
                Carty ="fox";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.fox);
                }
                break;
            case 15:
                Carty ="bear";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.bear);
                }
                break;
            case 16:
                Carty ="star";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.star);
                }
                break;
            case 17:
                Carty ="stork";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.stork);
                }
                break;
            case 18:
                Carty ="dog";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.dog);
                }
                break;
            case 19:
                Carty ="tower";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.tower);
                }
                break;
            case 20:
                Carty ="garden";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.garden);
                }
                break;
            case 21:
                Carty ="mountain";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.mountain);
                }
                break;
            case 22:
                Carty ="crossroad";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.crossroad);
                }
                break;
            case 23:
                Carty ="mice";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.mice);
                }
                break;
            case 24:
                Carty ="heart";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.heart);
                }
                break;
            case 25:
                Carty ="ring";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.ring);
                }
                break;
            case 26:
                Carty ="book";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.book);
                }
                break;
            case 27:
                Carty ="letter";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.letter);
                }
                break;
            case 28:
                Carty ="man";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.man);
                }
                break;
            case 29:
                Carty ="woman";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.woman);
                }
                break;
            case 30:
                Carty ="lily";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.lily);
                }
                break;
            case 31:
                Carty ="sun";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.sun);
                }
                break;
            case 32:
                Carty ="moon";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.moon);
                }
                break;
            case 33:
                Carty ="key";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.key);
                }
                break;
            case 34:
                Carty ="fish";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.fish);
                }
                break;
            case 35:
                Carty ="anchor";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.anchor);
                }
                break;
            // 36 is the highest number GenerateCard can produce, so this is the last card that can
            // be drawn.
            case 36:
                Carty ="cross";
                if (imageButton!=null) {
                    imageButton.setImageResource(R.drawable.cross);
                }
                break;
        }
        // возвращаем имя карты
        return Carty;
    }

}
