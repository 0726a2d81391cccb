/*
 * Holds the single Spthree-family interstitial. Its failed loads call the ad center's
 * nextRewardedSpthreePosition with the family's reward type.
 */
package applovinads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spthree family's AppLovin interstitial. */
public final class ApplovinInterstitialManagerSpthree extends ApplovinInterstitialBase {
    private static final ApplovinInterstitialManagerSpthree INSTANCE = new ApplovinInterstitialManagerSpthree();

    private ApplovinInterstitialManagerSpthree() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpthreePosition(type));
    }

    public static ApplovinInterstitialManagerSpthree getInstance() {
        return INSTANCE;
    }
}
