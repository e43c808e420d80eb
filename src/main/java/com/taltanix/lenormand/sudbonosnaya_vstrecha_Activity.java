/*
 * Deals a fourteen-card spread from a 36-card deck, one card per tap on the deck button, and keeps
 * the spread between launches. onCreate wires every button, then reads the next-position counter
 * and the dealt card numbers back from activity-private preferences and redraws the dealt faces.
 * onClick routes taps: the deck button calls GenerateCard to pick an unused number and
 * OpoznatCarty to draw it; a dealt position passes its card name to showInfoshka; clear goes
 * through clearAll. The Cards array and the Ostalos counter are the shared state, and saveDatas
 * writes both after each deal, after a clear and on destroy.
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
 * The activity is its own click listener, so every button registered in onCreate ends up in the
 * single onClick switch, keyed by view id.
 */
public class sudbonosnaya_vstrecha_Activity extends AppCompatActivity implements View.OnClickListener {
    private AdView mAdView;
    SharedPreferences sPref;
    /**
     * Slot i holds the card number (1..36) dealt to position btn_div_i, or -1 while that position
     * is face down; only indices 1..14 are ever read or written, so slot 0 and the two trailing
     * slots stay -1 and can never match a real card in GenerateCard.
     */
    Integer[] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Position the next deck tap deals to; it runs from 1 up to 15, and at 15 the spread is full
     * and further deck taps do nothing until a clear.
     */
    Integer Ostalos = 1;
    ImageButton btn_koloda;
    ImageButton btn_div_1;
    ImageButton btn_div_2;
    ImageButton btn_div_3;
    ImageButton btn_div_4;
    ImageButton btn_div_5;
    ImageButton btn_div_6;
    ImageButton btn_div_7;
    ImageButton btn_div_8;
    ImageButton btn_div_9;
    ImageButton btn_div_10;
    ImageButton btn_div_11;
    ImageButton btn_div_12;
    ImageButton btn_div_13;
    ImageButton btn_div_14;

    /**
     * Builds the screen, starts the banner ad request, keeps a field for each of the fifteen image
     * buttons so their pictures can be changed later, and then restores the saved spread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sudbonosnaya_vstrecha);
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
        btn_div_12 = findViewById(R.id.btn_div_12);
        btn_div_12.setOnClickListener(this);
        btn_div_13 = findViewById(R.id.btn_div_13);
        btn_div_13.setOnClickListener(this);
        btn_div_14 = findViewById(R.id.btn_div_14);
        btn_div_14.setOnClickListener(this);

        // getPreferences gives a store private to this activity, so these keys do not mix with
        // other screens; a first launch finds nothing and gets the defaults 1 and -1, which is an
        // empty spread.
        sPref = getPreferences(MODE_PRIVATE);
        Ostalos = sPref.getInt("Ostalos",1);

        // Each position is redrawn only when a card was stored for it; OpoznatCarty sets the face
        // image, and a -1 position is left as the layout shows it.
        Cards[1] = sPref.getInt("btn_div_1",-1);  if(Cards[1] != -1){OpoznatCarty(Cards[1],btn_div_1);}
        Cards[2] = sPref.getInt("btn_div_2",-1);  if(Cards[2] != -1){OpoznatCarty(Cards[2],btn_div_2);}
        Cards[3] = sPref.getInt("btn_div_3",-1);  if(Cards[3] != -1){OpoznatCarty(Cards[3],btn_div_3);}
        Cards[4] = sPref.getInt("btn_div_4",-1);  if(Cards[4] != -1){OpoznatCarty(Cards[4],btn_div_4);}
        Cards[5] = sPref.getInt("btn_div_5",-1);  if(Cards[5] != -1){OpoznatCarty(Cards[5],btn_div_5);}
        Cards[6] = sPref.getInt("btn_div_6",-1);  if(Cards[6] != -1){OpoznatCarty(Cards[6],btn_div_6);}
        Cards[7] = sPref.getInt("btn_div_7",-1);  if(Cards[7] != -1){OpoznatCarty(Cards[7],btn_div_7);}
        Cards[8] = sPref.getInt("btn_div_8",-1);  if(Cards[8] != -1){OpoznatCarty(Cards[8],btn_div_8);}
        Cards[9] = sPref.getInt("btn_div_9",-1);  if(Cards[9] != -1){OpoznatCarty(Cards[9],btn_div_9);}
        Cards[10] = sPref.getInt("btn_div_10",-1);  if(Cards[10] != -1){OpoznatCarty(Cards[10],btn_div_10);}
        Cards[11] = sPref.getInt("btn_div_11",-1);  if(Cards[11] != -1){OpoznatCarty(Cards[11],btn_div_11);}
        Cards[12] = sPref.getInt("btn_div_12",-1);  if(Cards[12] != -1){OpoznatCarty(Cards[12],btn_div_12);}
        Cards[13] = sPref.getInt("btn_div_13",-1);  if(Cards[13] != -1){OpoznatCarty(Cards[13],btn_div_13);}
        Cards[14] = sPref.getInt("btn_div_14",-1);  if(Cards[14] != -1){OpoznatCarty(Cards[14],btn_div_14);}

    }

    /**
     * Called when the activity is torn down, for example after the back button.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spread is also saved after every deal and clear; this keeps it once more on close.
        saveDatas();
    }

    /**
     * Writes the counter and all fourteen positions under the same keys onCreate reads; apply
     * commits in the background, so the call returns before the data reaches disk.
     */
    void saveDatas(){
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("Ostalos", Ostalos);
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
        ed.putInt("btn_div_12", Cards[12]);
        ed.putInt("btn_div_13", Cards[13]);
        ed.putInt("btn_div_14", Cards[14]);
        ed.apply();
    }

