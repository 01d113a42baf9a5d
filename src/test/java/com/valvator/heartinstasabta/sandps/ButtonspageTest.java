/*
 * Robolectric tests of the main menu, reached before each test from Start. One test clicks each
 * button and checks the intent it starts; the other walks the storage-permission path for the
 * album from a refusal to the app settings and on to Album once granted.
 */
package com.valvator.heartinstasabta.sandps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ButtonspageTest {
    /**
     * The store link that Use builds from this app's package name, expected in both the share text
     * and the store-opening intents.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.valvator.heartinstasabta.sandps";
    private Buttonspage menu;

    @Before
    public void reachTheMenu() {
        // Each test starts from the launch screen and reaches the menu through Start's ystart
        // button.
        Screens.launch();
        Start start = Screens.open(Start.class);
        Screens.click(start, R.id.ystart);
        menu = Screens.next(start, Buttonspage.class);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // The ad stand-in never fills: no interstitial stands in the way, the native slots stay empty.
        assertEquals(0, ((FrameLayout) menu.findViewById(R.id.big_banner)).getChildCount());
        // Each click is followed by a check of the next started activity, so no intent is left
        // queued for the next check.
        Screens.click(menu, R.id.createNewPic);
        Screens.started(menu, FrameSelectionPage.class);
        Screens.click(menu, R.id.speallayout);
        Screens.started(menu, PrivacyPolicy.class);
        Screens.click(menu, R.id.prviews);
        Screens.started(menu, PreviewScreen.class);

        Screens.click(menu, R.id.shareapp);
        // Sharing goes through a chooser, which wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
        // Both buttons open the same store page through an ACTION_VIEW intent.
        for (int id : new int[]{R.id.aboutapa, R.id.like}) {
            Screens.click(menu, id);
            Intent store = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(STORE, store.getDataString());
        }

        menu.onBackPressed();
        // Back from the menu returns to MainActivity.
        Screens.started(menu, MainActivity.class);
    }

    @Test
    public void albumNeedsBothStoragePermissions() {
        Screens.click(menu, R.id.myCreation);
        // Three permissions are asked; only the second and third, write and read storage, are
        // checked by name.
        String[] asked = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[2]);
        // Drains the permission request from the queue, so the next read gets the settings intent.
        shadowOf(menu).getNextStartedActivity(); // the system's permission request

        // Camera and write granted, read denied.
        menu.onRequestPermissionsResult(Buttonspage.Permission, asked, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A single denial among the three is enough to bring up the permissions dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so work posted by the button's click handler takes place before the
        // queue is read.
        Screens.wait(0);
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.valvator.heartinstasabta.sandps", settings.getDataString());

        // With all three granted, the same button goes straight to Album with no dialog.
        shadowOf(menu.getApplication()).grantPermissions(asked);
        Screens.click(menu, R.id.myCreation);
        Screens.started(menu, Album.class);
    }
}
