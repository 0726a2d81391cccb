package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Independ family's AppLovin interstitial. */
public final class ApplovinInterstitialManager extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManager INSTANCE = new ApplovinInterstitialManager();

    private ApplovinInterstitialManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedIndependAdPosition(type));
    }

    public static ApplovinInterstitialManager getInstance() {
        return INSTANCE;
    }
}
