/*
 * Posts one preload pass of the Specific interstitial singleton when run.
 */
package admobads;

public final class SpecificPreloadRunnable extends AdmobInterstitialPreload {
    public SpecificPreloadRunnable(SpecificInterstitialManager manager) {
        super(manager);
    }
}
