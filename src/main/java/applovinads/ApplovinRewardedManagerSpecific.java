/*
 * Holds the single Specific rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Specific rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Specific family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSpecific extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSpecific INSTANCE = new ApplovinRewardedManagerSpecific();

    private ApplovinRewardedManagerSpecific() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpecificAdPosition(type));
    }

    public static ApplovinRewardedManagerSpecific getInstance() {
        return INSTANCE;
    }
}
