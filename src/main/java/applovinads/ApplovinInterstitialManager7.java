package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spone family's AppLovin interstitial. */
public final class ApplovinInterstitialManager7 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager7 INSTANCE = new ApplovinInterstitialManager7();

    private ApplovinInterstitialManager7() {
        super(type -> AdCenterManager.getInstance().nextRewardedSponeAdPosition(type));
    }

    public static ApplovinInterstitialManager7 getInstance() {
        return INSTANCE;
    }
}
