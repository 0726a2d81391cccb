/*
 * Loads a Facebook native ad on the application context, with one new NativeAd per loadAd call. On
 * load it renders a template view with NativeAdView.render and passes that view to onAdShown. On
 * error it logs and hands the placement to the next loader.
 */
package com.vt.lib.adcenter.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;

import logging.AdLog;

/** A Facebook Audience Network native loader of a placement. */
public final class FacebookNativeAdLoader extends BaseAdLoader<NativeAd> {
    public FacebookNativeAdLoader(String adId) {
        super(adId);
    }

    public void loadAd() {
        NativeAd nativeAd = new NativeAd(AdCenterManager.getInstance().application, adId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The listener renders the nativeAd captured from loadAd, not the Ad argument it
                // receives.
                onAdShown(NativeAdView.render(AdCenterManager.getInstance().application, nativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdLog.log("facebook native onError " + adError.getErrorMessage() + ", id=" + adId);
                onAdFailed();
            }
        }).build());
    }
}
