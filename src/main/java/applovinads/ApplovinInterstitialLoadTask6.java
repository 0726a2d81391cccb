package applovinads;

public final class ApplovinInterstitialLoadTask6 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask6(ApplovinInterstitialManager6 manager) {
        super(manager);
    }
}