    /**
     * Turns the spread back into a fresh deal in memory: the counter returns to 1 and every
     * position is set to -1 and shown with the deck back image. It does not persist anything,
     * which is why the clear handler calls saveDatas right after it.
     */
    void clearAll(){
        Ostalos = 1;
        Cards[1] = -1;  btn_div_1.setImageResource(R.drawable.back_deck);
        Cards[2] = -1;  btn_div_2.setImageResource(R.drawable.back_deck);
        Cards[3] = -1;  btn_div_3.setImageResource(R.drawable.back_deck);
        Cards[4] = -1;  btn_div_4.setImageResource(R.drawable.back_deck);
        Cards[5] = -1;  btn_div_5.setImageResource(R.drawable.back_deck);
        Cards[6] = -1;  btn_div_6.setImageResource(R.drawable.back_deck);
        Cards[7] = -1;  btn_div_7.setImageResource(R.drawable.back_deck);
        Cards[8] = -1;  btn_div_8.setImageResource(R.drawable.back_deck);
        Cards[9] = -1;  btn_div_9.setImageResource(R.drawable.back_deck);
        Cards[10] = -1; btn_div_10.setImageResource(R.drawable.back_deck);
        Cards[11] = -1; btn_div_11.setImageResource(R.drawable.back_deck);
        Cards[12] = -1; btn_div_12.setImageResource(R.drawable.back_deck);
        Cards[13] = -1; btn_div_13.setImageResource(R.drawable.back_deck);
        Cards[14] = -1; btn_div_14.setImageResource(R.drawable.back_deck);
    }

