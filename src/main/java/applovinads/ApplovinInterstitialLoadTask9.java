package applovinads;

public final class ApplovinInterstitialLoadTask9 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask9(ApplovinInterstitialManager9 manager) {
        super(manager);
    }
}
