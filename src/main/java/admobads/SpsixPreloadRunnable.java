/*
 * Posts one preload pass of the Spsix interstitial singleton when run.
 */
package admobads;

public final class SpsixPreloadRunnable extends AdmobInterstitialPreload {
    public SpsixPreloadRunnable(SpsixInterstitialManager manager) {
        super(manager);
    }
}
