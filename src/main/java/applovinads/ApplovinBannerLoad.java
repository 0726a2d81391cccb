/*
 * Each run builds a new MaxAdView from the placement data and listens to it. A loaded view
 * replaces the container's children. A failure passes the placement type, container and callback
 * on to the ad center's next native loader.
 */
package applovinads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.AdCenterManager;

import logging.AdLog;

/**
 * Loads an AppLovin banner or MREC; loaded, it goes into the container (when there is one) and
 * the placement's callback hears onAdShown. A failure hands the placement to its next loader.
 */
public class ApplovinBannerLoad implements Runnable, MaxAdViewAdListener {
    public final ApplovinBannerAd banner;
    public final Activity activity;
    public final LinearLayout container;
    /**
     * Built in run and added to the container in onAdLoaded, so onAdLoaded relies on run having
     * come first.
     */
    private MaxAdView adView;

    public ApplovinBannerLoad(ApplovinBannerAd banner, Activity activity, LinearLayout container) {
        this.banner = banner;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        // With no activity, no view is built and no callback or fallback fires.
        if (activity == null) {
            return;
        }
        adView = new MaxAdView(banner.adUnitId, banner.format, activity);
        adView.setPlacement(banner.placement);
        adView.setListener(this);
        adView.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        banner.isLoaded = true;
        if (container != null) {
            // Clears earlier ads so the container holds only this view.
            container.removeAllViews();
            container.addView(adView);
        }
        if (banner.callback != null) {
            // Told even when there is no container, in which case it receives null.
            banner.callback.onAdShown(container);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.log("applovin banner onAdLoadFailed id=" + adUnitId + ", error = " + error);
        // The same container and callback go on, so the next loader can fill the same slot.
        AdCenterManager.getInstance().loadNextNativeAd(banner.type, container, banner.callback);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
