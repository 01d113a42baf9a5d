// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it has no ad server, so
// no ad ever fills. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
