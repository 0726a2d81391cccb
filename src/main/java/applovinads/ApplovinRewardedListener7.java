package applovinads;

public final class ApplovinRewardedListener7 extends ApplovinRewardedListener {
    public ApplovinRewardedListener7(ApplovinRewardedManager7 manager) {
        super(manager);
    }
}
