/*
 * Eager singleton of the rewarded-interstitial logic; exhausted ids call
 * nextRewardedSptwoPosition, the same method the Sptwo interstitial manager calls.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Sptwo family's AdMob rewarded interstitial. */
public final class RewardedInterstitialManagerSptwo extends AdmobRewardedInterstitialBase {
    private static final RewardedInterstitialManagerSptwo INSTANCE = new RewardedInterstitialManagerSptwo();

    private RewardedInterstitialManagerSptwo() {
        super(type -> AdCenterManager.getInstance().nextRewardedSptwoPosition(type));
    }

    public static RewardedInterstitialManagerSptwo getInstance() {
        return INSTANCE;
    }
}
