package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spsix family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager8 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager8 INSTANCE = new ApplovinRewardedManager8();

    private ApplovinRewardedManager8() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpsixPosition(type));
    }

    public static ApplovinRewardedManager8 getInstance() {
        return INSTANCE;
    }
}
