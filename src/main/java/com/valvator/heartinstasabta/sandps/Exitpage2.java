/*
 * Second exit step: it loads a native AdMob banner into big_banner and offers a yes button and a
 * home button. Yes shows the shared interstitial from AdFullpage if it is loaded. Closing that ad,
 * through the listener set in onResume, reloads it and moves on to ExitpageLast. When the ad is
 * not loaded, yes goes there directly. Home returns to MainActivity, and back is ignored.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Exitpage2 extends AppCompatActivity {
    UnifiedNativeAd nativeAd;
    AppCompatButton yes, home;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitpage2);

        MobileAds.initialize(this, AdFullpage.AppId);


        NativeBannerIntegrations nativeBannerIntegrations = new NativeBannerIntegrations();
        nativeBannerIntegrations.nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000001", R.id.big_banner, R.layout.native_medium_banner, true);


        yes = findViewById(R.id.yes1);
        home = findViewById(R.id.home11);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // interstitialAd_1 is a static field of AdFullpage, so it must already be created
                // when yes is tapped.
                if (AdFullpage.interstitialAd_1.isLoaded())
                    AdFullpage.interstitialAd_1.show();
                else {
                    startActivity(new Intent(getApplicationContext(), ExitpageLast.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));


                    finish();
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is set in onResume, so each time this screen comes to the front the shared
        // ad's close handler points at this activity. On close, the ad is reloaded for its next
        // use, then ExitpageLast opens and this screen finishes, matching the path taken when no
        // ad was loaded.
        AdFullpage.interstitialAd_1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdFullpage.interstitialAd_1.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(getApplicationContext(), ExitpageLast.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));


                finish();
            }
        });

    }


    /**
     * An empty body swallows back, so leaving this screen takes yes or home.
     */
    @Override
    public void onBackPressed() {

    }
}
