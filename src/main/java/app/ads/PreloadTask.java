/*
 * Wraps a call to IndependInterstitialManager.preload with the given owner as a Runnable that can
 * be posted or scheduled.
 */
package app.ads;

public final class PreloadTask implements Runnable {
    public final IndependInterstitialManager owner;

    public PreloadTask(IndependInterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 执行预加载
        IndependInterstitialManager.preload(owner);
    }
}
