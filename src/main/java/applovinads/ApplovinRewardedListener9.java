package applovinads;

public final class ApplovinRewardedListener9 extends ApplovinRewardedListener {
    public ApplovinRewardedListener9(ApplovinRewardedManager9 manager) {
        super(manager);
    }
}
