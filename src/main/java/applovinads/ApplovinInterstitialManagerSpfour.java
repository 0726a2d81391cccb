/*
 * Holds the single Spfour-family interstitial. Its failed loads call the ad center's
 * nextRewardedSpfourAdPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfour family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSpfour extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSpfour INSTANCE = new ApplovinInterstitialManagerSpfour();

    private ApplovinInterstitialManagerSpfour() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static ApplovinInterstitialManagerSpfour getInstance() {
        return INSTANCE;
    }
}
