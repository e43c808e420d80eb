/*
 * Shows all 36 cards as tappable views. Tapping a card opens a dialogInfo fragment whose topic is
 * that card's name, the same names the spread screen gets from OpoznatCarty. The back button
 * returns to the previous screen.
 */
package com.taltanix.lenormand;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Keeps no state of its own. Everything happens through taps routed to onClick.
 */
public class allCardsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cards);

        // Each card view must be registered here to respond to taps. An id missing from the
        // inflated layout would make findViewById return null, and the setOnClickListener call
        // would then throw.
        findViewById(R.id.btn_back).setOnClickListener(this);//возврат назад
        findViewById(R.id.rider).setOnClickListener(this);
        findViewById(R.id.clover).setOnClickListener(this);
        findViewById(R.id.ship).setOnClickListener(this);
        findViewById(R.id.house).setOnClickListener(this);
        findViewById(R.id.tree).setOnClickListener(this);
        findViewById(R.id.clouds).setOnClickListener(this);
        findViewById(R.id.snake).setOnClickListener(this);
        findViewById(R.id.coffin).setOnClickListener(this);
        findViewById(R.id.bouquet).setOnClickListener(this);
        findViewById(R.id.scythe).setOnClickListener(this);
        findViewById(R.id.whip).setOnClickListener(this);
        findViewById(R.id.birds).setOnClickListener(this);
        findViewById(R.id.child).setOnClickListener(this);
        findViewById(R.id.fox).setOnClickListener(this);
        findViewById(R.id.bear).setOnClickListener(this);
        findViewById(R.id.star).setOnClickListener(this);
        findViewById(R.id.stork).setOnClickListener(this);
        findViewById(R.id.dog).setOnClickListener(this);
        findViewById(R.id.tower).setOnClickListener(this);
        findViewById(R.id.garden).setOnClickListener(this);
        findViewById(R.id.mountain).setOnClickListener(this);
        findViewById(R.id.crossroad).setOnClickListener(this);
        findViewById(R.id.mice).setOnClickListener(this);
        findViewById(R.id.heart).setOnClickListener(this);
        findViewById(R.id.ring).setOnClickListener(this);
        findViewById(R.id.book).setOnClickListener(this);
        findViewById(R.id.letter).setOnClickListener(this);
        findViewById(R.id.man).setOnClickListener(this);
        findViewById(R.id.woman).setOnClickListener(this);
        findViewById(R.id.lily).setOnClickListener(this);
        findViewById(R.id.sun).setOnClickListener(this);
        findViewById(R.id.moon).setOnClickListener(this);
        findViewById(R.id.key).setOnClickListener(this);
        findViewById(R.id.fish).setOnClickListener(this);
        findViewById(R.id.anchor).setOnClickListener(this);
        findViewById(R.id.cross).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Each card id maps to a topic equal to its own id name; for example, tapping R.id.heart
        // sends heart. These strings are the ones OpoznatCarty returns, so a card opens the same
        // topic here as in a spread. Ids not listed fall through to default and do nothing.
        switch (v.getId()){
            // Calls the default back handling, as the system back key would.
            case R.id.btn_back: super.onBackPressed(); break;
            case R.id.rider: showInfoshka("rider");break;
            case R.id.clover: showInfoshka("clover"); break;
            case R.id.ship: showInfoshka("ship"); break;
            case R.id.house: showInfoshka("house"); break;
            case R.id.tree: showInfoshka("tree"); break;
            case R.id.clouds: showInfoshka("clouds"); break;
            case R.id.snake: showInfoshka("snake"); break;
            case R.id.coffin: showInfoshka("coffin"); break;
            case R.id.bouquet: showInfoshka("bouquet"); break;
            case R.id.scythe: showInfoshka("scythe"); break;
            case R.id.whip: showInfoshka("whip"); break;
            case R.id.birds: showInfoshka("birds"); break;
            case R.id.child: showInfoshka("child"); break;
            case R.id.fox: showInfoshka("fox"); break;
            case R.id.bear: showInfoshka("bear"); break;
            case R.id.star: showInfoshka("star"); break;
            case R.id.stork: showInfoshka("stork"); break;
            case R.id.dog: showInfoshka("dog"); break;
            case R.id.tower: showInfoshka("tower"); break;
            case R.id.garden: showInfoshka("garden"); break;
            case R.id.mountain: showInfoshka("mountain"); break;
            case R.id.crossroad: showInfoshka("crossroad"); break;
            case R.id.mice: showInfoshka("mice"); break;
            case R.id.heart: showInfoshka("heart"); break;
            case R.id.ring: showInfoshka("ring"); break;
            case R.id.book: showInfoshka("book"); break;
            case R.id.letter: showInfoshka("letter"); break;
            case R.id.man: showInfoshka("man"); break;
            case R.id.woman: showInfoshka("woman"); break;
            case R.id.lily: showInfoshka("lily"); break;
            case R.id.sun: showInfoshka("sun"); break;
            case R.id.moon: showInfoshka("moon"); break;
            case R.id.key: showInfoshka("key"); break;
            case R.id.fish: showInfoshka("fish"); break;
            case R.id.anchor: showInfoshka("anchor"); break;
            case R.id.cross: showInfoshka("cross"); break;
            default: break;
        }
    }

    //показать всплывающее окно
    public void showInfoshka(String Tema){
        // Works the same way as the spread screen's showInfoshka. Each tap creates a fresh
        // fragment, puts the topic under msg and adds it over android.R.id.content with the open
        // transition, then commits. Nothing here removes fragments added by earlier taps.
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        dialogInfo infoshka = new dialogInfo();
        Bundle args = new Bundle();
        args.putString("msg",Tema);//присваиваем тему
        infoshka.setArguments(args);
        android.support.v4.app.FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, infoshka).commit();
    }
}
