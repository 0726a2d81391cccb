package applovinads;

public final class ApplovinRewardedListener4 extends ApplovinRewardedListener {
    public ApplovinRewardedListener4(ApplovinRewardedManager4 manager) {
        super(manager);
    }
}
