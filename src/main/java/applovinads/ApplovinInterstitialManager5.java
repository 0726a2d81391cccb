package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfive family's AppLovin interstitial. */
public final class ApplovinInterstitialManager5 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager5 INSTANCE = new ApplovinInterstitialManager5();

    private ApplovinInterstitialManager5() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static ApplovinInterstitialManager5 getInstance() {
        return INSTANCE;
    }
}
