/*
 * Holds the single Independ rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Independ rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Independ family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerIndepend extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerIndepend INSTANCE = new ApplovinRewardedManagerIndepend();

    private ApplovinRewardedManagerIndepend() {
        super(type -> AdCenterManager.getInstance().nextRewardedIndependAdPosition(type));
    }

    public static ApplovinRewardedManagerIndepend getInstance() {
        return INSTANCE;
    }
}
