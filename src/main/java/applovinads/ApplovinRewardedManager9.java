package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spthree family's AppLovin rewarded ad. */
public final class ApplovinRewardedManager9 extends ApplovinRewardedBase {
    private static final ApplovinRewardedManager9 INSTANCE = new ApplovinRewardedManager9();

    private ApplovinRewardedManager9() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpthreePosition(type));
    }

    public static ApplovinRewardedManager9 getInstance() {
        return INSTANCE;
    }
}
