/*
 * Holds the single Spthree rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Spthree rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spthree family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSpthree extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSpthree INSTANCE = new ApplovinRewardedManagerSpthree();

    private ApplovinRewardedManagerSpthree() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpthreePosition(type));
    }

    public static ApplovinRewardedManagerSpthree getInstance() {
        return INSTANCE;
    }
}
