/*
 * Holds the single Independ-family interstitial. Its failed loads call the ad center's
 * nextRewardedIndependAdPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Independ family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerIndepend extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerIndepend INSTANCE = new ApplovinInterstitialManagerIndepend();

    private ApplovinInterstitialManagerIndepend() {
        super(type -> AdCenterManager.getInstance().nextRewardedIndependAdPosition(type));
    }

    public static ApplovinInterstitialManagerIndepend getInstance() {
        return INSTANCE;
    }
}
