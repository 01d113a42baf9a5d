// Stand-in for the Google Mobile Ads SDK (see MobileAds): the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
