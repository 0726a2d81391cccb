/*
 * Native ad load listener with the same behavior as AppOpenNativeAdListener. A loaded ad goes to
 * AdCenterManager.onAppOpenNativeLoaded with the held manager. A failure advances the interstitial
 * position through AdCenterManager.getInstance().
 */
package com.vt.lib.adcenter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

public final class NativeAdLoadCallback implements AppopenNativeAdLoader.LoadListener {
    public final AdCenterManager manager;

    public NativeAdLoadCallback(AdCenterManager adCenterManager) {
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
