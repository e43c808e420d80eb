/*
 * Runs a five-card spread: each tap on the deck draws a random card from 1 to 36 that is not yet
 * in the spread, puts it in the next slot and shows its image. Cards holds the drawn numbers by
 * slot, and Ostalos holds the next slot to fill. Both are written to activity-private preferences
 * after every draw, after a clear and on destroy, and onCreate reads them back and redraws the
 * filled slots. OpoznatCarty turns a card number into its name and image; that name, or the
 * spread's own key from the help button, goes to showInfoshka, which opens dialogInfo with it.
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

public class finansoviy_uspeh_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * btn_div_1 to btn_div_5 are the five slots, and each one's index in Cards equals its slot
     * number.
     */
    ImageButton btn_koloda;
    ImageButton btn_div_1;
    ImageButton btn_div_2;
    ImageButton btn_div_3;
    ImageButton btn_div_4;
    ImageButton btn_div_5;
    private AdView mAdView;
    SharedPreferences sPref;
    /**
     * Holds card numbers 1 to 36 by slot, with -1 meaning empty. Only indices 1 to 5 are read or
     * written. Indices 0 and 6 to 16 stay -1 and matter only because GenerateCard searches the
     * whole array, where -1 can never equal a drawn card.
     */
    Integer[] Cards = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    /**
     * Next slot the deck fills, from 1 to 5. It becomes 6 once the spread is full, which makes
     * further deck taps do nothing, and only clearAll resets it to 1.
     */
    Integer Ostalos = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finansoviy_uspeh);

        // Реклама
        mAdView = findViewById(R.id.adView);
        // A default request, with no targeting set, is loaded into the banner declared in the
        // layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ImageButton btn_help = findViewById(R.id.btn_help);
        btn_help.setOnClickListener(this);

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

        // getPreferences returns a store private to this activity, so these keys cannot clash with
        // same-named keys on other screens. The defaults 1 and -1 give a fresh, empty spread on
        // first launch.
        sPref = getPreferences(MODE_PRIVATE);
        Ostalos = sPref.getInt("Ostalos", 1);
        Cards[1] = sPref.getInt("btn_div_1", -1);
        // Passing the slot's button makes OpoznatCarty set the card image; the returned name is
        // not needed here.
        if (Cards[1] != -1) { OpoznatCarty(Cards[1], btn_div_1); }
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1) { OpoznatCarty(Cards[2], btn_div_2); }
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1) { OpoznatCarty(Cards[3], btn_div_3); }
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4] != -1) { OpoznatCarty(Cards[4], btn_div_4); }
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5] != -1) { OpoznatCarty(Cards[5], btn_div_5); }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving on destroy keeps the spread across restarts. Draws and clears already save, so
        // this normally rewrites the same state.
        saveDatas();
    }

    void saveDatas(){
        // apply() writes to disk asynchronously, but later reads through the same preferences
        // object see the new values at once.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1", Cards[1]);
        ed.putInt("btn_div_2", Cards[2]);
        ed.putInt("btn_div_3", Cards[3]);
        ed.putInt("btn_div_4", Cards[4]);
        ed.putInt("btn_div_5", Cards[5]);
        ed.apply();
    }

    /**
     * This changes only memory and images. Preferences keep the old spread until the next
     * saveDatas call.
     */
    void clearAll(){
        Ostalos = 1;
        Cards[1] = -1; btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1; btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1; btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1; btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5] = -1; btn_div_5.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_clear: // Очистка всего
                clearAll();
                // This call is what makes the cleared spread survive a restart.
                saveDatas();
                break;

            case R.id.btn_help: // Смыловая нагрузка
                // The spread's own key has a matching case in dialogInfo, so it shows the
                // description of the whole spread rather than of one card.
                showInfoshka("finansoviy_uspeh");
                break;

            case R.id.btn_koloda: // Колода
                // Trace from a fresh spread: with Ostalos at 1, the tap fills slot 1 and Ostalos
                // becomes 2, and so on. The fifth tap fills slot 5 and sets Ostalos to 6, after
                // which this test fails and taps are ignored.
                if (Ostalos<=5) { // Если больше 5-ти, то ничего не делаем
                    switch (Ostalos) {
                        case 1:
                            // A slot that already holds a card keeps it, and the counter still
                            // advances past that slot.
                            if (Cards[1] == -1) {
                                GenerateCard(Cards, 1);
                                OpoznatCarty(Cards[1], btn_div_1);  }
                            break;
                        case 2:
                            if (Cards[2] == -1) {
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2], btn_div_2); }
                            break;
                        case 3:
                            if (Cards[3] == -1) {
                                GenerateCard(Cards, 3);
                                OpoznatCarty(Cards[3], btn_div_3); }
                            break;
                        case 4:
                            if (Cards[4] == -1) {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4], btn_div_4); }
                            break;
                        case 5:
                            if (Cards[5] == -1) {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5], btn_div_5); }
                            break;
                    }
                    // Вперед к следующей карте, если еще не дошли до 5-ти
                    Ostalos++; saveDatas();
                }
                break;

            case R.id.btn_div_1:
                // Taps on an empty slot are ignored. A null button makes OpoznatCarty return only
                // the card name, which becomes the dialogInfo key.
                if (Cards[1] != -1) { showInfoshka(OpoznatCarty(Cards[1], null)); }break;

            case R.id.btn_div_2:
                if (Cards[2] != -1) { showInfoshka(OpoznatCarty(Cards[2], null)); }break;

            case R.id.btn_div_3:
                if (Cards[3] != -1) { showInfoshka(OpoznatCarty(Cards[3], null)); }break;

            case R.id.btn_div_4:
                if (Cards[4] != -1) { showInfoshka(OpoznatCarty(Cards[4], null)); }break;

            case R.id.btn_div_5:
                if (Cards[5] != -1) { showInfoshka(OpoznatCarty(Cards[5], null)); }break;

            case R.id.btn_back:
                // Uses the default back handling, so the button behaves like the system Back key.
                super.onBackPressed();
                break;
        }
    }

    public void showInfoshka(String msg){//Вызов диалога
        // Each call adds a new dialogInfo instance. Giving a container id, the activity's root
        // content view, makes the DialogFragment place its view inside the activity layout rather
        // than in a separate dialog window. The transaction is not put on the back stack, so the
        // system Back key does not pop it.
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo di = new dialogInfo();
        // Отправка информации
        Bundle args = new Bundle();
        // The key name "msg" must match the one dialogInfo reads from its arguments.
        args.putString("msg", msg);
        di.setArguments(args);
        // Работа с диалогом с анимацией открытия.
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, di).commit();
    }

    /**
     * position is the slot index to fill, 1 to 5. nextInt(36) gives 0 to 35, and adding 1 maps
     * that onto card numbers 1 to 36.
     */
    public void GenerateCard(Integer[] ListingCards, int position){// Вытягивание карты, которой ещё нет в раскладе
        // A new Random is created on every draw. Arrays.asList returns a fixed-size list backed by
        // ListingCards, so contains sees the array's current contents.
        Random random = new Random();
        int card;
        List<Integer> columnList;
        columnList = Arrays.asList(ListingCards);
        card = random.nextInt(36);card++;
        // Redraws until the number is not already in the array. This activity never holds more
        // than five of the 36 numbers, so a free number always exists and the loop ends. For
        // example, with slots holding 3 and 17, a draw of 17 is rejected and another draw follows.
        while(columnList.contains(card)) { card = random.nextInt(36);card++; }
        ListingCards[position] = card;
    }

    /**
     * Maps card numbers 1 to 36 to the names dialogInfo uses as keys; for example, 14 gives "fox".
     * When OverlapImage is non-null it also sets that card's drawable on it; with null it only
     * returns the name. Numbers outside 1 to 36, including -1, return the empty string and leave
     * any image unchanged.
     */
    public String OpoznatCarty(int NumberCard, ImageButton OverlapImage){

        String _result = "";

        switch (NumberCard){
            case 1: _result = "rider";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.rider); } break;
            case 2: _result = "clover";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.clover); } break;
            case 3: _result = "ship";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.ship); } break;
            case 4: _result = "house";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.house); } break;
            case 5: _result = "tree";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.tree); } break;
            case 6: _result = "clouds";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.clouds); } break;
            case 7: _result = "snake";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.snake); } break;
            case 8: _result = "coffin";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.coffin); } break;
            case 9: _result = "bouquet";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.bouquet); } break;
            case 10: _result = "scythe";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.scythe); } break;
            case 11: _result = "whip";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.whip); } break;
            case 12: _result = "birds";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.birds); } break;
            case 13: _result = "child";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.child); } break;
            case 14: _result = "fox";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.fox); } break;
            case 15: _result = "bear";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.bear); } break;
            case 16: _result = "star";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.star); } break;
            case 17: _result = "stork";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.stork); } break;
            case 18: _result = "dog";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.dog); } break;
            case 19: _result = "tower";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.tower); } break;
            case 20: _result = "garden";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.garden); } break;
            case 21: _result = "mountain";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.mountain); } break;
            case 22: _result = "crossroad";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.crossroad); } break;
            case 23: _result = "mice";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.mice); } break;
            case 24: _result = "heart";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.heart); } break;
            case 25: _result = "ring";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.ring); } break;
            case 26: _result = "book";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.book); } break;
            case 27: _result = "letter";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.letter); } break;
            case 28: _result = "man";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.man); } break;
            case 29: _result = "woman";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.woman); } break;
            case 30: _result = "lily";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.lily); } break;
            case 31: _result = "sun";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.sun); } break;
            case 32: _result = "moon";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.moon); } break;
            case 33: _result = "key";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.key); } break;
            case 34: _result = "fish";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.fish); } break;
            case 35: _result = "anchor";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.anchor); } break;
            case 36: _result = "cross";
                if (OverlapImage != null){ OverlapImage.setImageResource(R.drawable.cross); } break;
        }

        return _result;
    }
}
