/*
 * Shows the list of spreads and opens the chosen one. onCreate wires every button on the screen,
 * back included, to this activity as its click listener. onClick then maps each button id to an
 * explicit Intent for one spread activity. This screen keeps no state of its own; a spread
 * activity such as rozhdenie_detey_Activity restores its own saved spread when it opens.
 */
package com.taltanix.lenormand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * One listener serves all 22 buttons. Adding a spread means registering its button in onCreate and
 * adding a case to onClick; otherwise its taps are ignored.
 */
public class spreadsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, because they look up
        // buttons in this layout and each result is used without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spreads);

        // The buttons are held only as locals, because after registration they are reached only
        // through the View passed to onClick.
        Button btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        // The order of registration does not matter, since onClick dispatches only by id.
        Button btn_Tu_v_ego_Dushe = findViewById(R.id.btn_Tu_v_ego_Dushe);
        btn_Tu_v_ego_Dushe.setOnClickListener(this);
        Button btn_Nravlus_ili_net = findViewById(R.id.btn_Nravlus_ili_net);
        btn_Nravlus_ili_net.setOnClickListener(this);
        Button btn_lubov_toska = findViewById(R.id.btn_lubov_toska);
        btn_lubov_toska.setOnClickListener(this);
        Button btn_lubov_tri_tayni = findViewById(R.id.btn_lubov_tri_tayni);
        btn_lubov_tri_tayni.setOnClickListener(this);
        Button btn_lubov_sudbonosnaya_vstrecha = findViewById(R.id.btn_lubov_sudbonosnaya_vstrecha);
        btn_lubov_sudbonosnaya_vstrecha.setOnClickListener(this);
        Button btn_prosto_drug = findViewById(R.id.btn_prosto_drug);
        btn_prosto_drug.setOnClickListener(this);
        Button btn_nostalgiya = findViewById(R.id.btn_nostalgiya);
        btn_nostalgiya.setOnClickListener(this);
        Button btn_ydacha_v_biznese = findViewById(R.id.btn_ydacha_v_biznese);
        btn_ydacha_v_biznese.setOnClickListener(this);
        Button btn_kariera = findViewById(R.id.btn_kariera);
        btn_kariera.setOnClickListener(this);
        Button btn_poisk_rabotu = findViewById(R.id.btn_poisk_rabotu);
        btn_poisk_rabotu.setOnClickListener(this);
        Button btn_beskonechnost = findViewById(R.id.btn_beskonechnost);
        btn_beskonechnost.setOnClickListener(this);
        Button btn_finansoviy_uspeh = findViewById(R.id.btn_finansoviy_uspeh);
        btn_finansoviy_uspeh.setOnClickListener(this);
        Button btn_diagnostika_organizma = findViewById(R.id.btn_diagnostika_organizma);
        btn_diagnostika_organizma.setOnClickListener(this);
        Button btn_malaya_piramida = findViewById(R.id.btn_malaya_piramida);
        btn_malaya_piramida.setOnClickListener(this);
        Button btn_analiz_bolezni = findViewById(R.id.btn_analiz_bolezni);
        btn_analiz_bolezni.setOnClickListener(this);
        Button btn_prichiny_nezdoroviya = findViewById(R.id.btn_prichiny_nezdoroviya);
        btn_prichiny_nezdoroviya.setOnClickListener(this);
        Button btn_rozhdenie_detey = findViewById(R.id.btn_rozhdenie_detey);
        btn_rozhdenie_detey.setOnClickListener(this);
        Button btn_budusee = findViewById(R.id.btn_budusee);
        btn_budusee.setOnClickListener(this);
        Button btn_prognoz_na_den = findViewById(R.id.btn_prognoz_na_den);
        btn_prognoz_na_den.setOnClickListener(this);
        Button btn_angel_hranitel = findViewById(R.id.btn_angel_hranitel);
        btn_angel_hranitel.setOnClickListener(this);
        Button btn_kak_mne_postupit = findViewById(R.id.btn_kak_mne_postupit);
        btn_kak_mne_postupit.setOnClickListener(this);
    }

    /**
     * Chooses the action by the clicked view's id. An id with no case matches nothing in the
     * switch, and the tap has no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:{
                // Calls the inherited back handling directly. This class does not override
                // onBackPressed, so the on-screen back button acts like the system back key here.
                super.onBackPressed();
                break;
            }
            case R.id.btn_Tu_v_ego_Dushe:{
                // Each spread case builds an explicit Intent naming its target class, so that
                // class must be declared as an activity in the manifest for startActivity to
                // succeed. finish() is not called, so this list stays open beneath the spread.
                startActivity(new Intent(this, Tu_v_ego_Dushe_Activity.class));
                break;
            }
            case R.id.btn_Nravlus_ili_net: {
                startActivity(new Intent(this, lubov_Nravlus_ili_net_Activity.class));
                break;
            }
            case R.id.btn_lubov_toska: {
                startActivity(new Intent(this, lubov_toska_Activity.class));
                break;
            }
            case R.id.btn_lubov_tri_tayni: {
                startActivity(new Intent(this, lubov_tri_tayni_Activity.class));
                break;
            }
            case R.id.btn_lubov_sudbonosnaya_vstrecha: {
                startActivity(new Intent(this, sudbonosnaya_vstrecha_Activity.class));
                break;
            }
            case R.id.btn_prosto_drug: {
                startActivity(new Intent(this, prosto_drug_Activity.class));
                break;
            }
            case R.id.btn_nostalgiya: {
                startActivity(new Intent(this, nostalgiya_Activity.class));
                break;
            }
            case R.id.btn_ydacha_v_biznese: {
                startActivity(new Intent(this, ydacha_v_biznese_Activity.class));
                break;
            }
            case R.id.btn_kariera: {
                startActivity(new Intent(this, kariera_Activity.class));
                break;
            }
            case R.id.btn_poisk_rabotu: {
                startActivity(new Intent(this, poisk_rabotu_Activity.class));
                break;
            }
            case R.id.btn_beskonechnost: {
                startActivity(new Intent(this, beskonechnost_Activity.class));
                break;
            }
            case R.id.btn_finansoviy_uspeh: {
                startActivity(new Intent(this, finansoviy_uspeh_Activity.class));
                break;
            }
            case R.id.btn_diagnostika_organizma: {
                startActivity(new Intent(this, diagnostika_organizma_Activity.class));
                break;
            }
            case R.id.btn_malaya_piramida: {
                startActivity(new Intent(this, malaya_piramida_Activity.class));
                break;
            }
            case R.id.btn_analiz_bolezni: {
                startActivity(new Intent(this, analiz_bolezni_Activity.class));
                break;
            }
            case R.id.btn_prichiny_nezdoroviya: {
                startActivity(new Intent(this, prichiny_nezdoroviya_Activity.class));
                break;
            }
            case R.id.btn_rozhdenie_detey: {
                // Opens rozhdenie_detey_Activity, which keeps its state in its own getPreferences
                // file, so a spread drawn earlier reappears when it is opened again from here.
                startActivity(new Intent(this, rozhdenie_detey_Activity.class));
                break;
            }
            case R.id.btn_budusee: {
                startActivity(new Intent(this, budusee_Activity.class));
                break;
            }
            case R.id.btn_prognoz_na_den: {
                startActivity(new Intent(this, prognoz_na_den_Activity.class));
                break;
            }
            case R.id.btn_angel_hranitel: {
                startActivity(new Intent(this, angel_hranitel_Activity.class));
                break;
            }
            case R.id.btn_kak_mne_postupit: {
                startActivity(new Intent(this, kak_mne_postupit_Activity.class));
                // Like every spread case, this one only launches the activity and passes no
                // extras, so the target starts from its own saved or default state.
                break;
            }
        }
    }
}
