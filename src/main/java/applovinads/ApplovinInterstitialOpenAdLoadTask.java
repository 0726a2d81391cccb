/*
 * Wraps ApplovinInterstitialManager.loadAd as a Runnable, so the load reuses the manager's current
 * fields and has no show listener.
 */
package applovinads;

import applovin.ApplovinInterstitialManager;

/** Starts the app-open slot's AppLovin interstitial. */
public final class ApplovinInterstitialOpenAdLoadTask implements Runnable {
    public final ApplovinInterstitialManager manager;

    public ApplovinInterstitialOpenAdLoadTask(ApplovinInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadAd();
    }
}
