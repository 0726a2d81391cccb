package applovinads;

public final class ApplovinInterstitialLoadTask7 extends ApplovinInterstitialLoadTask {
    public ApplovinInterstitialLoadTask7(ApplovinInterstitialManager7 manager) {
        super(manager);
    }
}
