/*
 * Eager singleton of the rewarded-ad logic; exhausted ids call nextRewardedSpsixPosition, which
 * the Spsix interstitial and rewarded interstitial managers also call.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spsix family's AdMob rewarded ad. */
public final class RewardedAdManagerSpsix extends AdmobRewardedBase {
    private static final RewardedAdManagerSpsix INSTANCE = new RewardedAdManagerSpsix();

    private RewardedAdManagerSpsix() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpsixPosition(type));
    }

    public static RewardedAdManagerSpsix getInstance() {
        return INSTANCE;
    }
}
