/*
 * Holds the single Specific-family interstitial. Its failed loads call the ad center's
 * nextRewardedSpecificAdPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Specific family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSpecific extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSpecific INSTANCE = new ApplovinInterstitialManagerSpecific();

    private ApplovinInterstitialManagerSpecific() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpecificAdPosition(type));
    }

    public static ApplovinInterstitialManagerSpecific getInstance() {
        return INSTANCE;
    }
}
