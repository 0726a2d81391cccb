/*
 * Loads a native ad through AppLovin MAX. Each loadAd call makes a new MaxNativeAdLoader for this
 * id on the given activity. The rendered MaxNativeAdView goes to the base class's onAdShown. A
 * failure is logged and handed to onAdFailed, which moves the placement on to its next loader.
 */
package com.vt.lib.adcenter.applovin;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.vt.lib.adcenter.base.BaseAdLoader;

import logging.AdLog;

/** An AppLovin MAX native loader of a placement. */
public final class ApplovinNativeAdLoader extends BaseAdLoader<MaxAd> {
    private String placement;

    public ApplovinNativeAdLoader(String adId) {
        super(adId);
    }

    /** The MAX placement name reported with the ad. */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void loadAd(Activity activity) {
        MaxNativeAdLoader loader = new MaxNativeAdLoader(adId, activity);
        // setPlacement must be called before loadAd to take effect; until then placement is null.
        loader.setPlacement(placement);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
                // Only the rendered view is used; the MaxAd is not kept.
                onAdShown(adView);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                AdLog.log("applovin native onNativeAdLoadFailed " + error + ", id=" + adUnitId);
                onAdFailed();
            }
        });
        loader.loadAd();
    }
}
