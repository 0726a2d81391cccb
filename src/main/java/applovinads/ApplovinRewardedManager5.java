package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfive family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager5 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager5 INSTANCE = new ApplovinRewardedManager5();

    private ApplovinRewardedManager5() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static ApplovinRewardedManager5 getInstance() {
        return INSTANCE;
    }
}
