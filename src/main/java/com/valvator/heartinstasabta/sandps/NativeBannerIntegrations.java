package com.valvator.heartinstasabta.sandps;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Fills a native ad slot. Until an ad loads, the slot stays empty.
 */
public class NativeBannerIntegrations {

    /**
     * Asks for a native ad of adUnitId. A loaded ad is bound to a fresh layoutId view, with its
     * body text too when withBody is true, and that view replaces the contents of the slot slotId.
     */
    public void nativeAdMobCalled(final Activity activity, String adUnitId, final int slotId, final int layoutId, final boolean withBody) {
        new AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                if (withBody) {
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                }
                adView.setNativeAd(unifiedNativeAd);
                FrameLayout slot = activity.findViewById(slotId);
                slot.removeAllViews();
                slot.addView(adView);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
