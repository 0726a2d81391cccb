/*
 * Eager singleton of the interstitial logic; a pass that uses up its ids calls
 * nextRewardedSptwoPosition, as the Sptwo rewarded interstitial does.
 */
package admobads;

import com.vt.lib.adcenter.AdCenterManager;

/** The Sptwo family's AdMob interstitial. */
public final class SptwoInterstitialManager extends AdmobInterstitialBase {
    private static final SptwoInterstitialManager INSTANCE = new SptwoInterstitialManager();

    private SptwoInterstitialManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedSptwoPosition(type));
    }

    public static SptwoInterstitialManager getInstance() {
        return INSTANCE;
    }
}
