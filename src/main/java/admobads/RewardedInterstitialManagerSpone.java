/*
 * Eager singleton of the rewarded-interstitial logic; exhausted ids call
 * nextRewardedSponeAdPosition, the same method the Spone rewarded-ad manager calls.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spone family's AdMob rewarded interstitial. */
public final class RewardedInterstitialManagerSpone extends AdmobRewardedInterstitialBase {
    private static final RewardedInterstitialManagerSpone INSTANCE = new RewardedInterstitialManagerSpone();

    private RewardedInterstitialManagerSpone() {
        super(type -> AdCenterManager.getInstance().nextRewardedSponeAdPosition(type));
    }

    public static RewardedInterstitialManagerSpone getInstance() {
        return INSTANCE;
    }
}
