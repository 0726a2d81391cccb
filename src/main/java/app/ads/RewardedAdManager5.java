package app.ads;

import com.vt.lib.adcenter.AdCenterManager;

import admobads.AdmobRewardedBase;

/** The Spfive family's AdMob rewarded ad. */
public final class RewardedAdManager5 extends AdmobRewardedBase {
    private static final RewardedAdManager5 INSTANCE = new RewardedAdManager5();

    private RewardedAdManager5() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static RewardedAdManager5 getInstance() {
        return INSTANCE;
    }
}
