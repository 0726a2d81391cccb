/*
 * Ties ApplovinInterstitialLoadTask to the Spone family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSpone extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSpone(ApplovinInterstitialManagerSpone manager) {
        super(manager);
    }
}
