/*
 * Posts one preload pass of the Sptwo interstitial singleton when run.
 */
package admobads;

public final class SptwoPreloadRunnable extends AdmobInterstitialPreload {
    public SptwoPreloadRunnable(SptwoInterstitialManager manager) {
        super(manager);
    }
}
