/*
 * Runs an eight-position card spread. Each tap on the deck button draws a random card number from
 * 1 to 36 that is not yet in the spread, places it in the next empty position and shows its
 * picture on that position's button. The shared state is the Cards array and the Ostalos counter.
 * onCreate restores both from this activity's preferences, and saveDatas writes them back after
 * every draw, after a clear and in onDestroy. OpoznatCarty turns a card number into a picture and
 * a name string, and showInfoshka passes that name, or the spread's own name, to a dialogInfo
 * fragment.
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

public class kariera_Activity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Indexed by position: slots 1..8 hold the card number drawn for that position, or -1 while it
     * is face-down. Slot 0 and slots 9..16 are never written and stay -1. Since -1 lies outside
     * 1..36, those slots never block a draw in GenerateCard.
     */
    Integer[] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Position the next deck tap fills, starting at 1. After the eighth draw it is 9, and the deck
     * ignores taps until clearAll resets it.
     */
    Integer Ostalos = 1;
    SharedPreferences sPref;
    ImageButton btn_div_1,btn_div_2,btn_div_3,btn_div_4,btn_div_5,btn_div_6,btn_div_7,btn_div_8,btn_koloda;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kariera);

    // Requests and shows the banner ad; nothing else in the activity depends on it.
    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

        findViewById(R.id.btn_help).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        // The deck and the eight position buttons are kept in fields because later code changes
        // their images.
        btn_koloda=findViewById(R.id.btn_koloda);
        btn_koloda.setOnClickListener(this);
        btn_div_1=findViewById(R.id.btn_div_1);
        btn_div_1.setOnClickListener(this);
        btn_div_2=findViewById(R.id.btn_div_2);
        btn_div_2.setOnClickListener(this);
        btn_div_3=findViewById(R.id.btn_div_3);
        btn_div_3.setOnClickListener(this);
        btn_div_4=findViewById(R.id.btn_div_4);
        btn_div_4.setOnClickListener(this);
        btn_div_5=findViewById(R.id.btn_div_5);
        btn_div_5.setOnClickListener(this);
        btn_div_6=findViewById(R.id.btn_div_6);
        btn_div_6.setOnClickListener(this);
        btn_div_7=findViewById(R.id.btn_div_7);
        btn_div_7.setOnClickListener(this);
        btn_div_8=findViewById(R.id.btn_div_8);
        btn_div_8.setOnClickListener(this);

        // getPreferences returns a store private to this activity, so the plain key names used
        // here cannot clash with another activity's keys.
        sPref=getPreferences(MODE_PRIVATE);
        // The default of 1 means a first launch, or a launch after a clear, starts at the first
        // position.
        Ostalos=sPref.getInt("Ostalos",1);

        // Key btn_div_N holds Cards[N]. A missing key or a stored -1 leaves the button as the
        // layout sets it. Any other value restores that card's picture through OpoznatCarty.
        Cards[1]=sPref.getInt("btn_div_1",-1);
        if(Cards[1]!=-1) {OpoznatCarty(Cards[1],btn_div_1);}
        Cards[2]=sPref.getInt("btn_div_2",-1);
        if(Cards[2]!=-1) {OpoznatCarty(Cards[2],btn_div_2);}
        Cards[3]=sPref.getInt("btn_div_3",-1);
        if(Cards[3]!=-1) {OpoznatCarty(Cards[3],btn_div_3);}
        Cards[4]=sPref.getInt("btn_div_4",-1);
        if(Cards[4]!=-1) {OpoznatCarty(Cards[4],btn_div_4);}
        Cards[5]=sPref.getInt("btn_div_5",-1);
        if(Cards[5]!=-1) {OpoznatCarty(Cards[5],btn_div_5);}
        Cards[6]=sPref.getInt("btn_div_6",-1);
        if(Cards[6]!=-1) {OpoznatCarty(Cards[6],btn_div_6);}
        Cards[7]=sPref.getInt("btn_div_7",-1);
        if(Cards[7]!=-1) {OpoznatCarty(Cards[7],btn_div_7);}
        Cards[8]=sPref.getInt("btn_div_8",-1);
        if(Cards[8]!=-1) {OpoznatCarty(Cards[8],btn_div_8);}

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Saving here also covers teardown and recreation, for example on rotation, so the spread
        // comes back in onCreate.
        saveDatas();
    }

    void saveDatas()
    {
        sPref=getPreferences(MODE_PRIVATE);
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
        // apply updates the in-memory preferences at once and writes to disk in the background.
        ed.apply();
    }

    void clearAll()
    {
        // Resets the state and puts the back image on all eight buttons, but does not persist
        // anything; the btn_clear branch calls saveDatas right after.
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
        Cards[6]=-1;
        btn_div_6.setImageResource(R.drawable.back_deck);
        Cards[7]=-1;
        btn_div_7.setImageResource(R.drawable.back_deck);
        Cards[8]=-1;
        btn_div_8.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_help:
                // The help button sends the literal "kariera" under the same "msg" argument that
                // card taps use for card names.
                showInfoshka("kariera");
                break;
            case R.id.btn_div_1:
                // Passing a null button makes OpoznatCarty return only the name without touching
                // any image. Taps on a face-down position (-1) do nothing.
                if(Cards[1]!=-1) {showInfoshka(OpoznatCarty(Cards[1],null)); }
                break;
            case R.id.btn_div_2:
                if(Cards[2]!=-1) {showInfoshka(OpoznatCarty(Cards[2],null)); }
                break;
            case R.id.btn_div_3:
                if(Cards[3]!=-1) {showInfoshka(OpoznatCarty(Cards[3],null)); }
                break;
            case R.id.btn_div_4:
                if(Cards[4]!=-1) {showInfoshka(OpoznatCarty(Cards[4],null)); }
                break;
            case R.id.btn_div_5:
                if(Cards[5]!=-1) {showInfoshka(OpoznatCarty(Cards[5],null)); }
                break;
            case R.id.btn_div_6:
                if(Cards[6]!=-1) {showInfoshka(OpoznatCarty(Cards[6],null)); }
                break;
            case R.id.btn_div_7:
                if(Cards[7]!=-1) {showInfoshka(OpoznatCarty(Cards[7],null)); }
                break;
            case R.id.btn_div_8:
                if(Cards[8]!=-1) {showInfoshka(OpoznatCarty(Cards[8],null)); }
                break;
            // Saving straight after clearing stops a later restart from restoring the old spread.
            case R.id.btn_clear:clearAll();
                saveDatas();
                break;
            case R.id.btn_koloda:
                // Example: with Ostalos = 3, a tap goes to case 3, draws into Cards[3], shows it
                // on btn_div_3, then sets Ostalos to 4 and saves. With Ostalos = 9 the whole block
                // is skipped.
                if(Ostalos<=8)
                {
                    switch (Ostalos)
                    {
                        case 1:
                            // If this position already holds a card, no card is drawn, but Ostalos
                            // still advances below.
                            if(Cards[1]==-1)
                            {
                                GenerateCard(Cards,1);
                                OpoznatCarty(Cards[1],btn_div_1);
                            }
                            break;
                        case 2:
                            if(Cards[2]==-1)
                            {
                                GenerateCard(Cards,2);
                                OpoznatCarty(Cards[2],btn_div_2);
                            }
                            break;
                        case 3:
                            if(Cards[3]==-1)
                            {
                                GenerateCard(Cards,3);
                                OpoznatCarty(Cards[3],btn_div_3);
                            }
                            break;
                        case 4:
                            if(Cards[4]==-1)
                            {
                                GenerateCard(Cards,4);
                                OpoznatCarty(Cards[4],btn_div_4);
                            }
                            break;
                        case 5:
                            if(Cards[5]==-1)
                            {
                                GenerateCard(Cards,5);
                                OpoznatCarty(Cards[5],btn_div_5);
                            }
                            break;
                        case 6:
                            if(Cards[6]==-1)
                            {
                                GenerateCard(Cards,6);
                                OpoznatCarty(Cards[6],btn_div_6);
                            }
                            break;
                        case 7:
                            if(Cards[7]==-1)
                            {
                                GenerateCard(Cards,7);
                                OpoznatCarty(Cards[7],btn_div_7);
                            }
                            break;
                        case 8:
                            if(Cards[8]==-1)
                            {
                                GenerateCard(Cards,8);
                                OpoznatCarty(Cards[8],btn_div_8);
                            }
                            break;
                    }
                    // Advancing and saving after every draw means a restart resumes at the right
                    // position.
                    Ostalos++;
                    saveDatas();
                }
                break;
        }
    }
    public void showInfoshka(String message)
    {
        // Each call adds a new dialogInfo instance on top of android.R.id.content, the activity's
        // root content view, so it covers the layout instead of going into a container inside it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg", message);
        infoshka.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(android.R.id.content, infoshka).commit();
    }
    /**
     * Writes a random card number from 1 to 36 into array[position], never repeating one
     * already in the array.
     */
    public void GenerateCard(Integer[] array, int position)
    {
        // Arrays.asList gives a list view backed by the array, so contains checks the array's
        // current values, including the -1 placeholders.
        List<Integer> list = Arrays.asList(array);
        int Card=0;
        // A new Random is created for each draw.
        Random rand = new Random();
        // Cards are numbered 1..36
        Card=rand.nextInt(36)+1;
        // Rejection sampling: it redraws until the number is not in the array. With k cards
        // already placed, each try succeeds with probability (36-k)/36, which is at least 29/36
        // when the eighth card is drawn. The loop ends because only eight positions can hold
        // cards.
        while (list.contains(Card))
        {
            Card=rand.nextInt(36)+1;
        }
        // Only the requested slot is written; other positions keep their values.
        array[position]=Card;
    }

    /**
     * Maps a card number to a name and, when btn is not null, to the matching drawable on that
     * button. Example: 14 returns "fox" and sets R.drawable.fox. Numbers outside 1..36 match no
     * case, return the empty string and leave the button unchanged.
     */
    public String OpoznatCarty(int Card, ImageButton btn)
    {
        String cardReed ="";
        //Ищем карту
        switch (Card)
        {
            case 1:
                cardReed = "rider";
                if(btn!=null) {
                    btn.setImageResource(R.drawable.rider);
                }
                break;
            case 2:	cardReed = "clover";
                if(btn!=null)
                {btn.setImageResource(R.drawable.clover);}
                break;
            case 3:	cardReed = "ship";
                if(btn!=null)
                {btn.setImageResource(R.drawable.ship);}
                break;
            case 4:	cardReed = "house";
                if(btn!=null)
                {btn.setImageResource(R.drawable.house);}
                break;
            case 5:	cardReed = "tree";
                if(btn!=null)
                {btn.setImageResource(R.drawable.tree);}
                break;
            case 6:	cardReed = "clouds";
                if(btn!=null)
                {btn.setImageResource(R.drawable.clouds);}
                break;
            case 7:	cardReed = "snake";
                if(btn!=null)
                {btn.setImageResource(R.drawable.snake);}
                break;
            case 8:	cardReed = "coffin";
                if(btn!=null)
                {btn.setImageResource(R.drawable.coffin);}
                break;
            case 9:	cardReed = "bouquet";
                if(btn!=null)
                {btn.setImageResource(R.drawable.bouquet);}
                break;
            case 10:cardReed = "scythe";
                if(btn!=null)
                {btn.setImageResource(R.drawable.scythe);}
                break;
            case 11:cardReed = "whip";
                if(btn!=null)
                {btn.setImageResource(R.drawable.whip);}
                break;
            case 12:cardReed = "birds";
                if(btn!=null)
                {btn.setImageResource(R.drawable.birds);}
                break;
            case 13:cardReed = "child";
                if(btn!=null)
                {btn.setImageResource(R.drawable.child);}
                break;
            case 14:cardReed = "fox";
                if(btn!=null)
                {btn.setImageResource(R.drawable.fox);}
                break;
            case 15:cardReed = "bear";
                if(btn!=null)
                {btn.setImageResource(R.drawable.bear);}
                break;
            case 16:cardReed = "star";
                if(btn!=null)
                {btn.setImageResource(R.drawable.star);}
                break;
            case 17:cardReed = "stork";
                if(btn!=null)
                {btn.setImageResource(R.drawable.stork);}
                break;
            case 18:cardReed = "dog";
                if(btn!=null)
                {btn.setImageResource(R.drawable.dog);}
                break;
            case 19:cardReed = "tower";
                if(btn!=null)
                {btn.setImageResource(R.drawable.tower);}
                break;
            case 20:cardReed = "garden";
                if(btn!=null)
                {btn.setImageResource(R.drawable.garden);}
                break;
            case 21:cardReed = "mountain";
                if(btn!=null)
                {btn.setImageResource(R.drawable.mountain);}
                break;
            case 22:cardReed = "crossroad";
                if(btn!=null)
                {btn.setImageResource(R.drawable.crossroad);}
                break;
            case 23:cardReed = "mice";
                if(btn!=null)
                {btn.setImageResource(R.drawable.mice);}
                break;
            case 24:cardReed = "heart";
                if(btn!=null)
                {btn.setImageResource(R.drawable.heart);}
                break;
            case 25:cardReed = "ring";
                if(btn!=null)
                {btn.setImageResource(R.drawable.ring);}
                break;
            case 26:cardReed = "book";
                if(btn!=null)
                {btn.setImageResource(R.drawable.book);}
                break;
            case 27:cardReed = "letter";
                if(btn!=null)
                {btn.setImageResource(R.drawable.letter);}
                break;
            case 28:cardReed = "man";
                if(btn!=null)
                {btn.setImageResource(R.drawable.man);}
                break;
            case 29:cardReed = "woman";
                if(btn!=null)
                {btn.setImageResource(R.drawable.woman);}
                break;
            case 30:cardReed = "lily";
                if(btn!=null)
                {btn.setImageResource(R.drawable.lily);}
                break;
            case 31:cardReed = "sun";
                if(btn!=null)
                {btn.setImageResource(R.drawable.sun);}
                break;
            case 32:cardReed = "moon";
                if(btn!=null)
                {btn.setImageResource(R.drawable.moon);}
                break;
            case 33:cardReed = "key";
                if(btn!=null)
                {btn.setImageResource(R.drawable.key);}
                break;
            case 34:cardReed = "fish";
                if(btn!=null)
                {btn.setImageResource(R.drawable.fish);}
                break;
            case 35:cardReed = "anchor";
                if(btn!=null)
                {btn.setImageResource(R.drawable.anchor);}
                break;
            case 36:cardReed = "cross";
                if(btn!=null)
                {btn.setImageResource(R.drawable.cross);}
                break;
        }
        // The returned name is what onClick passes to showInfoshka as the dialog message.
        return cardReed;
    }
}
