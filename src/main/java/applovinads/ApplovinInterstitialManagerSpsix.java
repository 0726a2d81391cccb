/*
 * Holds the single Spsix-family interstitial. Its failed loads call the ad center's
 * nextRewardedSpsixPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spsix family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSpsix extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSpsix INSTANCE = new ApplovinInterstitialManagerSpsix();

    private ApplovinInterstitialManagerSpsix() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpsixPosition(type));
    }

    public static ApplovinInterstitialManagerSpsix getInstance() {
        return INSTANCE;
    }
}
