/*
 * Eager singleton of the interstitial logic; a pass that uses up its ids sends the type to the ad
 * center's nextRewardedStandardPosition.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Standard family's AdMob interstitial. */
public final class StandardInterstitialManager extends AdmobInterstitialBase {
    private static final StandardInterstitialManager INSTANCE = new StandardInterstitialManager();

    private StandardInterstitialManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedStandardPosition(type));
    }

    public static StandardInterstitialManager getInstance() {
        return INSTANCE;
    }
}
