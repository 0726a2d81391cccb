package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfour family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager6 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager6 INSTANCE = new ApplovinRewardedManager6();

    private ApplovinRewardedManager6() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static ApplovinRewardedManager6 getInstance() {
        return INSTANCE;
    }
}
