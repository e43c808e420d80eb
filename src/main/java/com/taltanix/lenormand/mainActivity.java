/*
 * Inflates the start layout, sets the activity itself as the click listener of its two buttons,
 * and on a tap starts the matching screen chosen by the tapped view's id. The activity never calls
 * finish, so it stays beneath each screen it opens.
 */
package com.taltanix.lenormand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: opens the menu of spreads or the reference of all cards. Both screens return here
 * with their back buttons.
 */
public class mainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no buttons.
        setContentView(R.layout.activity_main);

        Button btn_spreads = findViewById(R.id.btn_spreads);
        btn_spreads.setOnClickListener(this);
        Button btn_all_cards = findViewById(R.id.btn_all_cards);
        btn_all_cards.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id other than the two registered buttons matches no case and the tap does nothing.
        switch (view.getId()) {
            case R.id.btn_spreads: {
                startActivity(new Intent(this, spreadsActivity.class));
                break;
            }
            case R.id.btn_all_cards: {
                startActivity(new Intent(this, allCardsActivity.class));
                break;
            }
        }
    }
}
