/*
 * Ties ApplovinInterstitialLoadTask to the Spfive family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSpfive extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSpfive(ApplovinInterstitialManagerSpfive manager) {
        super(manager);
    }
}
