/*
 * Final exit screen with a native banner and a close button that finishes it; back is ignored. On
 * creation, if Use.lastshare reports true for the key "start", it opens MainActivity and calls
 * firstshare with false for that key. MainActivity therefore opens from here only while the flag
 * stays true.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ExitpageLast extends AppCompatActivity {
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitpage_last);

        Use use  = new Use();
        // Reads and then clears the flag, so a later visit skips this launch unless something sets
        // "start" again.
        if (use.lastshare(this,"start")){
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            new Use().firstshare(this,"start",false);
        }

        // Initialises Mobile Ads with the shared app id before the native banner request below.
        MobileAds.initialize(this, AdFullpage.AppId);
        NativeBannerIntegrations nativeBannerIntegrations=new NativeBannerIntegrations();
        nativeBannerIntegrations.nativeAdMobCalled(this,"ca-app-pub-0000000000000000/0000000002",R.id.big_banner,R.layout.native_medium_banner,true);


        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }



    @Override
    public void onBackPressed() {

    }
}
