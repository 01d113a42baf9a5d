package com.valvator.heartinstasabta.sandps;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The shared full-page ads. Splash creates and loads them; the other screens show
 * interstitialAd_1 when it is loaded and set its listener on every resume.
 */
public class AdFullpage {
    public static String AppId = "ca-app-pub-0000000000000000~0000000000";
    public static InterstitialAd interstitialAd_1, interstitialAd_2;

    public void interstitialAd_1(Activity activity) {
        interstitialAd_1 = load(activity, "ca-app-pub-0000000000000000/0000000003");
    }

    public void interstitialAd_2(Activity activity) {
        interstitialAd_2 = load(activity, "ca-app-pub-0000000000000000/0000000004");
    }

    private InterstitialAd load(Activity activity, String adUnitId) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }
}
