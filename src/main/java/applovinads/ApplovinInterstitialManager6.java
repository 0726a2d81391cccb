package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfour family's AppLovin interstitial. */
public final class ApplovinInterstitialManager6 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager6 INSTANCE = new ApplovinInterstitialManager6();

    private ApplovinInterstitialManager6() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static ApplovinInterstitialManager6 getInstance() {
        return INSTANCE;
    }
}
