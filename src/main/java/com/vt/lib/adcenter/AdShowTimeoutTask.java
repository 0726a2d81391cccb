/*
 * Runnable that ends the wait for an app-open ad when the show time limit runs out. If the manager
 * reports an open ad on screen, it does nothing. Otherwise it resets interstitialIndex to 0,
 * clears AppOpenAdManager's pending ad ids and can-show flag when no app-open ad is showing, and
 * reports a close without success to the manager's open-ad callback.
 */
package com.vt.lib.adcenter;

import java.util.Objects;

import logging.AdLog;
import app.ads.AppOpenAdManager;

public final class AdShowTimeoutTask implements Runnable {
    public final AdCenterManager manager;
    /**
     * Only used in the log line; it does not affect the logic.
     */
    public final long showLimit;

    public AdShowTimeoutTask(AdCenterManager adCenterManager, long showLimit) {
        this.manager = adCenterManager;
        this.showLimit = showLimit;
    }

    @Override
    public final void run() {
        AdLog.log("adcenter  AppOpenAdsManager time arrive timeAdShowLimit = " + this.showLimit);
        // An ad already showing at timeout leaves all state alone, including the callback.
        if (manager.isOpenAdShowing) {
            return;
        }
        manager.interstitialIndex = 0;
        AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
        // Throws NullPointerException here if no AppOpenAdManager instance exists.
        Objects.requireNonNull(appOpenAdManager);
        // Pending requests and the can-show flag are only reset when no app-open ad is on screen.
        if (!AppOpenAdManager.isShowingAd) {
            AdLog.log("adcenter  AppOpenAdsManager timeOutDo");
            appOpenAdManager.pendingAdIds.clear();
            appOpenAdManager.isCanShowAd = false;
        }
        // Read when run() executes, not when the task is built, so a callback set or cleared in
        // between is respected.
        AppOpenAdManager.CallBackOpenAd appOpenCallback = this.manager.appOpenCallback;
        if (appOpenCallback != null) {
            appOpenCallback.onClose(false);
        }
    }
}
