/*
 * Robolectric tests for the card reference screen. Each card button, looked up by name, must open
 * exactly one panel whose page holds that card's text. Panels closes each panel with its back
 * button before the next tap, so every read finds a single panel.
 */
package com.taltanix.lenormand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardReferenceTest {

    /**
     * Each name is used as a view id in the reference layout and, with a "txt_" prefix, as a
     * string resource name; the 36 entries make up the whole deck.
     */
    static final String[] CARDS = {"rider", "clover", "ship", "house", "tree", "clouds", "snake",
            "coffin", "bouquet", "scythe", "whip", "birds", "child", "fox", "bear", "star", "stork",
            "dog", "tower", "garden", "mountain", "crossroad", "mice", "heart", "ring", "book",
            "letter", "man", "woman", "lily", "sun", "moon", "key", "fish", "anchor", "cross"};

    @Test
    public void eachCardOpensItsTextAndBackReturns() {
        allCardsActivity screen = Robolectric.buildActivity(allCardsActivity.class).setup().get();
        for (String card : CARDS) {
            // getIdentifier returns 0 for a name with no id, so a missing button makes
            // findViewById come back empty and fails the test here.
            screen.findViewById(screen.getResources().getIdentifier(card, "id", screen.getPackageName()))
                    .performClick();
            String page = Panels.readAndClose(screen);
            assertTrue(card, page.contains(Panels.text(screen, "txt_" + card)));
        }
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void panelKeepsTapsOffTheScreenAndShowsNoTextForAnUnknownKey() {
        allCardsActivity screen = Robolectric.buildActivity(allCardsActivity.class).setup().get();
        // Calls showInfoshka directly with a key that no card uses, so the panel still opens but
        // has no text to show.
        screen.showInfoshka("unknown");
        assertEquals(1, Panels.count(screen));
        dialogInfo panel = (dialogInfo) screen.getSupportFragmentManager().getFragments().get(0);
        // The tap must leave no_cliker clickable, so that the view keeps taking taps meant for the
        // screen below the panel.
        panel.getView().findViewById(R.id.no_cliker).performClick();
        assertTrue(panel.getView().findViewById(R.id.no_cliker).isClickable());

        String page = Panels.readAndClose(screen);
        // Strips style blocks first and then all tags, so only visible text is left; for the
        // unknown key that text must be empty.
        assertEquals("", page.replaceAll("<style>.*?</style>", "").replaceAll("<[^>]*>", "").trim());
    }
}
