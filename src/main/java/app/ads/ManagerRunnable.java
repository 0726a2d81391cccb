/*
 * Binds one manager instance into a Runnable whose run passes it to the static preload method.
 */
package app.ads;

/**
 * Runnable that hands its owner to SpfourInterstitialManager.preload.
 */
public final class ManagerRunnable
        implements Runnable
{
    public final SpfourInterstitialManager owner;
    public ManagerRunnable(SpfourInterstitialManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Each run preloads again with the same owner captured at construction.
        SpfourInterstitialManager.preload(this.owner);
    }
}
