package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Sptwo family's AppLovin interstitial. */
public final class ApplovinInterstitialManager10 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager10 INSTANCE = new ApplovinInterstitialManager10();

    private ApplovinInterstitialManager10() {
        super(type -> AdCenterManager.getInstance().nextRewardedSptwoPosition(type));
    }

    public static ApplovinInterstitialManager10 getInstance() {
        return INSTANCE;
    }
}
