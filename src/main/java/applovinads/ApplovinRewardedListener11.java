package applovinads;

public final class ApplovinRewardedListener11 extends ApplovinRewardedListener {
    public ApplovinRewardedListener11(ApplovinRewardedManager11 manager) {
        super(manager);
    }
}
