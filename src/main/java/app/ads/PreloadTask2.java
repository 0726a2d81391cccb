package app.ads;

/**
 * Runnable wrapper so InterstitialManager.preload can be posted or scheduled for a given manager.
 */
public final class PreloadTask2 implements Runnable {
    public final InterstitialManager manager;

    public PreloadTask2(InterstitialManager manager){
        this.manager=manager;
    }

    @Override
    public void run() {
        InterstitialManager.preload(this.manager);
    }
}
