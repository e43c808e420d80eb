/*
 * An Android screen that deals a seven-card spread from a 36-card deck, one card per press of the
 * deck button. Each drawn card's picture appears in its slot, and tapping a filled slot passes the
 * card's name to a dialogInfo fragment. Card values live in Cards indices 1..7, and Ostalos holds
 * the next slot to fill. onCreate restores both from the activity's private preferences and
 * redraws the filled slots; saveDatas writes them back after each draw, on clear and in onDestroy.
 * GenerateCard picks a value not already in the array, and OpoznatCarty turns a value into a name
 * and a drawable.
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

public class lubov_Nravlus_ili_net_Activity  extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only indices 1..7 are ever assigned, and -1 marks an empty slot. Index 0 and 8..16 stay -1
     * for good; GenerateCard never draws -1, so these entries never block a card.
     */
    Integer[] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    ImageButton btn_div_1,btn_koloda;
    ImageButton btn_div_2;
    ImageButton btn_div_3;
    ImageButton btn_div_4;
    ImageButton btn_div_5;
    ImageButton btn_div_6;
    ImageButton btn_div_7;
    /**
     * 1-based number of the slot the deck button fills next. Values 1..7 draw a card; after the
     * seventh draw it becomes 8, and further presses do nothing until clearAll resets it to 1.
     */
    Integer Ostalos = 1;

    SharedPreferences sPref;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lubov_nravlus_ili_net);

        // The banner's ad request is built with default settings and loaded once per activity
        // creation.
        mAdView = findViewById(R.id.adView);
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
        btn_div_6 = findViewById(R.id.btn_div_6);
        btn_div_6.setOnClickListener(this);
        btn_div_7 = findViewById(R.id.btn_div_7);
        btn_div_7.setOnClickListener(this);

        // Defaults of 1 and -1 make a first launch, or a launch after clearing, start with an
        // empty spread.
        sPref = getPreferences(MODE_PRIVATE);
        Ostalos = sPref.getInt("Ostalos", 1);

        // Each stored slot is restored and, if filled, its face image is applied. Empty slots keep
        // whatever image the layout gives them.
        Cards[1] = sPref.getInt("btn_div_1", -1);
        // equals(-1) autoboxes the literal to Integer, so this compares values, not references.
        if (!Cards[1].equals(-1))OpoznatCarty(Cards[1],btn_div_1);
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (!Cards[2].equals(-1))OpoznatCarty(Cards[2],btn_div_2);
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (!Cards[3].equals(-1))OpoznatCarty(Cards[3],btn_div_3);
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (!Cards[4].equals(-1))OpoznatCarty(Cards[4],btn_div_4);
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (!Cards[5].equals(-1))OpoznatCarty(Cards[5],btn_div_5);
        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (!Cards[6].equals(-1))OpoznatCarty(Cards[6],btn_div_6);
        Cards[7] = sPref.getInt("btn_div_7", -1);
        if (!Cards[7].equals(-1))OpoznatCarty(Cards[7],btn_div_7);
    }

    /**
     * onDestroy is not guaranteed to run before the process is killed. The save that onClick makes
     * after every draw is what keeps a spread across such a kill.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        saveDatas();
    }

    /**
     * Writes Ostalos and slots 1..7 under keys named after the slot buttons, matching the keys
     * onCreate reads. apply() commits in memory at once and writes to disk in the background.
     */
    void saveDatas()
    {
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
        ed.putInt("btn_div_1",Cards[1]);
        ed.putInt("btn_div_2",Cards[2]);
        ed.putInt("btn_div_3",Cards[3]);
        ed.putInt("btn_div_4",Cards[4]);
        ed.putInt("btn_div_5",Cards[5]);
        ed.putInt("btn_div_6",Cards[6]);
        ed.putInt("btn_div_7",Cards[7]);
        ed.apply();
    }

    /**
     * Resets the in-memory state and shows the card back on all seven slots, but does not persist
     * anything. The clear handler in onClick calls saveDatas right after it.
     */
    void clearAll()
    {
        Ostalos = 1;

        Cards[1] = -1;
        btn_div_1.setImageResource(R.drawable.back_deck);

        Cards[2] = -1;
        btn_div_2.setImageResource(R.drawable.back_deck);

        Cards[3] = -1;
        btn_div_3.setImageResource(R.drawable.back_deck);

        Cards[4] = -1;
        btn_div_4.setImageResource(R.drawable.back_deck);

        Cards[5] = -1;
        btn_div_5.setImageResource(R.drawable.back_deck);

        Cards[6] = -1;
        btn_div_6.setImageResource(R.drawable.back_deck);

        Cards[7] = -1;
        btn_div_7.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        // Every clickable view on this screen routes here and is told apart by its resource id.
        switch (v.getId())
        {
            case R.id.btn_back:
                // Finishing through the back path still reaches onDestroy, which saves the spread.
                super.onBackPressed();
                break;
            case R.id.btn_clear:
                clearAll();
                saveDatas();
                break;
            case R.id.btn_help:
                // Help passes the screen's key string as the dialog message instead of a card
                // name.
                showInfoshka("lubov_Nravlus_ili_net");
                break;
            case R.id.btn_koloda:
                // Example: with Ostalos at 3, case 3 draws into slot 3 and shows it, then Ostalos
                // becomes 4 and is saved at once. Ostalos at 8 skips the whole block.
                if (Ostalos<=7)
                {
                    switch (Ostalos)
                    {
                        case  1:
                            // The Integer element unboxes for this comparison. A slot that is
                            // already filled is left alone, yet Ostalos below still advances past
                            // it.
                            if (Cards[1] == -1)
                            {
                                GenerateCard(Cards,1);
                                OpoznatCarty(Cards[1],btn_div_1);
                            }
                            break;
                        case  2:
                            if (Cards[2] == -1)
                            {
                                GenerateCard(Cards, 2);
                                OpoznatCarty(Cards[2],btn_div_2);
                            }
                            break;
                        case  3:
                            if (Cards[3] == -1)
                            {
                                GenerateCard(Cards, 3);
                                OpoznatCarty(Cards[3],btn_div_3);
                            }
                            break;
                        case  4:
                            if (Cards[4] == -1)
                            {
                                GenerateCard(Cards, 4);
                                OpoznatCarty(Cards[4],btn_div_4);
                            }
                            break;
                        case  5:
                            if (Cards[5] == -1)
                            {
                                GenerateCard(Cards, 5);
                                OpoznatCarty(Cards[5],btn_div_5);
                            }
                            break;
                        case  6:
                            if (Cards[6] == -1)
                            {
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6],btn_div_6);
                            }
                            break;
                        case  7:
                            if (Cards[7] == -1)
                            {
                                GenerateCard(Cards, 7);
                                OpoznatCarty(Cards[7],btn_div_7);
                            }
                            break;
                    }
                    // The counter advances whether or not a card was drawn, so each press moves on
                    // by exactly one slot.
                    Ostalos++;
                    // Saving on every draw keeps the stored spread in step with the screen.
                    saveDatas();
                }
                break;
            case R.id.btn_div_1:
                // A tap on an empty slot does nothing. For a filled slot, null is passed for the
                // button, so OpoznatCarty only looks up the name and leaves every image as it is.
                if (Cards[1] !=-1)
                {
                    showInfoshka(OpoznatCarty(Cards[1],null));
                }
                break;
            case R.id.btn_div_2:
                if (Cards[2] !=-1)
                {
                    showInfoshka(OpoznatCarty(Cards[2],null));
                }
                break;
            case R.id.btn_div_3:
                if (Cards[3] !=-1)
                {
                    showInfoshka(OpoznatCarty(Cards[3],null));
                }
                break;
            case R.id.btn_div_4:
                if (Cards[4] !=-1)
                {
                    showInfoshka(OpoznatCarty(Cards[4],null));
                }
                break;
            case R.id.btn_div_5:
                if (Cards[5] !=-1)
                {
                    showInfoshka(OpoznatCarty(Cards[5],null));
                }
                break;
            case R.id.btn_div_6:
                if (Cards[6] !=-1)
                {
                    showInfoshka(OpoznatCarty(Cards[6],null));
                }
                break;
            case R.id.btn_div_7:
                if (Cards[7] !=-1)
                {
                    showInfoshka(OpoznatCarty(Cards[7],null));
                }
                break;
        }


    }

    /**
     * Wraps the message in a Bundle under "msg" and adds a new dialogInfo fragment over the
     * activity's root content view with an open transition. It is not added to the back stack, and
     * each call adds another instance.
     */
    public void showInfoshka(String message) {
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo dialogInfo1 = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg", message);
        dialogInfo1.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, dialogInfo1).commit();
    }

    /**
     * The ParamCards slot gets a value from 1 to 36 that no element of the array holds, so the
     * cards in a spread never repeat. The Cards parameter hides the field of the same name, though
     * onClick passes that same field.
     */
    public void GenerateCard(Integer[] Cards,int ParamCards)
    {
        // Arrays.asList returns a fixed-size list backed by the array itself, so contains sees the
        // array's current values without a copy.
        List<Integer> VibCards = Arrays.asList(Cards);
        Random rand = new Random();
        // nextInt(36) yields 0..35, and the +1 shifts this to 1..36, matching the cases
        // OpoznatCarty handles.
        int randomValue = rand.nextInt(36)+1;
        // The draw is repeated until it lands on an unused value. At most six other slots can be
        // filled, so at least 30 of the 36 values are free and the loop ends quickly.
        while (VibCards.contains(randomValue))
        {
            randomValue = rand.nextInt(36)+1;
        }
        // Only the target slot is written; the other slots stay as they were.
        Cards[ParamCards] = randomValue;
    }

    /**
     * Maps a card value from 1 to 36 to its name. If a button is given, it also shows the matching
     * drawable. A value outside 1..36, such as -1, returns an empty string and changes no image.
     */
    public String OpoznatCarty(int NumCard,ImageButton Imgeshka)
    {
        String cardName = "";
        switch (NumCard)
        {
            // Every case follows the same pattern: the name string, then the image only when a
            // button was passed. For example, 24 yields "heart" and R.drawable.heart.
            case 1:
                cardName = "rider";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.rider);
                break;
            case 2:
                cardName = "clover";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.clover);
                break;
            case 3:
                cardName = "ship";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.ship);
                break;
            case 4:
                cardName = "house";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.house);
                break;
            case 5:
                cardName = "tree";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.tree);
                break;
            case 6:
                cardName = "clouds";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.clouds);
                break;
            case 7:
                cardName = "snake";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.snake);
                break;
            case 8:
                cardName = "coffin";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.coffin);
                break;
            case 9:
                cardName = "bouquet";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.bouquet);
                break;
            case 10:
                cardName = "scythe";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.scythe);
                break;
            case 11:
                cardName = "whip";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.whip);
                break;
            case 12:
                cardName = "birds";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.birds);
                break;
            case 13:
                cardName = "child";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.child);
                break;
            case 14:
                cardName = "fox";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.fox);
                break;
            case 15:
                cardName = "bear";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.bear);
                break;
            case 16:
                cardName = "star";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.star);
                break;
            case 17:
                cardName = "stork";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.stork);
                break;
            case 18:
                cardName = "dog";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.dog);
                break;
            case 19:
                cardName = "tower";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.tower);
                break;
            case 20:
                cardName = "garden";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.garden);
                break;
            case 21:
                cardName = "mountain";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.mountain);
                break;
            case 22:
                cardName = "crossroad";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.crossroad);
                break;
            case 23:
                cardName = "mice";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.mice);
                break;
            case 24:
                cardName = "heart";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.heart);
                break;
            case 25:
                cardName = "ring";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.ring);
                break;
            case 26:
                cardName = "book";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.book);
                break;
            case 27:
                cardName = "letter";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.letter);
                break;
            case 28:
                cardName = "man";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.man);
                break;
            case 29:
                cardName = "woman";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.woman);
                break;
            case 30:
                cardName = "lily";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.lily);
                break;
            case 31:
                cardName = "sun";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.sun);
                break;
            case 32:
                cardName = "moon";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.moon);
                break;
            case 33:
                cardName = "key";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.key);
                break;
            case 34:
                cardName = "fish";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.fish);
                break;
            case 35:
                cardName = "anchor";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.anchor);
                break;
            // 36 is the highest value GenerateCard can produce, so this is the last case it can
            // reach.
            case 36:
                cardName = "cross";
                if (Imgeshka!=null)Imgeshka.setImageResource(R.drawable.cross);
                break;

        }
        // The returned name is what showInfoshka receives as the dialog's "msg" argument when a
        // slot is tapped.
        return cardName;
    }

}
