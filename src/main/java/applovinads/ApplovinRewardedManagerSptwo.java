/*
 * Holds the single Sptwo rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Sptwo rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Sptwo family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSptwo extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSptwo INSTANCE = new ApplovinRewardedManagerSptwo();

    private ApplovinRewardedManagerSptwo() {
        super(type -> AdCenterManager.getInstance().nextRewardedSptwoPosition(type));
    }

    public static ApplovinRewardedManagerSptwo getInstance() {
        return INSTANCE;
    }
}
