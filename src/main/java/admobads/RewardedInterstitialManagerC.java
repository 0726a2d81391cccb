package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfive family's AdMob rewarded interstitial. */
public final class RewardedInterstitialManagerC extends AdmobRewardedInterstitialBase {
    private static final RewardedInterstitialManagerC INSTANCE = new RewardedInterstitialManagerC();

    private RewardedInterstitialManagerC() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static RewardedInterstitialManagerC getInstance() {
        return INSTANCE;
    }
}
