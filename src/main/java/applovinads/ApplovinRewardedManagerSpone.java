/*
 * Holds the single Spone rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Spone rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spone family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSpone extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSpone INSTANCE = new ApplovinRewardedManagerSpone();

    private ApplovinRewardedManagerSpone() {
        super(type -> AdCenterManager.getInstance().nextRewardedSponeAdPosition(type));
    }

    public static ApplovinRewardedManagerSpone getInstance() {
        return INSTANCE;
    }
}
