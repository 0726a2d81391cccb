/*
 * Eager singleton of the interstitial logic; a pass that uses up its ids sends the type to the ad
 * center's nextRewardedSpecificAdPosition.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Specific family's AdMob interstitial. */
public final class SpecificInterstitialManager extends AdmobInterstitialBase {
    private static final SpecificInterstitialManager INSTANCE = new SpecificInterstitialManager();

    private SpecificInterstitialManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpecificAdPosition(type));
    }

    public static SpecificInterstitialManager getInstance() {
        return INSTANCE;
    }
}
