package app.ads;

/**
 * Runnable wrapper that runs SponeInterstitialManager.preload on one manager, so preloading can be
 * scheduled.
 */
public final class InterstitialPreloadTask implements Runnable {
    public final SponeInterstitialManager manager;

    public InterstitialPreloadTask(SponeInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SponeInterstitialManager.preload(this.manager);
    }
}
