package applovinads;

public final class ApplovinRewardedListener8 extends ApplovinRewardedListener {
    public ApplovinRewardedListener8(ApplovinRewardedManager8 manager) {
        super(manager);
    }
}
