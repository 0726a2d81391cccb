/*
 * Ties ApplovinInterstitialLoadTask to the Specific family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSpecific extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSpecific(ApplovinInterstitialManagerSpecific manager) {
        super(manager);
    }
}
