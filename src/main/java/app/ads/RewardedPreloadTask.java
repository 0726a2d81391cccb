package app.ads;

/**
 * Runnable wrapper that runs RewardedAdManager.preload on one manager, so preloading can be
 * scheduled.
 */
public final class RewardedPreloadTask implements Runnable {
    public final RewardedAdManager manager;

    public RewardedPreloadTask(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        RewardedAdManager.preload(this.manager);
    }
}
