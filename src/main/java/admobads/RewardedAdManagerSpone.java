/*
 * Eager singleton of the rewarded-ad logic; exhausted ids advance the ad center's Spone position,
 * the same call the Spone rewarded interstitial makes.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spone family's AdMob rewarded ad. */
public final class RewardedAdManagerSpone extends AdmobRewardedBase {
    private static final RewardedAdManagerSpone INSTANCE = new RewardedAdManagerSpone();

    private RewardedAdManagerSpone() {
        super(type -> AdCenterManager.getInstance().nextRewardedSponeAdPosition(type));
    }

    public static RewardedAdManagerSpone getInstance() {
        return INSTANCE;
    }
}
