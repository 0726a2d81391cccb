/*
 * Show-result listener for an AdMob interstitial. Success is only logged. Failure asks the held
 * AdCenterManager to move on with loadNextInterstitialAdPosition(true).
 */
package com.vt.lib.adcenter;

import interstitial.InterstitialShowListener;
import logging.AdLog;

public final class AdmobInterstitialListener implements InterstitialShowListener {
    public final AdCenterManager manager;

    public AdmobInterstitialListener(AdCenterManager adCenterManager) {
        this.manager = adCenterManager;
    }

    @Override
    public final void onShowSuccess() {
        AdLog.log("centermanager openadmulti admob inter onShowSuccess");
    }

    @Override
    public final void onShowFailed() {
        AdLog.log("centermanager openadmulti admob inter onShowFailed");
        this.manager.loadNextInterstitialAdPosition(true);
    }
}
