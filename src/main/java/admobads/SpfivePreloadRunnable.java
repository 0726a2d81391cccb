/*
 * Posts one preload pass for the Spfive interstitial by calling SpfiveInterstitialManager.preload
 * with the stored manager when run.
 */
package admobads;

import app.ads.SpfiveInterstitialManager;

/** Runs one preload of the Spfive family's AdMob interstitial. */
public final class SpfivePreloadRunnable implements Runnable {
    public final SpfiveInterstitialManager manager;

    public SpfivePreloadRunnable(SpfiveInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SpfiveInterstitialManager.preload(manager);
    }
}
