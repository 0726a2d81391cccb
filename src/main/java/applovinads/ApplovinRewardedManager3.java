package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Solid family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager3 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager3 INSTANCE = new ApplovinRewardedManager3();

    private ApplovinRewardedManager3() {
        super(type -> AdCenterManager.getInstance().nextRewardedSolidAdPosition(type));
    }

    public static ApplovinRewardedManager3 getInstance() {
        return INSTANCE;
    }
}
