/*
 * Ties ApplovinInterstitialLoadTask to the Solid family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSolid extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSolid(ApplovinInterstitialManagerSolid manager) {
        super(manager);
    }
}
