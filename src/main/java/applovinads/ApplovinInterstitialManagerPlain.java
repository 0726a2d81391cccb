/*
 * Holds the single plain-family interstitial. Its failed loads call the ad center's
 * nextRewardedAdPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The plain family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerPlain extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerPlain INSTANCE = new ApplovinInterstitialManagerPlain();

    private ApplovinInterstitialManagerPlain() {
        super(type -> AdCenterManager.getInstance().nextRewardedAdPosition(type));
    }

    public static ApplovinInterstitialManagerPlain getInstance() {
        return INSTANCE;
    }
}
