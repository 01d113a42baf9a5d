/*
 * Robolectric tests walk the app's hub screens through the Screens helper: each test opens an
 * activity, clicks its views or presses back, then checks which activity it started next and
 * whether it is finishing. Screens.started takes the next Intent from the activity's queue of
 * started ones, so each click or back press must be followed by its started check, in that order.
 * goOffline clears the active network, so screens opened after it in the same test take their
 * offline path.
 */
package com.valvator.heartinstasabta.sandps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Test
    public void mainActivityLeadsToStartMoreappsAndExit() {
        MainActivity main = Screens.open(MainActivity.class);
        Screens.click(main, R.id.start);
        Screens.started(main, Start.class);
        Screens.click(main, R.id.moreapps);
        Screens.started(main, Moreapps.class);
        main.onBackPressed();
        Screens.started(main, Exitpage.class);
        // Back on the main screen starts Exitpage instead of closing the app.
        assertFalse(main.isFinishing());
    }

    @Test
    public void startShowsTheAppWallOnlyOnlineAndLeadsOn() {
        Start start = Screens.open(Start.class);
        // The device counts as online here, so the one app wall strip is added to recyclerr.
        assertEquals(1, ((LinearLayout) start.findViewById(R.id.recyclerr)).getChildCount());
        Screens.click(start, R.id.ystart);
        Screens.started(start, Buttonspage.class);
        assertTrue(start.isFinishing());

        goOffline();
        Start offline = Screens.open(Start.class);
        // With no active network AppStatus.isOnline is false, so no strip is added and the layout
        // stays empty.
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.recyclerr)).getChildCount());
        offline.onBackPressed();
        Screens.started(offline, MainActivity.class);
    }

    @Test
    public void exitPanelShowsAfterTwoSecondsOrOnBackAndLeadsOn() {
        Exitpage exit = Screens.open(Exitpage.class);
        View panel = exit.findViewById(R.id.main_activity_layout);
        assertEquals(View.GONE, panel.getVisibility());
        // Idling the main looper for two seconds runs the delayed task that shows the hidden
        // panel.
        Screens.wait(2);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screens.click(exit, R.id.home);
        Screens.started(exit, MainActivity.class);
        Screens.click(exit, R.id.exit);
        Screens.started(exit, Exitpage2.class);

        Exitpage early = Screens.open(Exitpage.class);
        // Back pressed before the delay shows the panel at once, and the screen stays open.
        early.onBackPressed();
        assertEquals(View.VISIBLE, early.findViewById(R.id.main_activity_layout).getVisibility());
        assertFalse(early.isFinishing());

        goOffline();
        Exitpage offline = Screens.open(Exitpage.class);
        // Offline, the panel is visible as soon as the screen opens, with no wait.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.main_activity_layout).getVisibility());
    }

    @Test
    public void exitConfirmationLeadsToTheLastPageOrHomeAndIgnoresBack() {
        // Splash is launched first so the shared interstitials used by the confirmation screen are
        // loaded.
        Screens.launch();
        Exitpage2 confirm = Screens.open(Exitpage2.class);
        confirm.onBackPressed();
        assertFalse(confirm.isFinishing());
        Screens.click(confirm, R.id.home11);
        Screens.started(confirm, MainActivity.class);

        Exitpage2 yes = Screens.open(Exitpage2.class);
        Screens.click(yes, R.id.yes1);
        Screens.started(yes, ExitpageLast.class);
        assertTrue(yes.isFinishing());
    }

    @Test
    public void webPagesLoadAndBackLeadsToTheMenu() {
        Moreapps more = Screens.open(Moreapps.class);
        // The WebView's shadow records the last URL it loaded, which lets the test check it
        // without a network.
        assertTrue(shadowOf((WebView) more.findViewById(R.id.privphoto1)).getLastLoadedUrl().startsWith("https://"));
        more.onBackPressed();
        Screens.started(more, Buttonspage.class);

        PrivacyPolicy policy = Screens.open(PrivacyPolicy.class);
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.privphoto1)).getLastLoadedUrl().contains("privacy"));
        policy.onBackPressed();
        Screens.started(policy, Buttonspage.class);
    }

    /**
     * Sets the shadowed ConnectivityManager's active network to null.
     */
    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
