package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spthree family's AppLovin interstitial. */
public final class ApplovinInterstitialManager9 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager9 INSTANCE = new ApplovinInterstitialManager9();

    private ApplovinInterstitialManager9() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpthreePosition(type));
    }

    public static ApplovinInterstitialManager9 getInstance() {
        return INSTANCE;
    }
}
