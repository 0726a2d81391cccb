package applovinads;

public final class ApplovinRewardedListener2 extends ApplovinRewardedListener {
    public ApplovinRewardedListener2(ApplovinRewardedManager2 manager) {
        super(manager);
    }
}
