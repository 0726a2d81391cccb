package applovinads;

public final class ApplovinInterstitialLoadTask3 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask3(ApplovinInterstitialManager3 manager) {
        super(manager);
    }
}