    /**
     * Dispatches every tap by view id; deck taps deal, position taps explain, and the remaining
     * buttons show help, go back or clear.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_help:
                showInfoshka("sudbonosnaya_vstrecha");
                break;
            case R.id.btn_back:
                // Runs the platform's default back handling; the spread is still kept because
                // onDestroy saves it.
                super.onBackPressed();
                break;
            case R.id.btn_clear:
                clearAll();
                // Saving straight away means a later restart restores the empty spread rather than
                // the old one.
                saveDatas();
                break;
            case R.id.btn_koloda:
                // Once all fourteen positions are dealt the counter is 15, so this guard turns
                // further deck taps into no-ops.
                if (Ostalos<=14){
                    switch(Ostalos){
                        // Example: with Ostalos at 3 and position 3 face down, GenerateCard might
                        // pick 17, which is not yet in Cards, so Cards[3] becomes 17 and
                        // OpoznatCarty draws the stork face on btn_div_3.
                        case 1:  if(Cards[1]==-1){ GenerateCard(Cards,1);  OpoznatCarty(Cards[1],btn_div_1); } break;
                        case 2:  if(Cards[2]==-1){ GenerateCard(Cards,2);  OpoznatCarty(Cards[2],btn_div_2); } break;
                        case 3:  if(Cards[3]==-1){ GenerateCard(Cards,3);  OpoznatCarty(Cards[3],btn_div_3); } break;
                        case 4:  if(Cards[4]==-1){ GenerateCard(Cards,4);  OpoznatCarty(Cards[4],btn_div_4); } break;
                        case 5:  if(Cards[5]==-1){ GenerateCard(Cards,5);  OpoznatCarty(Cards[5],btn_div_5); } break;
                        case 6:  if(Cards[6]==-1){ GenerateCard(Cards,6);  OpoznatCarty(Cards[6],btn_div_6); } break;
                        case 7:  if(Cards[7]==-1){ GenerateCard(Cards,7);  OpoznatCarty(Cards[7],btn_div_7); } break;
                        case 8:  if(Cards[8]==-1){ GenerateCard(Cards,8);  OpoznatCarty(Cards[8],btn_div_8); } break;
                        case 9:  if(Cards[9]==-1){ GenerateCard(Cards,9);  OpoznatCarty(Cards[9],btn_div_9); } break;
                        case 10: if(Cards[10]==-1){ GenerateCard(Cards,10); OpoznatCarty(Cards[10],btn_div_10); } break;
                        case 11: if(Cards[11]==-1){ GenerateCard(Cards,11); OpoznatCarty(Cards[11],btn_div_11); } break;
                        case 12: if(Cards[12]==-1){ GenerateCard(Cards,12); OpoznatCarty(Cards[12],btn_div_12); } break;
                        case 13: if(Cards[13]==-1){ GenerateCard(Cards,13); OpoznatCarty(Cards[13],btn_div_13); } break;
                        case 14: if(Cards[14]==-1){ GenerateCard(Cards,14); OpoznatCarty(Cards[14],btn_div_14); } break;
                        default: break;
                    }
                    // The counter advances even when the case found its position already filled,
                    // so deck taps walk positions strictly in order 1 to 14.
                    Ostalos++;
                    saveDatas();
                }
                break;
            // A face-down position ignores taps; a dealt one calls OpoznatCarty with no button
            // only to get the card name to pass on.
            case R.id.btn_div_1:
                if(Cards[1] != -1){
                    showInfoshka(OpoznatCarty(Cards[1],null));
                } break;
            case R.id.btn_div_2:
                if(Cards[2] != -1){
                    showInfoshka(OpoznatCarty(Cards[2],null));
                } break;
            case R.id.btn_div_3:
                if(Cards[3] != -1){
                    showInfoshka(OpoznatCarty(Cards[3],null));
                } break;
            case R.id.btn_div_4:
                if(Cards[4] != -1){
                    showInfoshka(OpoznatCarty(Cards[4],null));
                } break;
            case R.id.btn_div_5:
                if(Cards[5] != -1){
                    showInfoshka(OpoznatCarty(Cards[5],null));
                } break;
            case R.id.btn_div_6:
                if(Cards[6] != -1){
                    showInfoshka(OpoznatCarty(Cards[6],null));
                } break;
            case R.id.btn_div_7:
                if(Cards[7] != -1){
                    showInfoshka(OpoznatCarty(Cards[7],null));
                } break;
            case R.id.btn_div_8:
                if(Cards[8] != -1){
                    showInfoshka(OpoznatCarty(Cards[8],null));
                } break;
            case R.id.btn_div_9:
                if(Cards[9] != -1){
                    showInfoshka(OpoznatCarty(Cards[9],null));
                } break;
            case R.id.btn_div_10:
                if(Cards[10] != -1){
                    showInfoshka(OpoznatCarty(Cards[10],null));
                } break;
            case R.id.btn_div_11:
                if(Cards[11] != -1){
                    showInfoshka(OpoznatCarty(Cards[11],null));
                } break;
            case R.id.btn_div_12:
                if(Cards[12] != -1){
                    showInfoshka(OpoznatCarty(Cards[12],null));
                } break;
            case R.id.btn_div_13:
                if(Cards[13] != -1){
                    showInfoshka(OpoznatCarty(Cards[13],null));
                } break;
            case R.id.btn_div_14:
                if(Cards[14] != -1){
                    showInfoshka(OpoznatCarty(Cards[14],null));
                } break;
            default: break;
        }
    }

    /**
     * Shows the text in a new dialogInfo fragment, passing it as the "msg" argument; it is used
     * both for the help key and for card names.
     */
    public void showInfoshka(String msg) {
        FragmentManager fm = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg",msg);
        infoshka.setArguments(args);
        FragmentTransaction fragTrans = fm.beginTransaction();
        fragTrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment is added over the activity's root content view; commit schedules the
        // transaction, so it takes effect later, not within this call.
        fragTrans.add(android.R.id.content, infoshka).commit();
    }

    // Puts a random card (1..36) that is not yet laid out at the given position
    public void GenerateCard(Integer[] Array, int position){
        // Arrays.asList wraps the array without copying it, so contains sees the cards currently
        // dealt.
        List<Integer> arrayList = Arrays.asList(Array);
        Random random = new Random();
        // nextInt(36) returns 0..35, so adding 1 gives a card number from 1 to 36.
        int result = random.nextInt(36) + 1;
        // Redraw while the number is already dealt; with at most 13 of 36 numbers taken before the
        // last deal, each draw succeeds with odds of at least 23 in 36, so the loop ends quickly.
        // The int is boxed to Integer for the equals comparison.
        while (arrayList.contains(result)) {
            result = random.nextInt(36) + 1;
        }
        // Writes into the array passed in; the caller passes the Cards field itself, so the
        // position is filled in place.
        Array[position] = result;
    }

