/*
 * Handles the full-screen events of the app-open ad that AppOpenAdManager shows, keeping its
 * static isShowingAd flag and AdCenterManager's showing flag in step with what is on screen. A
 * failed show takes the same path as a dismissal. On dismissal it drops the used ad and notifies
 * closeListener with afterShow true, or else finishes a splash activity. It then calls
 * fetchAd(false), so a fresh ad can be ready for the next show.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.vt.lib.adcenter.AdCenterManager;

import logging.AdLog;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public AppOpenFullScreenCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable onAdShowedFullScreenContent");
        AppOpenAdManager.isShowingAd = true;
        AdCenterManager.getInstance().setOpenAdShowing(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.log(new StringBuilder("adcenter  AppOpenAdsManager showAdIfAvailable onAdFailedToShowFullScreenContent error = ").append(adError.getMessage()).toString());
        this.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable onAdDismissedFullScreenContent start");
        // The ad is single-use. Dropping it makes isAdAvailable false until a new load.
        manager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        AdCenterManager.getInstance().setOpenAdShowing(false);
        // The gate closes before the listener is told, so later showAdIfAvailable calls fail until
        // setIsCanShowAd(true) is called again.
        if (manager.closeListener != null) {
            manager.isCanShowAd = false;
            manager.handler.removeCallbacksAndMessages(null);
            manager.closeListener.onClose(true);
            AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable closeAds end");
        } else if (manager.currentActivity != null){
            if (manager.currentActivity.getClass().getName().contains("SplashActivity")) {
                manager.currentActivity.finish();
            }
        }
        // Runs on every dismissal or failed show; with an empty queue this goes to
        // restartAppOpenAd(false).
        manager.fetchAd(false);
    }
}
