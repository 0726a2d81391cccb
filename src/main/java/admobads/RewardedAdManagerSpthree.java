/*
 * Eager singleton of the rewarded-ad logic; exhausted ids call nextRewardedSpthreePosition, the
 * same ad center method the Spthree interstitial manager uses.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spthree family's AdMob rewarded ad. */
public final class RewardedAdManagerSpthree extends AdmobRewardedBase {
    private static final RewardedAdManagerSpthree INSTANCE = new RewardedAdManagerSpthree();

    private RewardedAdManagerSpthree() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpthreePosition(type));
    }

    public static RewardedAdManagerSpthree getInstance() {
        return INSTANCE;
    }
}
