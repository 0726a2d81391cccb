/*
 * Holds the single Spfive rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Spfive rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfive family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSpfive extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSpfive INSTANCE = new ApplovinRewardedManagerSpfive();

    private ApplovinRewardedManagerSpfive() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static ApplovinRewardedManagerSpfive getInstance() {
        return INSTANCE;
    }
}
