/*
 * Keeps one eagerly built AdmobInterstitialBase. Its constructor receives a function that takes a
 * type and asks AdCenterManager for the next Spfour position.
 */
package app.ads;

import com.vt.lib.adcenter.AdCenterManager;

import admobads.AdmobInterstitialBase;

/** The Spfour family's AdMob interstitial. */
public final class SpfourInterstitialManager extends AdmobInterstitialBase {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SpfourInterstitialManager INSTANCE = new SpfourInterstitialManager();

    private SpfourInterstitialManager() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static SpfourInterstitialManager getInstance() {
        return INSTANCE;
    }
}
