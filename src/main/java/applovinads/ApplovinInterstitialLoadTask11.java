package applovinads;

public final class ApplovinInterstitialLoadTask11 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask11(ApplovinInterstitialManager11 manager) {
        super(manager);
    }
}
