/*
 * Eager singleton of the rewarded-interstitial logic; when its ids run out, the type passes to the
 * ad center's nextRewardedSpfourAdPosition method.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfour family's AdMob rewarded interstitial. */
public final class RewardedInterstitialManagerSpfour extends AdmobRewardedInterstitialBase {
    private static final RewardedInterstitialManagerSpfour INSTANCE = new RewardedInterstitialManagerSpfour();

    private RewardedInterstitialManagerSpfour() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static RewardedInterstitialManagerSpfour getInstance() {
        return INSTANCE;
    }
}
