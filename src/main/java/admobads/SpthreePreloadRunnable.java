/*
 * Posts one preload pass of the Spthree interstitial singleton when run.
 */
package admobads;

public final class SpthreePreloadRunnable extends AdmobInterstitialPreload {
    public SpthreePreloadRunnable(SpthreeInterstitialManager manager) {
        super(manager);
    }
}
