/*
 * Eager singleton of the rewarded-interstitial logic; when its ids run out, the type passes to the
 * ad center's nextRewardedSpfiveAdPosition method.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfive family's AdMob rewarded interstitial. */
public final class RewardedInterstitialManagerSpfive extends AdmobRewardedInterstitialBase {
    private static final RewardedInterstitialManagerSpfive INSTANCE = new RewardedInterstitialManagerSpfive();

    private RewardedInterstitialManagerSpfive() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static RewardedInterstitialManagerSpfive getInstance() {
        return INSTANCE;
    }
}
