package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Sptwo family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager10 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager10 INSTANCE = new ApplovinRewardedManager10();

    private ApplovinRewardedManager10() {
        super(type -> AdCenterManager.getInstance().nextRewardedSptwoPosition(type));
    }

    public static ApplovinRewardedManager10 getInstance() {
        return INSTANCE;
    }
}
