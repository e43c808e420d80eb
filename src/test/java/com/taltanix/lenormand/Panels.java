package com.taltanix.lenormand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import java.util.List;

/** Reads the reading panels that a screen has added over its content. */
final class Panels {

    private Panels() {
    }

    /** Runs what the last tap posted, then counts the panels over the screen. */
    static int count(AppCompatActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().getFragments().size();
    }

    /** The page of the one panel open over the screen, closed again with its own back button. */
    static String readAndClose(AppCompatActivity screen) {
        assertEquals(1, count(screen));
        List<Fragment> panels = screen.getSupportFragmentManager().getFragments();
        dialogInfo panel = (dialogInfo) panels.get(0);
        String page = shadowOf((WebView) panel.getView().findViewById(R.id.gazetko))
                .getLastLoadDataWithBaseURL().data;
        panel.getView().findViewById(R.id.btn_back).performClick();
        assertEquals(0, count(screen));
        return page;
    }

    /** The text of a resource string as the panel should show it. */
    static String text(AppCompatActivity screen, String name) {
        return screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName()));
    }
}
