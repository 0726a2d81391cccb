package app.ads;

/**
 * Runnable wrapper so a preload can be posted or scheduled for later.
 */
public final class PreloadTask implements Runnable {
    public final InterstitialAdManager owner;

    public PreloadTask(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 执行预加载
        InterstitialAdManager.preload(owner);
    }
}
