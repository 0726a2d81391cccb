package applovinads;

public final class ApplovinInterstitialLoadTask8 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask8(ApplovinInterstitialManager8 manager) {
        super(manager);
    }
}
