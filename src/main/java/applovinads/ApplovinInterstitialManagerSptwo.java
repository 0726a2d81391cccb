/*
 * Holds the single Sptwo-family interstitial. Its failed loads call the ad center's
 * nextRewardedSptwoPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Sptwo family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSptwo extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSptwo INSTANCE = new ApplovinInterstitialManagerSptwo();

    private ApplovinInterstitialManagerSptwo() {
        super(type -> AdCenterManager.getInstance().nextRewardedSptwoPosition(type));
    }

    public static ApplovinInterstitialManagerSptwo getInstance() {
        return INSTANCE;
    }
}
