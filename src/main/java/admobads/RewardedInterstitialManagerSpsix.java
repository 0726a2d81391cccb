/*
 * Eager singleton of the rewarded-interstitial logic; exhausted ids call
 * nextRewardedSpsixPosition, the same method the other Spsix managers call.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spsix family's AdMob rewarded interstitial. */
public final class RewardedInterstitialManagerSpsix extends AdmobRewardedInterstitialBase {
    private static final RewardedInterstitialManagerSpsix INSTANCE = new RewardedInterstitialManagerSpsix();

    private RewardedInterstitialManagerSpsix() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpsixPosition(type));
    }

    public static RewardedInterstitialManagerSpsix getInstance() {
        return INSTANCE;
    }
}
