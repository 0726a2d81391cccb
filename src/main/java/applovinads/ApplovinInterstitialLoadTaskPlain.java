/*
 * Ties ApplovinInterstitialLoadTask to the plain family's manager and adds nothing else.
 */
package applovinads;

public final class ApplovinInterstitialLoadTaskPlain extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTaskPlain(ApplovinInterstitialManagerPlain manager) {
        super(manager);
    }
}
