/*
 * Ties ApplovinInterstitialLoadTask to the Sptwo family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSptwo extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSptwo(ApplovinInterstitialManagerSptwo manager) {
        super(manager);
    }
}