    /**
     * Maps a card number to its name and, when a button is given, also sets that button's face
     * image; passing null, as the position taps do, only looks up the name.
     */
    public String OpoznatCarty (int number, ImageButton btn){
        String cardName = "";
        switch (number){
            case  1: cardName = "rider";    if(btn!=null) btn.setImageResource(R.drawable.rider); break;
            case  2: cardName = "clover";   if(btn!=null) btn.setImageResource(R.drawable.clover); break;
            case  3: cardName = "ship";     if(btn!=null) btn.setImageResource(R.drawable.ship); break;
            case  4: cardName = "house";    if(btn!=null) btn.setImageResource(R.drawable.house); break;
            case  5: cardName = "tree";     if(btn!=null) btn.setImageResource(R.drawable.tree); break;
            case  6: cardName = "clouds";   if(btn!=null) btn.setImageResource(R.drawable.clouds); break;
            case  7: cardName = "snake";    if(btn!=null) btn.setImageResource(R.drawable.snake); break;
            case  8: cardName = "coffin";   if(btn!=null) btn.setImageResource(R.drawable.coffin); break;
            case  9: cardName = "bouquet";  if(btn!=null) btn.setImageResource(R.drawable.bouquet); break;
            case 10: cardName = "scythe";   if(btn!=null) btn.setImageResource(R.drawable.scythe); break;
            case 11: cardName = "whip";     if(btn!=null) btn.setImageResource(R.drawable.whip); break;
            case 12: cardName = "birds";    if(btn!=null) btn.setImageResource(R.drawable.birds); break;
            case 13: cardName = "child";    if(btn!=null) btn.setImageResource(R.drawable.child); break;
            case 14: cardName = "fox";      if(btn!=null) btn.setImageResource(R.drawable.fox); break;
            case 15: cardName = "bear";     if(btn!=null) btn.setImageResource(R.drawable.bear); break;
            case 16: cardName = "star";     if(btn!=null) btn.setImageResource(R.drawable.star); break;
            case 17: cardName = "stork";    if(btn!=null) btn.setImageResource(R.drawable.stork); break;
            case 18: cardName = "dog";      if(btn!=null) btn.setImageResource(R.drawable.dog); break;
            case 19: cardName = "tower";    if(btn!=null) btn.setImageResource(R.drawable.tower); break;
            case 20: cardName = "garden";   if(btn!=null) btn.setImageResource(R.drawable.garden); break;
            case 21: cardName = "mountain"; if(btn!=null) btn.setImageResource(R.drawable.mountain); break;
            case 22: cardName = "crossroad";if(btn!=null) btn.setImageResource(R.drawable.crossroad); break;
            case 23: cardName = "mice";     if(btn!=null) btn.setImageResource(R.drawable.mice); break;
            case 24: cardName = "heart";    if(btn!=null) btn.setImageResource(R.drawable.heart); break;
            case 25: cardName = "ring";     if(btn!=null) btn.setImageResource(R.drawable.ring); break;
            case 26: cardName = "book";     if(btn!=null) btn.setImageResource(R.drawable.book); break;
            case 27: cardName = "letter";   if(btn!=null) btn.setImageResource(R.drawable.letter); break;
            case 28: cardName = "man";      if(btn!=null) btn.setImageResource(R.drawable.man); break;
            case 29: cardName = "woman";    if(btn!=null) btn.setImageResource(R.drawable.woman); break;
            case 30: cardName = "lily";     if(btn!=null) btn.setImageResource(R.drawable.lily); break;
            case 31: cardName = "sun";      if(btn!=null) btn.setImageResource(R.drawable.sun); break;
            case 32: cardName = "moon";     if(btn!=null) btn.setImageResource(R.drawable.moon); break;
            case 33: cardName = "key";      if(btn!=null) btn.setImageResource(R.drawable.key); break;
            case 34: cardName = "fish";     if(btn!=null) btn.setImageResource(R.drawable.fish); break;
            case 35: cardName = "anchor";   if(btn!=null) btn.setImageResource(R.drawable.anchor); break;
            case 36: cardName = "cross";    if(btn!=null) btn.setImageResource(R.drawable.cross); break;
            // Any number outside 1..36, such as the -1 of a face-down slot, returns an empty name
            // and leaves the button image unchanged.
            default: break;
        }
        return cardName;
    }
}
