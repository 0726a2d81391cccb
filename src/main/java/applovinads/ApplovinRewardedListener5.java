package applovinads;

public final class ApplovinRewardedListener5 extends ApplovinRewardedListener {
    public ApplovinRewardedListener5(ApplovinRewardedManager5 manager) {
        super(manager);
    }
}
