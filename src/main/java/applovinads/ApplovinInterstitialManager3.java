package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Solid family's AppLovin interstitial. */
public final class ApplovinInterstitialManager3 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager3 INSTANCE = new ApplovinInterstitialManager3();

    private ApplovinInterstitialManager3() {
        super(type -> AdCenterManager.getInstance().nextRewardedSolidAdPosition(type));
    }

    public static ApplovinInterstitialManager3 getInstance() {
        return INSTANCE;
    }
}
