/*
 * Wraps a SolidInterstitialManager as a Runnable so its static preload can be posted or scheduled;
 * each run preloads the manager fixed at construction.
 */
package app.ads;

/**
 * Runs a preload of the interstitial ads.
 */
public final class SolidPreloadRunnable implements Runnable {
    public final SolidInterstitialManager interstitialManager;

    public SolidPreloadRunnable(SolidInterstitialManager interstitialManager) {
        this.interstitialManager = interstitialManager;
    }

    /**
     * Runs preload() on the manager given at construction. preload itself skips when a load is
     * running or an ad is held.
     */
    @Override
    public void run() {
        SolidInterstitialManager.preload(interstitialManager);
    }
}
