/*
 * Follows a first run from Splash to MainActivity. After three seconds of idle, Splash finishes
 * and starts ExitpageLast, which then starts MainActivity; the test then opens ExitpageLast
 * directly to check that it starts nothing without that launch Intent.
 */
package com.valvator.heartinstasabta.sandps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunGoesFromSplashToMainActivityOnce() {
        Splash splash = Screens.launch();
        Screens.wait(3);
        assertTrue(splash.isFinishing());
        // Built from the Intent that Splash sent, so any extras in it reach ExitpageLast as they
        // would on a device.
        ExitpageLast last = Screens.next(splash, ExitpageLast.class);
        Screens.started(last, MainActivity.class);
        // After this first run, lastshare for "start" reads false.
        assertFalse(new Use().lastshare(last, "start"));

        // Reached again through the exit screens, it opens nothing and its close finishes it.
        ExitpageLast again = Screens.open(ExitpageLast.class);
        assertNull(shadowOf(again).getNextStartedActivity());
        Screens.click(again, R.id.close);
        assertTrue(again.isFinishing());
    }
}
