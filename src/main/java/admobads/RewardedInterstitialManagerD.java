package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfour family's AdMob rewarded interstitial. */
public final class RewardedInterstitialManagerD extends AdmobRewardedInterstitialBase {
    private static final RewardedInterstitialManagerD INSTANCE = new RewardedInterstitialManagerD();

    private RewardedInterstitialManagerD() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static RewardedInterstitialManagerD getInstance() {
        return INSTANCE;
    }
}
