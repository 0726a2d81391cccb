/*
 * Posts one preload pass of the Standard interstitial singleton when run.
 */
package admobads;

public final class StandardPreloadRunnable extends AdmobInterstitialPreload {
    public StandardPreloadRunnable(StandardInterstitialManager manager) {
        super(manager);
    }
}
