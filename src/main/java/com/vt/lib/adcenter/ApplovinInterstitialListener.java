/*
 * Show-result listener for an AppLovin interstitial. Success is only logged. Failure asks the held
 * AdCenterManager to advance with loadNextInterstitialAdPosition(true), just as the AdMob listener
 * does.
 */
package com.vt.lib.adcenter;

import interstitial.InterstitialShowListener;
import logging.AdLog;

public final class ApplovinInterstitialListener implements InterstitialShowListener {
    public final AdCenterManager manager;

    public ApplovinInterstitialListener(AdCenterManager adCenterManager) {
        this.manager = adCenterManager;
    }

    @Override
    public final void onShowSuccess() {
        AdLog.log("centermanager openadmulti applovin inter onShowSuccess");
    }

    @Override
    public final void onShowFailed() {
        AdLog.log("centermanager openadmulti applovin inter onShowFailed");
        this.manager.loadNextInterstitialAdPosition(true);
    }
}
