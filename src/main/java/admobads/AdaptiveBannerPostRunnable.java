/*
 * Builds an adaptive AdMob banner when run. Once it loads, the banner replaces whatever the
 * container held and the placement's callback gets the container. If it fails, the ad center's
 * native-ad chain takes over with the same placement, container and callback.
 */
package admobads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;

import app.ads.BannerAdData;
import logging.AdLog;

/**
 * Loads an adaptive AdMob banner into its container (AdaptiveBannerLoader is the ahead load):
 * loaded, the banner goes into the container and the placement's callback hears onAdShown; a
 * failure hands the placement to its next loader.
 */
public final class AdaptiveBannerPostRunnable implements Runnable {
    public final BannerAdData adData;
    public final Activity activity;
    public final LinearLayout container;

    public AdaptiveBannerPostRunnable(BannerAdData adData, Activity activity, LinearLayout container) {
        this.adData = adData;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        AdSize adSize = BannerAdData.computeAdSize(adData);
        // With no activity or no size, no request is made and neither the callback nor the
        // fallback is triggered.
        if (activity == null || adSize == null) {
            return;
        }
        AdView adView = new AdView(activity);
        // Stored on adData before loading, so the holder keeps the view even if the load fails.
        adData.adView = adView;
        adView.setAdUnitId(adData.adUnitId);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adData.isLoaded = true;
                // Clears any earlier view so the container holds only this banner.
                container.removeAllViews();
                container.addView(adView);
                if (adData.callback != null) {
                    adData.callback.onAdShown(container);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLog.log("AdaptiveBannersAd onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                AdCenterManager.getInstance().loadNextNativeAd(adData.placement, container, adData.callback);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
