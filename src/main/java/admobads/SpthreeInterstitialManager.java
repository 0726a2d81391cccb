/*
 * Eager singleton of the interstitial logic; a pass that uses up its ids calls
 * nextRewardedSpthreePosition, as the Spthree rewarded manager does.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spthree family's AdMob interstitial. */
public final class SpthreeInterstitialManager extends AdmobInterstitialBase {
    private static final SpthreeInterstitialManager INSTANCE = new SpthreeInterstitialManager();

    private SpthreeInterstitialManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpthreePosition(type));
    }

    public static SpthreeInterstitialManager getInstance() {
        return INSTANCE;
    }
}
