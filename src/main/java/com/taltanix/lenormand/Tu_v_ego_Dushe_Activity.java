/*
 * Runs an eleven-position card spread. Each tap on the deck button draws a random card number from
 * 1 to 36 that is not already on the table and puts it in the next position in order, showing its
 * picture. A tap on a filled position opens a dialogInfo fragment whose topic is that card's name.
 * The drawn numbers live in Cards, and the next position to fill lives in Ostalos. Both are
 * written to the activity's private preferences after every draw, on clear and in onDestroy, and
 * onCreate reads them back, so a spread survives restarts. OpoznatCarty is the one map from card
 * number to name and image, used both to draw a button and to build a dialog topic.
 */
package com.taltanix.lenormand;

import android.content.SharedPreferences;
import android.os.Bundle;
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
 * Registers itself as the click listener for every button in onCreate, so all taps arrive in
 * onClick and are told apart by view id.
 */
public class Tu_v_ego_Dushe_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Slot i (1..11) holds the card number shown on btn_div_i, or -1 when empty. Index 0 and
     * indexes 12 to 16 are never written and stay -1. That value lies outside 1..36, so it never
     * blocks a draw in GenerateCard.
     */
    Integer[] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};//массив индексов карт
    /**
     * Position the next deck tap fills, counting from 1. It grows by one per deck tap up to 12,
     * after which deck taps do nothing until clearAll sets it back to 1.
     */
    Integer Ostalos = 1;//карт осталось на руках
    SharedPreferences sPref;
    private AdView mAdView;

    ImageButton btn_koloda, btn_div_1, btn_div_2, btn_div_3,btn_div_4,btn_div_5, btn_div_6, btn_div_7,btn_div_8,btn_div_9, btn_div_10, btn_div_11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_v_ego_dushe);

        //Реклама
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
        btn_div_10 = findViewById(R.id.btn_div_10);
        btn_div_10.setOnClickListener(this);
        btn_div_11 = findViewById(R.id.btn_div_11);
        btn_div_11.setOnClickListener(this);

        //чтение и отображение карт
        sPref=getPreferences(MODE_PRIVATE);
        // The defaults 1 and -1 equal the fresh-spread values, so a first launch with no saved
        // keys starts empty. Only slots that hold a card get their image set; empty buttons are
        // left untouched.
        Ostalos = sPref.getInt("Ostalos", 1);
        Cards[1] = sPref.getInt("btn_div_1", -1);
        if (Cards[1]!=-1) OpoznatCarty(Cards[1],btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2]!=-1) OpoznatCarty(Cards[2],btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3]!=-1) OpoznatCarty(Cards[3],btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4]!=-1) OpoznatCarty(Cards[4],btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5]!=-1) OpoznatCarty(Cards[5],btn_div_5);
        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (Cards[6]!=-1) OpoznatCarty(Cards[6],btn_div_6);
        Cards[7] = sPref.getInt("btn_div_7", -1);
        if (Cards[7]!=-1) OpoznatCarty(Cards[7],btn_div_7);
        Cards[8] = sPref.getInt("btn_div_8", -1);
        if (Cards[8]!=-1) OpoznatCarty(Cards[8],btn_div_8);
        Cards[9] = sPref.getInt("btn_div_9", -1);
        if (Cards[9]!=-1) OpoznatCarty(Cards[9],btn_div_9);
        Cards[10] = sPref.getInt("btn_div_10", -1);
        if (Cards[10]!=-1) OpoznatCarty(Cards[10],btn_div_10);
        Cards[11] = sPref.getInt("btn_div_11", -1);
        if (Cards[11]!=-1) OpoznatCarty(Cards[11],btn_div_11);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the spread once more as the activity goes away. Draws and clears already save
        // when they happen, so this normally rewrites the same values.
        saveDatas();
    }

    //сохранение настроечных данных
    void saveDatas(){
        // Keys match the ones onCreate reads. apply() updates the in-memory preferences at once
        // and writes to disk in the background, so the UI thread does not wait.
        sPref=getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed=sPref.edit();
        ed.putInt("Ostalos",Ostalos);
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
        ed.putInt("btn_div_11", Cards[11]);
        ed.apply();
    }

    //очистка расклада от карт
    void clearAll(){
        // Puts back the same values a first launch reads and shows the back_deck image on all
        // eleven buttons. The btn_clear branch saves right after, so the empty spread is stored at
        // once.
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
        Cards[10] = -1; btn_div_10.setImageResource(R.drawable.back_deck);
        Cards[11] = -1; btn_div_11.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back: super.onBackPressed(); break;
            // The help topic is a fixed key for this spread, shown through the same dialog used
            // for cards.
            case R.id.btn_help: showInfoshka("lubov_Tu_v_ego_Dushe");break;
            case R.id.btn_clear: clearAll(); saveDatas(); break;
            // Deck taps fill positions 1 to 11 in order. If the position named by Ostalos already
            // holds a card, no card is drawn, but the counter still advances and is saved.
            // Example: on a fresh spread the first tap draws into slot 1 and leaves Ostalos at 2.
            // The eleventh tap fills slot 11 and leaves 12, after which this branch is skipped.
            case R.id.btn_koloda:  if(Ostalos<=11) {
                switch (Ostalos) {
                    case 1: if (Cards[1]==-1){GenerateCard(Cards,1); OpoznatCarty(Cards[1],btn_div_1);} break;
                    case 2: if (Cards[2]==-1){GenerateCard(Cards,2); OpoznatCarty(Cards[2],btn_div_2);} break;
                    case 3: if (Cards[3]==-1){GenerateCard(Cards,3); OpoznatCarty(Cards[3],btn_div_3);} break;
                    case 4: if (Cards[4]==-1){GenerateCard(Cards,4); OpoznatCarty(Cards[4],btn_div_4);} break;
                    case 5: if (Cards[5]==-1){GenerateCard(Cards,5); OpoznatCarty(Cards[5],btn_div_5);} break;
                    case 6: if (Cards[6]==-1){GenerateCard(Cards,6); OpoznatCarty(Cards[6],btn_div_6);} break;
                    case 7: if (Cards[7]==-1){GenerateCard(Cards,7); OpoznatCarty(Cards[7],btn_div_7);} break;
                    case 8: if (Cards[8]==-1){GenerateCard(Cards,8); OpoznatCarty(Cards[8],btn_div_8);} break;
                    case 9: if (Cards[9]==-1){GenerateCard(Cards,9); OpoznatCarty(Cards[9],btn_div_9);} break;
                    case 10: if (Cards[10]==-1){GenerateCard(Cards,10); OpoznatCarty(Cards[10],btn_div_10);} break;
                    case 11: if (Cards[11]==-1){GenerateCard(Cards,11); OpoznatCarty(Cards[11],btn_div_11);} break;
                }
                Ostalos++;
                // Saving after every tap keeps the preferences in step with the screen even if the
                // process ends without onDestroy being called.
                saveDatas();
            }break;
            // Taps on empty slots are ignored. A filled slot passes null as the button, so
            // OpoznatCarty only returns the card's name, which becomes the topic. Example:
            // Cards[1] = 24 opens topic heart.
            case R.id.btn_div_1: if (Cards[1]!=-1) showInfoshka(OpoznatCarty(Cards[1],null)); break;
            case R.id.btn_div_10: if (Cards[10]!=-1) showInfoshka(OpoznatCarty(Cards[10],null)); break;
            case R.id.btn_div_11: if (Cards[11]!=-1) showInfoshka(OpoznatCarty(Cards[11],null)); break;
            case R.id.btn_div_2: if (Cards[2]!=-1) showInfoshka(OpoznatCarty(Cards[2],null)); break;
            case R.id.btn_div_3: if (Cards[3]!=-1) showInfoshka(OpoznatCarty(Cards[3],null)); break;
            case R.id.btn_div_4: if (Cards[4]!=-1) showInfoshka(OpoznatCarty(Cards[4],null)); break;
            case R.id.btn_div_5: if (Cards[5]!=-1) showInfoshka(OpoznatCarty(Cards[5],null)); break;
            case R.id.btn_div_6: if (Cards[6]!=-1) showInfoshka(OpoznatCarty(Cards[6],null)); break;
            case R.id.btn_div_7: if (Cards[7]!=-1) showInfoshka(OpoznatCarty(Cards[7],null)); break;
            case R.id.btn_div_8: if (Cards[8]!=-1) showInfoshka(OpoznatCarty(Cards[8],null)); break;
            case R.id.btn_div_9: if (Cards[9]!=-1) showInfoshka(OpoznatCarty(Cards[9],null)); break;
            default: break;
        }
    }

    //показать всплывающее окно
    public void showInfoshka(String Tema){
        // Each call builds a new dialogInfo fragment, passes the topic under the key msg and adds
        // it over the activity's whole content area with the open transition. Repeated taps each
        // add another fragment.
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg",Tema);//присваиваем тему
        infoshka.setArguments(args);
        android.support.v4.app.FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, infoshka).commit();
    }

    //генерит карту по экранной кнопке
    public void GenerateCard(Integer[] Cards, int position) {
        // Arrays.asList wraps the array without copying it, so contains checks the live contents
        // of Cards. Empty slots hold -1 and never match a number in 1..36.
        List<Integer> carty = Arrays.asList(Cards);//заносим считывание принятых данных в лист для дальнейшей генерации
        Random random = new Random();
        int next;
        // nextInt(36) gives 0..35, and adding 1 yields card numbers 1..36, the range OpoznatCarty
        // knows. The loop redraws while the number is already on the table. At most 11 cards are
        // ever drawn, so the loop always has free numbers. Example: when drawing the eleventh
        // card, 10 numbers are taken and each try succeeds with probability 26/36.
        next = random.nextInt(36)+1;
        while (carty.contains(next)) next = random.nextInt(36) + 1;
        Cards[position]=next;
    }

    //опознать карту и отобразить ее на экране
    public String OpoznatCarty(int Card, ImageButton NaExran){
        // Returns the card's name for numbers 1 to 36 and sets the matching drawable on NaExran
        // when it is not null. Any other number, such as -1, returns an empty string and changes
        // no image. The name doubles as the dialog topic, so it has to match the strings
        // allCardsActivity sends.
        String tem = "";
        switch (Card){
            case 1:  tem = "rider";if(NaExran!=null) NaExran.setImageResource(R.drawable.rider);break;
            case 2:  tem = "clover";if(NaExran!=null) NaExran.setImageResource(R.drawable.clover);break;
            case 3:  tem = "ship";if(NaExran!=null) NaExran.setImageResource(R.drawable.ship);break;
            case 4:  tem = "house";if(NaExran!=null) NaExran.setImageResource(R.drawable.house);break;
            case 5:  tem = "tree";if(NaExran!=null) NaExran.setImageResource(R.drawable.tree);break;
            case 6:  tem = "clouds";if(NaExran!=null) NaExran.setImageResource(R.drawable.clouds);break;
            case 7:  tem = "snake";if(NaExran!=null) NaExran.setImageResource(R.drawable.snake);break;
            case 8:  tem = "coffin";if(NaExran!=null) NaExran.setImageResource(R.drawable.coffin);break;
            case 9:  tem = "bouquet";if(NaExran!=null) NaExran.setImageResource(R.drawable.bouquet);break;
            case 10:  tem = "scythe";if(NaExran!=null) NaExran.setImageResource(R.drawable.scythe);break;
            case 11:  tem = "whip";if(NaExran!=null) NaExran.setImageResource(R.drawable.whip);break;
            case 12:  tem = "birds";if(NaExran!=null) NaExran.setImageResource(R.drawable.birds);break;
            case 13:  tem = "child";if(NaExran!=null) NaExran.setImageResource(R.drawable.child);break;
            case 14:  tem = "fox";if(NaExran!=null) NaExran.setImageResource(R.drawable.fox);break;
            case 15:  tem = "bear";if(NaExran!=null) NaExran.setImageResource(R.drawable.bear);break;
            case 16:  tem = "star";if(NaExran!=null) NaExran.setImageResource(R.drawable.star);break;
            case 17:  tem = "stork";if(NaExran!=null) NaExran.setImageResource(R.drawable.stork);break;
            case 18:  tem = "dog";if(NaExran!=null) NaExran.setImageResource(R.drawable.dog);break;
            case 19:  tem = "tower";if(NaExran!=null) NaExran.setImageResource(R.drawable.tower);break;
            case 20:  tem = "garden";if(NaExran!=null) NaExran.setImageResource(R.drawable.garden);break;
            case 21:  tem = "mountain";if(NaExran!=null) NaExran.setImageResource(R.drawable.mountain);break;
            case 22:  tem = "crossroad";if(NaExran!=null) NaExran.setImageResource(R.drawable.crossroad);break;
            case 23:  tem = "mice";if(NaExran!=null) NaExran.setImageResource(R.drawable.mice);break;
            case 24:  tem = "heart";if(NaExran!=null) NaExran.setImageResource(R.drawable.heart);break;
            case 25:  tem = "ring";if(NaExran!=null) NaExran.setImageResource(R.drawable.ring);break;
            case 26:  tem = "book";if(NaExran!=null) NaExran.setImageResource(R.drawable.book);break;
            case 27:  tem = "letter";if(NaExran!=null) NaExran.setImageResource(R.drawable.letter);break;
            case 28:  tem = "man";if(NaExran!=null) NaExran.setImageResource(R.drawable.man);break;
            case 29:  tem = "woman";if(NaExran!=null) NaExran.setImageResource(R.drawable.woman);break;
            case 30:  tem = "lily";if(NaExran!=null) NaExran.setImageResource(R.drawable.lily);break;
            case 31:  tem = "sun";if(NaExran!=null) NaExran.setImageResource(R.drawable.sun);break;
            case 32:  tem = "moon";if(NaExran!=null) NaExran.setImageResource(R.drawable.moon);break;
            case 33:  tem = "key";if(NaExran!=null) NaExran.setImageResource(R.drawable.key);break;
            case 34:  tem = "fish";if(NaExran!=null) NaExran.setImageResource(R.drawable.fish);break;
            case 35:  tem = "anchor";if(NaExran!=null) NaExran.setImageResource(R.drawable.anchor);break;
            case 36:  tem = "cross";if(NaExran!=null) NaExran.setImageResource(R.drawable.cross);break;
        }
        return tem;
    }
}
