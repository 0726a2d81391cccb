package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spone family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager7 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager7 INSTANCE = new ApplovinRewardedManager7();

    private ApplovinRewardedManager7() {
        super(type -> AdCenterManager.getInstance().nextRewardedSponeAdPosition(type));
    }

    public static ApplovinRewardedManager7 getInstance() {
        return INSTANCE;
    }
}
