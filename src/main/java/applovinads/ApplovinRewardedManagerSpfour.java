/*
 * Holds the single Spfour rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Spfour rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfour family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSpfour extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSpfour INSTANCE = new ApplovinRewardedManagerSpfour();

    private ApplovinRewardedManagerSpfour() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static ApplovinRewardedManagerSpfour getInstance() {
        return INSTANCE;
    }
}
