/*
 * Lets the user crop and rotate the bitmap in EditingPage.scaled and hands the result back through
 * the static field cropped. Pressing Done stores the crop, writes cropval = 1 to the default
 * shared preferences, and then either shows the shared AdFullpage interstitial or returns at once.
 * Both paths give the caller result code 2. The close listener set in onResume is what finishes
 * the activity after the ad, so it must be in place before Done is pressed.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Rak_Crop extends AppCompatActivity {

    private Rak_Img_Crop mCropView;

    /**
     * Static so the calling activity can read the crop after this one finishes; only the Done
     * button writes it.
     */
    public static Bitmap cropped;
    SharedPreferences preferences;
    int cropVal;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame__cropping_);

        // An empty builder yields a VM policy with no checks enabled, and this replaces the
        // process-wide policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Initializing_Views();

        mCropView.setImageBitmap(EditingPage.scaled);

        mCropView.setCropMode(Rak_Img_Crop.CropMode.RATIO_FREE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume because the interstitial is shared. Closing the ad requests the next
        // one and returns code 2, the same result as the path with no ad.
        AdFullpage.interstitialAd_1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdFullpage.interstitialAd_1.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }
        });
    }


    private void Initializing_Views() {

        mCropView = findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(btnListener);
        findViewById(R.id.buttonRotateImage).setOnClickListener(btnListener);

    }

    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonRotateImage:
                    mCropView.rotateImage(Rak_Img_Crop.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonDone:
                    cropped = mCropView.getCroppedBitmap();

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("cropval", 1);
                    editor.apply();

                    // Show the interstitial if ready; its close listener returns the result
                    if (AdFullpage.interstitialAd_1.isLoaded()) {
                        AdFullpage.interstitialAd_1.show();
                    } else {
                        Intent intent = new Intent();
                        setResult(2, intent);
                        finish();
                    }

                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
