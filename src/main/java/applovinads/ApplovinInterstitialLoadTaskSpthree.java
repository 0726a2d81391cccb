/*
 * Ties ApplovinInterstitialLoadTask to the Spthree family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSpthree extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSpthree(ApplovinInterstitialManagerSpthree manager) {
        super(manager);
    }
}
