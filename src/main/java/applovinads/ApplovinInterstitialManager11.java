package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Standard family's AppLovin interstitial. */
public final class ApplovinInterstitialManager11 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager11 INSTANCE = new ApplovinInterstitialManager11();

    private ApplovinInterstitialManager11() {
        super(type -> AdCenterManager.getInstance().nextRewardedStandardPosition(type));
    }

    public static ApplovinInterstitialManager11 getInstance() {
        return INSTANCE;
    }
}
