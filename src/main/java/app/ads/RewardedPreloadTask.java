package app.ads;

/**
 * Runnable wrapper that runs InterstitialManager.preload on one manager, so preloading can be
 * scheduled.
 */
public final class RewardedPreloadTask implements Runnable {
    public final InterstitialManager manager;

    public RewardedPreloadTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialManager.preload(this.manager);
    }
}
