/*
 * Load listener for an app-open native ad. A loaded ad goes to the static
 * AdCenterManager.onAppOpenNativeLoaded together with the held manager. On failure,
 * loadNextInterstitialAdPosition(true) is called on AdCenterManager.getInstance(), not on the held
 * manager.
 */
package com.vt.lib.adcenter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

public final class AppOpenNativeAdListener implements AppopenNativeAdLoader.LoadListener {
    public final AdCenterManager manager;

    public AppOpenNativeAdListener(AdCenterManager adCenterManager) {
        this.manager = adCenterManager;
    }

    @Override
    public final void onAdLoaded(NativeAd nativeAd) {
        AdCenterManager.onAppOpenNativeLoaded(this.manager, nativeAd);
    }

    @Override
    public final void onAdFailed() {
        AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
    }
}
