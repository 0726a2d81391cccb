/*
 * Ties ApplovinInterstitialLoadTask to the Standard family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskStandard extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskStandard(ApplovinInterstitialManagerStandard manager) {
        super(manager);
    }
}
