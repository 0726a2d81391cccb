/*
 * Holds the single plain rewarded manager, created at class initialization; its base receives a
 * function asking AdCenterManager for the next plain rewarded position of a type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The plain family's AppLovin rewarded ad. */
public final class ApplovinRewardedManagerPlain extends ApplovinRewardedBase {
    private static final ApplovinRewardedManagerPlain INSTANCE = new ApplovinRewardedManagerPlain();

    private ApplovinRewardedManagerPlain() {
        super(type -> AdCenterManager.getInstance().nextRewardedAdPosition(type));
    }

    public static ApplovinRewardedManagerPlain getInstance() {
        return INSTANCE;
    }
}
