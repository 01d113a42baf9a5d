/*
 * Serves as the menu screen between MainActivity and the app's other screens: album, frame
 * selection, preview, privacy policy, sharing and rating. Opening the album first checks the
 * storage read and write permissions and requests them when either is missing. A denial in the
 * result leads to a dialog that can open the app's system settings page. Creating a new picture
 * goes through the interstitial ad shared in AdFullpage: a loaded ad is shown, and its close
 * listener, set in onResume, opens FrameSelectionPage; with no ad ready the page opens at once.
 * Back returns to MainActivity.
 */
package com.valvator.heartinstasabta.sandps;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Buttonspage extends Activity {

    /**
     * Request code sent with the permission request; onRequestPermissionsResult acts only on
     * results carrying this code.
     */
    public static final int Permission=0;

    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buttonspage);
        onClicks();

        MobileAds.initialize(this, AdFullpage.AppId);

        NativeBannerIntegrations nativeBannerIntegrations = new NativeBannerIntegrations();
        nativeBannerIntegrations.nativeAdMobCalled(Buttonspage.this, "YOUR_NATIVE_AD_UNIT_ID", R.id.big_banner, R.layout.native_medium_banner, true);
        // A second, small native ad goes into the R.id.small_banner container with the small
        // banner layout and false as the last argument, unlike the medium one above.
        new NativeBannerIntegrations().nativeAdMobCalled(Buttonspage.this,"YOUR_SMALL_NATIVE_AD_UNIT_ID",R.id.small_banner,R.layout.native_small_banner,false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // interstitialAd_1 is a static ad shared across screens, so its listener is set again on
        // every resume to point at this activity. On close it first reloads the ad so the next tap
        // can show one, then opens FrameSelectionPage.
        AdFullpage.interstitialAd_1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdFullpage.interstitialAd_1.loadAd(new AdRequest.Builder().build());
                Buttonspage.this.startActivity(new Intent(Buttonspage.this.
                        getApplicationContext(), FrameSelectionPage.class).


                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });



    }

    private void onClicks() {

        findViewById(R.id.myCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two storage permissions are checked here, though the request below also
                // asks for the camera.
                if (checkPermissionlab()) {
                    startActivity(new Intent(Buttonspage.this.getApplicationContext(), Album.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else {
                    requestPermissionlab();
                }
            }
        });

        findViewById(R.id.createNewPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches end at FrameSelectionPage: directly when no ad is ready, or
                // through onAdClosed after the shown ad is dismissed.
                if (AdFullpage.interstitialAd_1.isLoaded()) {
                    AdFullpage.interstitialAd_1.show();
                } else {
                    Log.d("Developer", " Page_2 : The interstitial wasn't loaded yet.");

                    startActivity(new Intent(Buttonspage.this.
                            getApplicationContext(), FrameSelectionPage.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        });

        findViewById(R.id.speallayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Buttonspage.this.getApplicationContext(),PrivacyPolicy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        findViewById(R.id.shareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Use().share(Buttonspage.this);
            }
        });

        findViewById(R.id.prviews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Buttonspage.this.getApplicationContext(),PreviewScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });


        findViewById(R.id.aboutapa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The aboutapa and like buttons both call rateMe, so they do the same thing.
                new Use().rateMe(Buttonspage.this);
            }
        });

        findViewById(R.id.like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Use().rateMe(Buttonspage.this);
            }
        });

    }

    //  Permission
    private void requestPermissionlab() {
        // The order of this array fixes the order of grantResults: index 0 camera, 1 write, 2
        // read.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                Permission);
    }

    /**
     * True only when both write and read storage are granted; the camera permission does not
     * affect the result.
     */
    public boolean checkPermissionlab() {

        int storage_permission_check = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storage_permission_read = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return storage_permission_check == PackageManager.PERMISSION_GRANTED &&
                storage_permission_read == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == Permission && grantResults.length > 0) {
            // Indexes 1 and 2 are write and read, following the order in requestPermissionlab; the
            // camera result at index 0 is not read, so denying only the camera shows no dialog.
            boolean writeExternal = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean readExternal = grantResults[2] == PackageManager.PERMISSION_GRANTED;


            if (!writeExternal || !readExternal) {
                Buttonspage.this.showSettingsDialog();
            }
        }
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the settings page opens, so it is gone when the user
                // comes back.
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        // This action, with a package URI built from this app's package name, opens the system
        // details page for this app, where permissions can be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; MainActivity is then brought forward with CLEAR_TOP and
        // SINGLE_TOP, reusing an existing instance in the task.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class)

                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
