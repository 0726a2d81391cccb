package admobads;

import app.ads.InterstitialAdManager2;

/** Runs one preload of the Spfive family's AdMob interstitial. */
public final class SpfivePreloadRunnable implements Runnable {
    public final InterstitialAdManager2 manager;

    public SpfivePreloadRunnable(InterstitialAdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialAdManager2.preload(manager);
    }
}
