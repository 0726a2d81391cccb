/*
 * Holds the single Spfive-family interstitial. Its failed loads call the ad center's
 * nextRewardedSpfiveAdPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spfive family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSpfive extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSpfive INSTANCE = new ApplovinInterstitialManagerSpfive();

    private ApplovinInterstitialManagerSpfive() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(type));
    }

    public static ApplovinInterstitialManagerSpfive getInstance() {
        return INSTANCE;
    }
}
