/*
 * Holds the single Solid rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Solid rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Solid family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSolid extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSolid INSTANCE = new ApplovinRewardedManagerSolid();

    private ApplovinRewardedManagerSolid() {
        super(type -> AdCenterManager.getInstance().nextRewardedSolidAdPosition(type));
    }

    public static ApplovinRewardedManagerSolid getInstance() {
        return INSTANCE;
    }
}
