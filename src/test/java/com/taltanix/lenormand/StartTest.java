/*
 * Finds the launcher activity through the package manager instead of naming it, starts it with the
 * launch intent, and checks that each start button starts the right screen. The test therefore
 * fails if the manifest's launcher entry points elsewhere.
 */
package com.taltanix.lenormand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSpreadMenuAndCardReference() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Without a launcher entry in the manifest this returns null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        main.findViewById(R.id.btn_spreads).performClick();
        assertEquals(spreadsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The intent from the first tap was already taken by getNextStartedActivity, so this check
        // sees only the second tap.
        main.findViewById(R.id.btn_all_cards).performClick();
        assertEquals(allCardsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
