package app.ads;

/**
 * Runnable wrapper that runs InterstitialManager3.preload on one manager, so preloading can be
 * scheduled.
 */
public final class InterstitialPreloadTask implements Runnable {
    public final InterstitialManager3 manager;

    public InterstitialPreloadTask(InterstitialManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialManager3.preload(this.manager);
    }
}
