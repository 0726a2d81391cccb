package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Specific family's AppLovin interstitial. */
public final class ApplovinInterstitialManager4 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager4 INSTANCE = new ApplovinInterstitialManager4();

    private ApplovinInterstitialManager4() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpecificAdPosition(type));
    }

    public static ApplovinInterstitialManager4 getInstance() {
        return INSTANCE;
    }
}
