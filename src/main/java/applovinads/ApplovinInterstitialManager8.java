package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spsix family's AppLovin interstitial. */
public final class ApplovinInterstitialManager8 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager8 INSTANCE = new ApplovinInterstitialManager8();

    private ApplovinInterstitialManager8() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpsixPosition(type));
    }

    public static ApplovinInterstitialManager8 getInstance() {
        return INSTANCE;
    }
}
