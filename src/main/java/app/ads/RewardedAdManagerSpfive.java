/*
 * Supplies the Spfive family's AdMob rewarded ad as an eagerly built singleton on top of
 * AdmobRewardedBase.
 */
package app.ads;

import com.vt.lib.adcenter.AdCenterManager;

import admobads.AdmobRewardedBase;

/** The Spfive family's AdMob rewarded ad. */
public final class RewardedAdManagerSpfive extends AdmobRewardedBase {
    private static final RewardedAdManagerSpfive INSTANCE = new RewardedAdManagerSpfive();

    private RewardedAdManagerSpfive() {
        // The base class gets a function that, given a type, asks the ad center for the next
        // Spfive position.
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static RewardedAdManagerSpfive getInstance() {
        return INSTANCE;
    }
}
