package applovinads;

public final class ApplovinRewardedListener6 extends ApplovinRewardedListener {
    public ApplovinRewardedListener6(ApplovinRewardedManager6 manager) {
        super(manager);
    }
}
