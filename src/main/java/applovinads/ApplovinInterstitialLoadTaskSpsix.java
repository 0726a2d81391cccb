/*
 * Ties ApplovinInterstitialLoadTask to the Spsix family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSpsix extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSpsix(ApplovinInterstitialManagerSpsix manager) {
        super(manager);
    }
}
