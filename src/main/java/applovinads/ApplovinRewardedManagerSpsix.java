/*
 * Holds the single Spsix rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next Spsix rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spsix family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerSpsix extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerSpsix INSTANCE = new ApplovinRewardedManagerSpsix();

    private ApplovinRewardedManagerSpsix() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpsixPosition(type));
    }

    public static ApplovinRewardedManagerSpsix getInstance() {
        return INSTANCE;
    }
}
