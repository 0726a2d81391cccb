/*
 * Wraps a manager so one preload pass can be posted as a Runnable; preload ignores the call while
 * loading or holding an ad.
 */
package admobads;

/** Runs one preload of a family's AdMob interstitial; the family runnables are its names. */
public class AdmobInterstitialPreload implements Runnable {
    public final AdmobInterstitialBase manager;

    public AdmobInterstitialPreload(AdmobInterstitialBase manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AdmobInterstitialBase.preload(manager);
    }
}
