package applovinads;

public final class ApplovinInterstitialLoadTask4 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask4(ApplovinInterstitialManager4 manager) {
        super(manager);
    }
}
