package applovinads;

public final class ApplovinInterstitialLoadTask10 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask10(ApplovinInterstitialManager10 manager) {
        super(manager);
    }
}
