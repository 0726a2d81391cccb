package applovinads;

public final class ApplovinInterstitialLoadTask5 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask5(ApplovinInterstitialManager5 manager) {
        super(manager);
    }
}
