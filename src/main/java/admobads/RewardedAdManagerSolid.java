/*
 * Eager singleton of the rewarded-ad logic whose exhausted ids advance the ad center's Solid
 * rewarded position for the type that ran out.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Solid family's AdMob rewarded ad. */
public final class RewardedAdManagerSolid extends AdmobRewardedBase {
    private static final RewardedAdManagerSolid INSTANCE = new RewardedAdManagerSolid();

    private RewardedAdManagerSolid() {
        super(type -> AdCenterManager.getInstance().nextRewardedSolidAdPosition(type));
    }

    public static RewardedAdManagerSolid getInstance() {
        return INSTANCE;
    }
}
