/*
 * Holds the single Spone-family interstitial. Its failed loads call the ad center's
 * nextRewardedSponeAdPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spone family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSpone extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSpone INSTANCE = new ApplovinInterstitialManagerSpone();

    private ApplovinInterstitialManagerSpone() {
        super(type -> AdCenterManager.getInstance().nextRewardedSponeAdPosition(type));
    }

    public static ApplovinInterstitialManagerSpone getInstance() {
        return INSTANCE;
    }
}
