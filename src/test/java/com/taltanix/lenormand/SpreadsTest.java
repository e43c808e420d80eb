/*
 * Robolectric tests for the spread menu and the 21 spread screens listed in SPREADS. For each
 * screen the tests deal one card per slot from the deck button, open a card's text and the help
 * text, rebuild the screen to check that the dealt cards persist, clear it, and deal again. Slots
 * are found by the numbered ids btn_div_1, btn_div_2 and so on, and each slot's card is read from
 * the drawable resource the slot shows.
 */
package com.taltanix.lenormand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpreadsTest {

    /** Menu button, spread screen, and the string its help opens. */
    static final Object[][] SPREADS = {
            {R.id.btn_Tu_v_ego_Dushe, Tu_v_ego_Dushe_Activity.class, "txt_lubov_Tu_v_ego_Dushe"},
            {R.id.btn_Nravlus_ili_net, lubov_Nravlus_ili_net_Activity.class, "txt_lubov_Nravlus_ili_net"},
            {R.id.btn_lubov_toska, lubov_toska_Activity.class, "txt_lubov_toska"},
            {R.id.btn_lubov_tri_tayni, lubov_tri_tayni_Activity.class, "txt_lubov_tri_tayni"},
            {R.id.btn_lubov_sudbonosnaya_vstrecha, sudbonosnaya_vstrecha_Activity.class, "txt_sudbonosnaya_vstrecha"},
            {R.id.btn_prosto_drug, prosto_drug_Activity.class, "txt_prosto_drug"},
            {R.id.btn_nostalgiya, nostalgiya_Activity.class, "txt_nostalgiya"},
            {R.id.btn_ydacha_v_biznese, ydacha_v_biznese_Activity.class, "txt_ydacha_v_biznese"},
            {R.id.btn_kariera, kariera_Activity.class, "txt_kariera"},
            {R.id.btn_poisk_rabotu, poisk_rabotu_Activity.class, "txt_poisk_rabotu"},
            {R.id.btn_beskonechnost, beskonechnost_Activity.class, "txt_beskonechnost"},
            {R.id.btn_finansoviy_uspeh, finansoviy_uspeh_Activity.class, "txt_finansoviy_uspeh"},
            {R.id.btn_diagnostika_organizma, diagnostika_organizma_Activity.class, "txt_diagnostika_organizma"},
            {R.id.btn_malaya_piramida, malaya_piramida_Activity.class, "txt_malaya_piramida"},
            {R.id.btn_analiz_bolezni, analiz_bolezni_Activity.class, "txt_analiz_bolezni"},
            {R.id.btn_prichiny_nezdoroviya, prichiny_nezdoroviya_Activity.class, "txt_prichiny_nezdoroviya"},
            {R.id.btn_rozhdenie_detey, rozhdenie_detey_Activity.class, "txt_rozhdenie_detey"},
            {R.id.btn_budusee, budusee_Activity.class, "txt_budusee"},
            {R.id.btn_prognoz_na_den, prognoz_na_den_Activity.class, "txt_prognoz_na_den"},
            {R.id.btn_angel_hranitel, angel_hranitel_Activity.class, "txt_angel_hranitel"},
            {R.id.btn_kak_mne_postupit, kak_mne_postupit_Activity.class, "txt_kak_mne_postupit"}
    };

    @Test
    public void menuOpensEachSpreadAndBackReturns() {
        spreadsActivity menu = Robolectric.buildActivity(spreadsActivity.class).setup().get();
        for (Object[] spread : SPREADS) {
            menu.findViewById((Integer) spread[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // screen started by its own tap.
            assertEquals(((Class<?>) spread[1]).getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.btn_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eachSpreadDealsOpensClearsAndKeepsItsCards() {
        for (Object[] spread : SPREADS) {
            @SuppressWarnings("unchecked")
            Class<? extends AppCompatActivity> type = (Class<? extends AppCompatActivity>) spread[1];
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(type).setup();
            AppCompatActivity screen = controller.get();
            List<ImageButton> slots = slots(screen);
            String name = type.getSimpleName();

            // Taps the deck once for each slot, so a screen with 3 slots gets 3 taps and should
            // then have every slot filled.
            for (int i = 0; i < slots.size(); i++) screen.findViewById(R.id.btn_koloda).performClick();
            List<Integer> dealt = images(slots);
            // All drawables must differ; a card dealt twice would make the set smaller than the
            // slot count.
            assertEquals(name, slots.size(), new HashSet<>(dealt).size());
            assertTrue(name, !dealt.contains(R.drawable.back_deck));
            // One more tap with every slot already full must change nothing.
            screen.findViewById(R.id.btn_koloda).performClick();
            assertEquals(name, dealt, images(slots));

            slots.get(slots.size() - 1).performClick();
            // The drawable's entry name is the card's name, so a slot showing the drawable "fox"
            // must open the string "txt_fox".
            String card = screen.getResources().getResourceEntryName(dealt.get(slots.size() - 1));
            assertTrue(name, Panels.readAndClose(screen).contains(Panels.text(screen, "txt_" + card)));
            screen.findViewById(R.id.btn_help).performClick();
            assertTrue(name, Panels.readAndClose(screen).contains(Panels.text(screen, (String) spread[2])));

            // The old instance is destroyed and a new one is built with no saved bundle, so the
            // same cards can only come from state kept outside the activity.
            controller.pause().stop().destroy();
            screen = Robolectric.buildActivity(type).setup().get();
            slots = slots(screen);
            assertEquals(name, dealt, images(slots));

            screen.findViewById(R.id.btn_clear).performClick();
            for (int image : images(slots)) assertEquals(name, R.drawable.back_deck, image);
            // The process may be killed after a clear with no onDestroy; a fresh screen shows it cleared.
            for (int image : images(slots(Robolectric.buildActivity(type).setup().get())))
                assertEquals(name, R.drawable.back_deck, image);
            // Tapping a slot that shows the card back must open no panel.
            slots.get(0).performClick();
            assertEquals(name, 0, Panels.count(screen));
            // The first deal after a clear must fill slot 1.
            screen.findViewById(R.id.btn_koloda).performClick();
            assertNotEquals(name, R.drawable.back_deck, (int) images(slots).get(0));

            screen.findViewById(R.id.btn_back).performClick();
            assertTrue(name, screen.isFinishing());
        }
    }

    @Test
    public void rozhdenieDeteyDealsTheWholeDeck() {
        rozhdenie_detey_Activity screen = Robolectric.buildActivity(rozhdenie_detey_Activity.class).setup().get();
        List<ImageButton> slots = slots(screen);
        Set<Integer> seen = new HashSet<>();
        // Clears and refills the screen until all 36 cards have shown up, at most 300 rounds, so
        // the loop always ends; if 300 rounds do not show the whole deck, the test fails.
        for (int round = 0; round < 300 && seen.size() < 36; round++) {
            screen.findViewById(R.id.btn_clear).performClick();
            for (int i = 0; i < slots.size(); i++) screen.findViewById(R.id.btn_koloda).performClick();
            seen.addAll(images(slots));
        }
        // cross is the last of the 36 cards, so a deal that never reaches the end of the deck
        // fails here before the count check.
        assertTrue(seen.contains(R.drawable.cross));
        assertEquals(36, seen.size());
    }

    /** btn_div_1, btn_div_2 and on, as many as the screen holds. */
    static List<ImageButton> slots(AppCompatActivity screen) {
        List<ImageButton> slots = new ArrayList<>();
        // Stops at the first number with no id or no view, so slot ids must run without gaps from
        // 1; any slot after a gap is never found.
        for (int i = 1; ; i++) {
            int id = screen.getResources().getIdentifier("btn_div_" + i, "id", screen.getPackageName());
            View slot = id == 0 ? null : screen.findViewById(id);
            if (slot == null) return slots;
            slots.add((ImageButton) slot);
        }
    }

    /** The drawable each slot shows. */
    static List<Integer> images(List<ImageButton> slots) {
        List<Integer> images = new ArrayList<>();
        // The Robolectric shadow gives the resource id the drawable was loaded from, which can be
        // compared with R.drawable values.
        for (ImageButton slot : slots) images.add(shadowOf(slot.getDrawable()).getCreatedFromResId());
        return images;
    }
}
