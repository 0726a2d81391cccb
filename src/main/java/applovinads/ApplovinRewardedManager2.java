package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The plain family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager2 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager2 INSTANCE = new ApplovinRewardedManager2();

    private ApplovinRewardedManager2() {
        super(type -> AdCenterManager.getInstance().nextRewardedAdPosition(type));
    }

    public static ApplovinRewardedManager2 getInstance() {
        return INSTANCE;
    }
}
