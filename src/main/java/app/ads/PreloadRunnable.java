package app.ads;

/**
 * Runs a preload of the interstitial ads.
 */
public final class PreloadRunnable implements Runnable {
    public final InterstitialManager2 interstitialManager;

    public PreloadRunnable(InterstitialManager2 interstitialManager) {
        this.interstitialManager = interstitialManager;
    }

    /**
     * Runs preload() on the manager given at construction. preload itself skips when a load is
     * running or an ad is held.
     */
    @Override
    public void run() {
        InterstitialManager2.preload(interstitialManager);
    }
}
