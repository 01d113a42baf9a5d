/*
 * Shows a splash screen for three seconds, then records a start flag through Use.firstshare, opens
 * ExitpageLast and finishes, so the splash does not stay on the back stack.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        int SPLASH_DISPLAY_LENGTH = 3000;
        new Handler().postDelayed(new Runnable() {


            @Override
            public void run() {

                new Use().firstshare(Splash.this, "start", true);
                Intent mainIntent = new Intent(getApplicationContext(), ExitpageLast.class);
                startActivity(mainIntent);
                finish();

            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume and sets up both AdFullpage interstitials; Rak_Crop later shows the
        // first one.
        new AdFullpage().interstitialAd_1(Splash.this);
        new AdFullpage().interstitialAd_2(Splash.this);
    }

    @Override
    public void onBackPressed() {
    }
}
