/*
 * Holds the single Standard-family interstitial. Its failed loads call the ad center's
 * nextRewardedStandardPosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Standard family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerStandard extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerStandard INSTANCE = new ApplovinInterstitialManagerStandard();

    private ApplovinInterstitialManagerStandard() {
        super(type -> AdCenterManager.getInstance().nextRewardedStandardPosition(type));
    }

    public static ApplovinInterstitialManagerStandard getInstance() {
        return INSTANCE;
    }
}
