package applovinads;

public final class ApplovinInterstitialLoadTask2 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask2(ApplovinInterstitialManager2 manager) {
        super(manager);
    }
}
