package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Specific family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager4 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager4 INSTANCE = new ApplovinRewardedManager4();

    private ApplovinRewardedManager4() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpecificAdPosition(type));
    }

    public static ApplovinRewardedManager4 getInstance() {
        return INSTANCE;
    }
}
