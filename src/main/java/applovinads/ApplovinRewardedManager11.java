package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Standard family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager11 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager11 INSTANCE = new ApplovinRewardedManager11();

    private ApplovinRewardedManager11() {
        super(type -> AdCenterManager.getInstance().nextRewardedStandardPosition(type));
    }

    public static ApplovinRewardedManager11 getInstance() {
        return INSTANCE;
    }
}
