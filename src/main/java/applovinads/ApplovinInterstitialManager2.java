package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The plain family's AppLovin interstitial. */
public final class ApplovinInterstitialManager2 extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager2 INSTANCE = new ApplovinInterstitialManager2();

    private ApplovinInterstitialManager2() {
        super(type -> AdCenterManager.getInstance().nextRewardedAdPosition(type));
    }

    public static ApplovinInterstitialManager2 getInstance() {
        return INSTANCE;
    }
}
