package applovinads;

public final class ApplovinRewardedListener3 extends ApplovinRewardedListener {
    public ApplovinRewardedListener3(ApplovinRewardedManager3 manager) {
        super(manager);
    }
}
