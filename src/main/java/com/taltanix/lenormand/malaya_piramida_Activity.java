/*
 * Runs a six-card draw screen: each tap on the deck button draws a random card from 36 that is not
 * already on the table and shows it in the next of six slot buttons, in slot order. Drawn cards
 * live in Cards and the next slot to fill in Ostalos, and both are written to the activity's
 * private preferences after each draw, on clear and in onDestroy, then read back in onCreate.
 * OpoznatCarty turns a card number into a name and picture, and showInfoshka opens a dialogInfo
 * fragment with that name or with the help key.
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

public class malaya_piramida_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Slots 1 to 6 hold the card number shown in btn_div_1 to btn_div_6, and -1 means the slot is
     * empty. Index 0 and indexes 7 to 16 are never written, so they stay -1.
     */
    Integer Cards[]={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * The 1-based slot the next deck tap fills, from 1 to 7. At 7 the deck is used up until
     * clearAll sets it back to 1.
     */
    Integer Ostalos = 1;

    ImageButton btn_koloda, btn_div_1, btn_div_2, btn_div_3, btn_div_4, btn_div_5, btn_div_6;

    SharedPreferences sPref;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malaya_piramida);

        // Loads a banner ad into the layout's AdView with a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ImageButton btn_Help = findViewById(R.id.btn_help);
        btn_Help.setOnClickListener(this);
        Button btn_Back = findViewById(R.id.btn_back);
        btn_Back.setOnClickListener(this);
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
        btn_div_6 = findViewById(R.id.btn_div_6);
        btn_div_6.setOnClickListener(this);

        // These are preferences private to this activity, so keys such as "Ostalos" do not clash
        // with those of other screens.
        sPref=getPreferences(MODE_PRIVATE);
        // With no saved state the default of 1 starts a new spread, and the slot defaults of -1
        // leave every slot face down.
        Ostalos = sPref.getInt("Ostalos", 1);

        // Each saved slot is put back into Cards, and its picture is redrawn only if it holds a
        // card. An empty slot keeps the image set in the layout.
        Cards[1] = sPref.getInt("btn_div_1",-1);
        if (Cards[1]!=-1)OpoznatCarty(Cards[1],btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2",-1);
        if (Cards[2]!=-1)OpoznatCarty(Cards[2],btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3",-1);
        if (Cards[3]!=-1)OpoznatCarty(Cards[3],btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4",-1);
        if (Cards[4]!=-1)OpoznatCarty(Cards[4],btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5",-1);
        if (Cards[5]!=-1)OpoznatCarty(Cards[5],btn_div_5);
        Cards[6] = sPref.getInt("btn_div_6",-1);
        if (Cards[6]!=-1)OpoznatCarty(Cards[6],btn_div_6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This save runs after super.onDestroy, so the spread is still written when the activity
        // closes between draws.
        saveDatas();
    }

    void saveDatas() {
        // Stores Ostalos and slots 1 to 6 under the keys that onCreate reads. apply writes to disk
        // in the background and does not report failure.
        sPref = this.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1", Cards[1]);
        ed.putInt("btn_div_2", Cards[2]);
        ed.putInt("btn_div_3", Cards[3]);
        ed.putInt("btn_div_4", Cards[4]);
        ed.putInt("btn_div_5", Cards[5]);
        ed.putInt("btn_div_6", Cards[6]);
        ed.apply();
    }

    /**
     * Only resets memory and images. The preferences keep the old spread until the next saveDatas
     * call.
     */
    void clearAll() {
        Ostalos = 1;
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
        Cards[6]=-1;
        btn_div_6.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        // Handles every button this activity registered. Any other id falls through the switch and
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_help:
                showInfoshka("malaya_piramida");
                break;
            case R.id.btn_clear:
                clearAll();
                // Saving right after clearAll writes the empty spread to preferences, so a restart
                // does not bring the old cards back.
                saveDatas();
                break;
            case R.id.btn_koloda:
                // Once six cards are drawn, Ostalos is 7 and further deck taps do nothing. For
                // example, with slots 1 and 2 filled Ostalos is 3, so a tap fills slot 3 and sets
                // Ostalos to 4.
                if (Ostalos <= 6) {
                    switch (Ostalos) {
                        case 1:
                            // A slot that already holds a card is not drawn again. Ostalos still
                            // moves on below, so that tap uses up the slot.
                            if (Cards[1] == -1){
                                GenerateCard(Cards, 1);
                                OpoznatCarty(Cards[1], btn_div_1);
                            }break;
                        case 2:
                            if (Cards[2] == -1){
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2], btn_div_2);
                            }break;
                        case 3:
                            if (Cards[3] == -1){
                                GenerateCard(Cards, 3);
                                OpoznatCarty(Cards[3], btn_div_3);
                            }break;
                        case 4:
                            if (Cards[4] == -1){
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4], btn_div_4);
                            }break;
                        case 5:
                            if (Cards[5] == -1){
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5], btn_div_5);
                            }break;
                        case 6:
                            if (Cards[6] == -1){
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6], btn_div_6);
                            }break;
                        default:
                            break;
                    }
                    Ostalos = Ostalos + 1;
                    // Saving after each draw keeps the preferences in step even if the activity is
                    // killed before onDestroy runs.
                    saveDatas();
                }
                break;

            case R.id.btn_div_1:
                // Passing null as the button makes OpoznatCarty only look up the name, and that
                // name is sent to the dialog. Taps on an empty slot are ignored.
                if (Cards[1] != -1) showInfoshka(OpoznatCarty(Cards[1], null));
                break;
            case R.id.btn_div_2:
                if (Cards[2] != -1) showInfoshka(OpoznatCarty(Cards[2], null));
                break;
            case R.id.btn_div_3:
                if (Cards[3] != -1) showInfoshka(OpoznatCarty(Cards[3], null));
                break;
            case R.id.btn_div_4:
                if (Cards[4] != -1) showInfoshka(OpoznatCarty(Cards[4], null));
                break;
            case R.id.btn_div_5:
                if (Cards[5] != -1) showInfoshka(OpoznatCarty(Cards[5], null));
                break;
            case R.id.btn_div_6:
                if (Cards[6] != -1) showInfoshka(OpoznatCarty(Cards[6], null));
                break;

        }
    }

    public void showInfoshka(String info) {
        // Builds a new dialogInfo on each call and passes the text under the "msg" argument.
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo Info = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg", info);
        Info.setArguments(args);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adds the fragment over the activity's root content view with an open transition. It is
        // not put on the back stack.
        fragmentTransaction.add(android.R.id.content, Info).commit();
    }

    // Draws a card number (1..36) not yet present in the array
    public void GenerateCard(Integer[] Array, int viewPos) {
        // The list is a view backed by the array, so contains sees the current slot values. Boxed
        // Integer equality matches the drawn number against the stored ones.
        List<Integer> list = Arrays.asList(Array);
        Random rand = new Random();
        int result;
        // nextInt(36) gives 0 to 35, so adding 1 gives 1 to 36, the range that OpoznatCarty maps.
        result = rand.nextInt(36) + 1;
        // The loop redraws on each repeat. At most six of the 36 numbers can be taken, so a free
        // number is always found.
        while (list.contains(result)) {
            result = rand.nextInt(36) + 1;
        }
        // The chosen number is written straight into the caller's array, so Cards holds it when
        // the caller goes on to OpoznatCarty.
        Array[viewPos] = result;
    }

    /**
     * Maps a card number from 1 to 36 to its name and, when BUT is not null, sets that card's
     * picture on BUT. For example, 24 gives "heart" and shows the heart drawable.
     */
    public String OpoznatCarty(int Carta, ImageButton BUT) {
        String card= "";
        // A number outside 1 to 36, such as -1, matches no case, so the empty string comes back
        // and the button's image is left unchanged.
        switch (Carta) {
            case 1:
                card = "rider";
                if (BUT != null)BUT.setImageResource(R.drawable.rider);
                break;
            case 2:
                card = "clover";
                if (BUT != null)BUT.setImageResource(R.drawable.clover);
                break;
            case 3:
                card = "ship";
                if (BUT != null)BUT.setImageResource(R.drawable.ship);
                break;
            case 4:
                card = "house";
                if (BUT != null)BUT.setImageResource(R.drawable.house);
                break;
            case 5:
                card = "tree";
                if (BUT != null)BUT.setImageResource(R.drawable.tree);
                break;
            case 6:
                card = "clouds";
                if (BUT != null)BUT.setImageResource(R.drawable.clouds);
                break;
            case 7:
                card = "snake";
                if (BUT != null)BUT.setImageResource(R.drawable.snake);
                break;
            case 8:
                card = "coffin";
                if (BUT != null)BUT.setImageResource(R.drawable.coffin);
                break;
            case 9:
                card = "bouquet";
                if (BUT != null)BUT.setImageResource(R.drawable.bouquet);
                break;
            case 10:
                card = "scythe";
                if (BUT != null)BUT.setImageResource(R.drawable.scythe);
                break;
            case 11:
                card = "whip";
                if (BUT != null)BUT.setImageResource(R.drawable.whip);
                break;
            case 12:
                card = "birds";
                if (BUT != null)BUT.setImageResource(R.drawable.birds);
                break;
            case 13:
                card = "child";
                if (BUT != null)BUT.setImageResource(R.drawable.child);
                break;
            case 14:
                card = "fox";
                if (BUT != null)BUT.setImageResource(R.drawable.fox);
                break;
            case 15:
                card = "bear";
                if (BUT != null)BUT.setImageResource(R.drawable.bear);
                break;
            case 16:
                card = "star";
                if (BUT != null)BUT.setImageResource(R.drawable.star);
                break;
            case 17:
                card = "stork";
                if (BUT != null)BUT.setImageResource(R.drawable.stork);
                break;
            case 18:
                card = "dog";
                if (BUT != null)BUT.setImageResource(R.drawable.dog);
                break;
            case 19:
                card = "tower";
                if (BUT != null)BUT.setImageResource(R.drawable.tower);
                break;
            case 20:
                card = "garden";
                if (BUT != null)BUT.setImageResource(R.drawable.garden);
                break;
            case 21:
                card = "mountain";
                if (BUT != null)BUT.setImageResource(R.drawable.mountain);
                break;
            case 22:
                card = "crossroad";
                if (BUT != null)BUT.setImageResource(R.drawable.crossroad);
                break;
            case 23:
                card = "mice";
                if (BUT != null)BUT.setImageResource(R.drawable.mice);
                break;
            case 24:
                card = "heart";
                if (BUT != null)BUT.setImageResource(R.drawable.heart);
                break;
            case 25:
                card = "ring";
                if (BUT != null) BUT.setImageResource(R.drawable.ring);
                break;
            case 26:
                card = "book";
                if (BUT != null) BUT.setImageResource(R.drawable.book);
                break;
            case 27:
                card = "letter";
                if (BUT != null) BUT.setImageResource(R.drawable.letter);
                break;
            case 28:
                card = "man";
                if (BUT != null) BUT.setImageResource(R.drawable.man);
                break;
            case 29:
                card = "woman";
                if (BUT != null) BUT.setImageResource(R.drawable.woman);
                break;
            case 30:
                card = "lily";
                if (BUT != null) BUT.setImageResource(R.drawable.lily);
                break;
            case 31:
                card = "sun";
                if (BUT != null) BUT.setImageResource(R.drawable.sun);
                break;
            case 32:
                card = "moon";
                if (BUT != null) BUT.setImageResource(R.drawable.moon);
                break;
            case 33:
                card = "key";
                if (BUT != null) BUT.setImageResource(R.drawable.key);
                break;
            case 34:
                card = "fish";
                if (BUT != null) BUT.setImageResource(R.drawable.fish);
                break;
            case 35:
                card = "anchor";
                if (BUT != null) BUT.setImageResource(R.drawable.anchor);
                break;
            case 36:
                card = "cross";
                if (BUT != null) BUT.setImageResource(R.drawable.cross);
                break;
        }
        // The same name is used as the dialog text when a slot is tapped, so the name and picture
        // for each number must stay paired.
        return card;
    }
}
