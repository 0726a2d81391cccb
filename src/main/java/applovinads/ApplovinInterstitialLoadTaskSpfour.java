/*
 * Ties ApplovinInterstitialLoadTask to the Spfour family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskSpfour extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskSpfour(ApplovinInterstitialManagerSpfour manager) {
        super(manager);
    }
}
