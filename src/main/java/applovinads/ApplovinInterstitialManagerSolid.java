/*
 * Holds the single Solid-family interstitial. Its failed loads call the ad center's
 * nextRewardedSolidAdPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Solid family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSolid extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSolid INSTANCE = new ApplovinInterstitialManagerSolid();

    private ApplovinInterstitialManagerSolid() {
        super(type -> AdCenterManager.getInstance().nextRewardedSolidAdPosition(type));
    }

    public static ApplovinInterstitialManagerSolid getInstance() {
        return INSTANCE;
    }
}
