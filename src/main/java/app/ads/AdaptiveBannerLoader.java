/*
 * Builds and starts an anchored adaptive banner for one BannerAdData when run. It creates a fresh
 * AdView on the data's activity, attaches a listener, asks BannerAdData.computeAdSize for a
 * width-fitted size and then loads a default request. Failures, whether reported by the listener
 * or thrown by loadAd, hand the placement back to AdCenterManager.loadNextNativeAd. Both listener
 * callbacks clear adData.loading; nothing in this class ever sets it to true.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;

import logging.AdLog;

/**
 * Runnable that holds the banner data it fills in and the activity it builds the AdView on.
 */
public final class AdaptiveBannerLoader implements Runnable {
    public final BannerAdData adData;
    public final Activity activity;

    public final void run() {
        AdLog.log("AdaptiveBannersAd  loadAheadBannerAd  start");
        // With no activity it returns before touching adData, so adView and loading keep their
        // previous values.
        if (activity == null) {
            return;
        }
        // Each run replaces adData.adView with a new view. The view is not added to any container
        // here.
        adData.adView = new AdView(activity);
        adData.adView.setAdUnitId(adData.adUnitId);
        adData.adView.setAdListener(new AdListener() {
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The listener failure path passes a null container and listener to the ad center.
                // The request and exception paths below pass adData.container instead.
                AdCenterManager.getInstance().loadNextNativeAd(adData.placement, null, null);
                StringBuilder sb = new StringBuilder();
                sb.append("AdaptiveBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError=");
                sb.append(loadAdError.getMessage());
                AdLog.log(sb.toString());
                // Both outcomes clear loading, so after either callback the flag is false.
                if (adData.loading) {
                    adData.loading = false;
                }
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                AdLog.log("AdaptiveBannersAd  loadAheadBannerAd  onAdLoaded");
                if (adData.loading) {
                    adData.loading = false;
                }
            }
        });
        // computeAdSize reads adData.activity, not this.activity, and returns null when that is
        // unset. In that case no size is set, no load starts and neither callback fires.
        AdSize adSize = BannerAdData.computeAdSize(adData);
        if (activity != null && adSize != null) {
            adData.adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            if (adRequest == null) {
                AdLog.log("AdaptiveBannersAd  loadAheadBannerAd  adRequest is null");
                AdCenterManager centerManager = AdCenterManager.getInstance();
                centerManager.loadNextNativeAd(adData.placement, adData.container, null);
                return;
            }
            // Exceptions thrown synchronously by loadAd are logged and routed to the same
            // ad-center fallback, with the container.
            try {
                adData.adView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder sb = new StringBuilder();
                sb.append("AdaptiveBannersAd  loadAheadBannerAd  loadAd exception = ");
                sb.append(e.getLocalizedMessage());
                AdLog.log(sb.toString());
                AdCenterManager centerManager = AdCenterManager.getInstance();
                centerManager.loadNextNativeAd(adData.placement, adData.container, null);
            }
        }
    }

    public AdaptiveBannerLoader(BannerAdData adData, Activity activity) {
        this.adData = adData;
        this.activity = activity;
    }
}
