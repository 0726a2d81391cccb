/*
 * Eager singleton of the interstitial logic; a pass that uses up its ids calls
 * nextRewardedSpsixPosition, as the other Spsix managers do.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Spsix family's AdMob interstitial. */
public final class SpsixInterstitialManager extends AdmobInterstitialBase {
    private static final SpsixInterstitialManager INSTANCE = new SpsixInterstitialManager();

    private SpsixInterstitialManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpsixPosition(type));
    }

    public static SpsixInterstitialManager getInstance() {
        return INSTANCE;
    }
}
