/*
 * Holds the single Standard rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Standard rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Standard family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerStandard extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerStandard INSTANCE = new ApplovinRewardedManagerStandard();

    private ApplovinRewardedManagerStandard() {
        super(type -> AdCenterManager.getInstance().nextRewardedStandardPosition(type));
    }

    public static ApplovinRewardedManagerStandard getInstance() {
        return INSTANCE;
    }
}
