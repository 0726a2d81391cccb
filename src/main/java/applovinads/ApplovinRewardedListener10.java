package applovinads;

public final class ApplovinRewardedListener10 extends ApplovinRewardedListener {
    public ApplovinRewardedListener10(ApplovinRewardedManager10 manager) {
        super(manager);
    }
}
