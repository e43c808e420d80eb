/*
 * Runs a nine-card spread on one screen: each tap on the deck deals one random card, numbered 1 to
 * 36, into the next of nine slots, in order from slot 1 to slot 9. The dealt numbers live in Cards
 * at indexes 1 to 9, and Ostalos holds the number of the next slot to fill. Both are read from the
 * activity's private preferences in onCreate and written back after every deal, after a clear and
 * in onDestroy, so a layout survives a restart. OpoznatCarty turns a card number into a key string
 * and a drawable. That key, or "budusee" for help, goes to showInfoshka, which opens a dialogInfo
 * fragment with it.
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
 * One activity handles the clicks of all its buttons in onClick, so any new button needs its own
 * case there.
 */
public class budusee_Activity extends AppCompatActivity  implements View.OnClickListener {

    /**
     * btn_koloda is the deck that deals a card; btn_div_1 to btn_div_9 are the nine slots, and
     * slot n always shows the card stored in Cards[n].
     */
    ImageButton  btn_koloda, btn_div_1, btn_div_2, btn_div_3, btn_div_4, btn_div_5, btn_div_6, btn_div_7, btn_div_8, btn_div_9;
    /**
     * Reassigned in onCreate and again in saveDatas; both times it points to the same
     * activity-private preferences file.
     */
    SharedPreferences sPref;
    /**
     * Seventeen entries, but only indexes 1 to 9 are read or written, one per slot. Index 0 and 10
     * to 16 stay -1, so they never match a dealt card in GenerateCard. A value of -1 marks an
     * empty slot, and any other value is a card number from 1 to 36.
     */
    Integer[] Cards = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1 };
    /**
     * Number of the slot the next deck tap fills, from 1 to 9. After the ninth deal it becomes 10,
     * and deck taps do nothing until clearAll sets it back to 1.
     */
    Integer Ostalos = 1;
    //banner AdMob
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every view id looked up below, or the setOnClickListener calls
        // fail with a null view.
        setContentView(R.layout.activity_budusee);
        // настраиваем AdMob
        mAdView = findViewById(R.id.adView);  // id из верстки
        AdRequest adRequest = new AdRequest.Builder().build(); // Построить AdRequest для следующего запроса
        mAdView.loadAd(adRequest); // Запросить новый баннер


        //прописываем клики
        findViewById(R.id.btn_help).setOnClickListener(this);
        // Each click goes to onClick below, which picks the action by view id.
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

        //читаем сохранённый расклад из настроек
        sPref = getPreferences(MODE_PRIVATE);
        // On a first run nothing is stored, so the defaults give a fresh spread: next slot 1 and
        // every slot -1 (empty).
        Ostalos = sPref.getInt("Ostalos", 1);
        Cards[1] = sPref.getInt("btn_div_1", -1);
        // Only filled slots get their card image set here; an empty slot keeps the image the
        // layout gives it.
        if (Cards[1] != -1) {
            OpoznatCarty(Cards[1], btn_div_1);
        }
        Cards[2] = sPref.getInt("btn_div_2", -1);
        if (Cards[2] != -1) {
            OpoznatCarty(Cards[2], btn_div_2);
        }
        Cards[3] = sPref.getInt("btn_div_3", -1);
        if (Cards[3] != -1) {
            OpoznatCarty(Cards[3], btn_div_3);
        }
        Cards[4] = sPref.getInt("btn_div_4", -1);
        if (Cards[4] != -1) {
            OpoznatCarty(Cards[4], btn_div_4);
        }
        Cards[5] = sPref.getInt("btn_div_5", -1);
        if (Cards[5] != -1) {
            OpoznatCarty(Cards[5], btn_div_5);
        }
        Cards[6] = sPref.getInt("btn_div_6", -1);
        if (Cards[6] != -1) {
            OpoznatCarty(Cards[6], btn_div_6);
        }
        Cards[7] = sPref.getInt("btn_div_7", -1);
        if (Cards[7] != -1) {
            OpoznatCarty(Cards[7], btn_div_7);
        }
        Cards[8] = sPref.getInt("btn_div_8", -1);
        if (Cards[8] != -1) {
            OpoznatCarty(Cards[8], btn_div_8);
        }
        Cards[9] = sPref.getInt("btn_div_9", -1);
        if (Cards[9] != -1) {
            OpoznatCarty(Cards[9], btn_div_9);
        }

    }//oncreate

    @Override
    protected void onDestroy() {
        // Deals and clears have already saved, so this call mainly writes the state again when the
        // activity is destroyed.
        super.onDestroy();
        //Сохраняем всё, что понаменяли
        saveDatas();
    }

    /**
     * Stores the counter and slots 1 to 9 under the same keys onCreate reads; if a key is renamed
     * here it must also be renamed there.
     */
    void saveDatas() {
        //Сохраняем всё, что понаменяли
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
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so this call does not block the UI thread.
        ed.apply();
    }

    /**
     * Resets only the in-memory state and the slot images to the card back. It saves nothing, so
     * the caller must call saveDatas to keep a later onCreate from restoring the old spread.
     */
    void clearAll() {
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
        Cards[8] = -1;
        btn_div_8.setImageResource(R.drawable.back_deck);
        Cards[9] = -1;
        btn_div_9.setImageResource(R.drawable.back_deck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //нажата кнопка Назад
            case R.id.btn_back:
                // Uses the superclass's default back handling, which normally finishes this
                // activity and so triggers onDestroy and its save.
                super.onBackPressed();
                break;
            //нажата кнопка Очистить
            case R.id.btn_clear:
                // Clear runs before save, so the preferences receive the empty spread rather than
                // the old one.
                clearAll();
                saveDatas();
                break;
            //нажата кнопка Помощь
            case R.id.btn_help:
                // The literal "budusee" serves as the help key; card taps pass card keys such as
                // "lily" instead.
                showInfoshka("budusee");
                break;

            //тапнули по колоде
            case R.id.btn_koloda:
                // Once all nine slots have been dealt, Ostalos is 10 and the tap is ignored, so no
                // tenth card is drawn.
                if (Ostalos <= 9)
                {
                    // The counter picks the slot, so cards always land in order 1, 2, 3 and so on,
                    // whichever slot the user is looking at.
                    switch (Ostalos){
                        case 1:
                            // A slot that already holds a card (which can happen only if the
                            // stored counter and slots disagree) is not dealt again.
                            if (Cards[1] == -1) {
                                GenerateCard(Cards,1);
                                OpoznatCarty(Cards[1], btn_div_1);
                            }
                            break;
                        case 2:
                            if (Cards[2] == -1) {
                                GenerateCard(Cards,2);
                                OpoznatCarty(Cards[2], btn_div_2);
                            }
                            break;
                        case 3:
                            if (Cards[3] == -1) {
                                GenerateCard(Cards,3);
                                OpoznatCarty(Cards[3], btn_div_3);
                            }
                            break;
                        case 4:
                            if (Cards[4] == -1) {
                                GenerateCard(Cards,4);
                                OpoznatCarty(Cards[4], btn_div_4);
                            }
                            break;
                        case 5:
                            if (Cards[5] == -1) {
                                GenerateCard(Cards,5);
                                OpoznatCarty(Cards[5], btn_div_5);
                            }
                            break;
                        case 6:
                            if (Cards[6] == -1) {
                                GenerateCard(Cards, 6);
                                OpoznatCarty(Cards[6], btn_div_6);
                            }
                            break;
                        case 7:
                            if (Cards[7] == -1) {
                                GenerateCard(Cards, 7);
                                OpoznatCarty(Cards[7], btn_div_7);
                            }
                            break;
                        case 8:
                            if (Cards[8] == -1) {
                                GenerateCard(Cards, 8);
                                OpoznatCarty(Cards[8], btn_div_8);
                            }
                            break;
                        case 9:
                            if (Cards[9] == -1) {
                                GenerateCard(Cards, 9);
                                OpoznatCarty(Cards[9], btn_div_9);
                            }
                            break;
                    }
                    // The counter advances even when the slot was skipped above. Example: with
                    // Ostalos 3 and slots 1 and 2 holding 12 and 5, a tap deals slot 3, shows its
                    // card and leaves Ostalos at 4.
                    Ostalos++;
                    // Each deal is saved at once, so a crash or kill before onDestroy still keeps
                    // the cards already dealt.
                    saveDatas();
                }//ostalos
                break;


            //тапнули по карте
            case R.id.btn_div_1:
                // A tap on an empty slot does nothing. A null button makes OpoznatCarty return
                // only the key without touching any image.
                if (Cards[1] != -1) {
                    showInfoshka(OpoznatCarty(Cards[1], null));
                }
                break;

            case R.id.btn_div_2:
                if (Cards[2] != -1) {
                    showInfoshka(OpoznatCarty(Cards[2], null));
                }
                break;
            case R.id.btn_div_3:
                if (Cards[3] != -1) {
                    showInfoshka(OpoznatCarty(Cards[3], null));
                }
                break;
            case R.id.btn_div_4:
                if (Cards[4] != -1) {
                    showInfoshka(OpoznatCarty(Cards[4], null));
                }
                break;
            case R.id.btn_div_5:
                if (Cards[5] != -1) {
                    showInfoshka(OpoznatCarty(Cards[5], null));
                }
                break;
            case R.id.btn_div_6:
                if (Cards[6] != -1) {
                    showInfoshka(OpoznatCarty(Cards[6], null));
                }
                break;
            case R.id.btn_div_7:
                if (Cards[7] != -1) {
                    showInfoshka(OpoznatCarty(Cards[7], null));
                }
                break;
            case R.id.btn_div_8:
                if (Cards[8] != -1) {
                    showInfoshka(OpoznatCarty(Cards[8], null));
                }
                break;
            case R.id.btn_div_9:
                if (Cards[9] != -1) {
                    showInfoshka(OpoznatCarty(Cards[9], null));
                }
                break;
        }
    }

    //показать помощь , описание
    public void showInfoshka(String sKey) {
        // Each call adds a new dialogInfo on top of the content view, so repeated taps stack
        // several fragments. The key reaches the fragment as the "msg" argument.
        FragmentManager manager = getSupportFragmentManager();
        dialogInfo dInfo = new dialogInfo();
        //passing data to a fragment
        Bundle args = new Bundle();
        args.putString("msg", sKey);
        dInfo.setArguments(args);

        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to android.R.id.content places the fragment over the whole activity layout;
        // nothing is added to the back stack.
        ft.add(android.R.id.content, dInfo).commit();
    }//showInfoshka

    //сгенерировать карту
    public void GenerateCard(Integer[] array, int  position) {
        // Arrays.asList gives a list view backed by the array. contains compares with equals, so
        // the boxed Rcard matches any equal card number already dealt, and the -1 entries never
        // match.
        List<Integer> list = Arrays.asList(array);
        Random r = new Random();
        // nextInt(36) gives 0 to 35, so adding 1 gives card numbers 1 to 36, the range
        // OpoznatCarty maps.
        int Rcard = r.nextInt(36) + 1;
        // Retries until the number is in no slot, so the nine slots never hold the same card
        // twice. At most eight other cards are in play, which leaves at least 28 free numbers, so
        // the loop ends quickly. Example: with 12 and 5 dealt, a draw of 5 is rejected and a draw
        // of 30 is kept.
        while(list.contains(Rcard))
        {
            Rcard = r.nextInt(36)+1;
        }
        // Writes in place into the passed array, so callers see the new card in Cards at index
        // position.
        array[position] = Rcard;
    }//GenerateCard()

    //по номеру определяем какой картой была карта
    public String OpoznatCarty(int Carta, ImageButton btn) {
        // Any number outside 1 to 36, including -1, matches no case, so the method returns this
        // empty string and leaves the button unchanged.
        String result = "";
        // Each case sets both the key string for the dialog and, if a button is given, the
        // matching drawable. A new card must be added in both, and GenerateCard's range must grow
        // with it.
        switch (Carta) {
            case 1:
                result = "rider";
                if (btn != null) {
                    btn.setImageResource(R.drawable.rider);
                }
                break;
            case 2:
                result = "clover";
                if (btn != null) {
                    btn.setImageResource(R.drawable.clover);
                }
                break;
            case 3:
                result = "ship";
                if (btn != null) {
                    btn.setImageResource(R.drawable.ship);
                }
                break;
            case 4:
                result = "house";
                if (btn != null) {
                    btn.setImageResource(R.drawable.house);
                }
                break;
            case 5:
                result = "tree";
                if (btn != null) {
                    btn.setImageResource(R.drawable.tree);
                }
                break;
            case 6:
                result = "clouds";
                if (btn != null) {
                    btn.setImageResource(R.drawable.clouds);
                }
                break;
            case 7:
                result = "snake";
                if (btn != null) {
                    btn.setImageResource(R.drawable.snake);
                }
                break;
            case 8:
                result = "coffin";
                if (btn != null) {
                    btn.setImageResource(R.drawable.coffin);
                }
                break;
            case 9:
                result = "bouquet";
                if (btn != null) {
                    btn.setImageResource(R.drawable.bouquet);
                }
                break;
            case 10:
                result = "scythe";
                if (btn != null) {
                    btn.setImageResource(R.drawable.scythe);
                }
                break;
            case 11:
                result = "whip";
                if (btn != null) {
                    btn.setImageResource(R.drawable.whip);
                }
                break;
            case 12:
                result = "birds";
                if (btn != null) {
                    btn.setImageResource(R.drawable.birds);
                }
                break;
            case 13:
                result = "child";
                if (btn != null) {
                    btn.setImageResource(R.drawable.child);
                }
                break;
            case 14:
                result = "fox";
                if (btn != null) {
                    btn.setImageResource(R.drawable.fox);
                }
                break;
            case 15:
                result = "bear";
                if (btn != null) {
                    btn.setImageResource(R.drawable.bear);
                }
                break;
            case 16:
                result = "star";
                if (btn != null) {
                    btn.setImageResource(R.drawable.star);
                }
                break;
            case 17:
                result = "stork";
                if (btn != null) {
                    btn.setImageResource(R.drawable.stork);
                }
                break;
            case 18:
                result = "dog";
                if (btn != null) {
                    btn.setImageResource(R.drawable.dog);
                }
                break;
            case 19:
                result = "tower";
                if (btn != null) {
                    btn.setImageResource(R.drawable.tower);
                }
                break;
            case 20:
                result = "garden";
                if (btn != null) {
                    btn.setImageResource(R.drawable.garden);
                }
                break;
            case 21:
                result = "mountain";
                if (btn != null) {
                    btn.setImageResource(R.drawable.mountain);
                }
                break;
            case 22:
                result = "crossroad";
                if (btn != null) {
                    btn.setImageResource(R.drawable.crossroad);
                }
                break;
            case 23:
                result = "mice";
                if (btn != null) {
                    btn.setImageResource(R.drawable.mice);
                }
                break;
            case 24:
                result = "heart";
                if (btn != null) {
                    btn.setImageResource(R.drawable.heart);
                }
                break;
            case 25:
                result = "ring";
                if (btn != null) {
                    btn.setImageResource(R.drawable.ring);
                }
                break;
            case 26:
                result = "book";
                if (btn != null) {
                    btn.setImageResource(R.drawable.book);
                }
                break;
            case 27:
                result = "letter"; //письмо
                if (btn != null) {
                    btn.setImageResource(R.drawable.letter);
                }
                break;
            case 28:
                result = "man";
                if (btn != null) {
                    btn.setImageResource(R.drawable.man);
                }
                break;
            case 29:
                result = "woman";
                if (btn != null) {
                    btn.setImageResource(R.drawable.woman);
                }
                break;
            case 30:
                result = "lily";
                if (btn != null) {
                    btn.setImageResource(R.drawable.lily);
                }
                break;
            case 31:
                result = "sun";
                if (btn != null) {
                    btn.setImageResource(R.drawable.sun);
                }
                break;
            case 32:
                result = "moon";
                if (btn != null) {
                    btn.setImageResource(R.drawable.moon);
                }
                break;
            case 33:
                result = "key";
                if (btn != null) {
                    btn.setImageResource(R.drawable.key);
                }
                break;
            case 34:
                result = "fish";
                if (btn != null) {
                    btn.setImageResource(R.drawable.fish);
                }
                break;
            case 35:
                result = "anchor"; //якорь
                if (btn != null) {
                    btn.setImageResource(R.drawable.anchor);
                }
                break;
            case 36:
                result = "cross";
                if (btn != null) {
                    btn.setImageResource(R.drawable.cross);
                }
                break;
        }//switch
        // Callers use the return value only on card taps. onCreate and the deck deal ignore it and
        // rely on the image update alone.
        return result;
    }//OpoznatCarty()

}//public class budusee_Activity
