package app.ads;

import com.vt.lib.adcenter.AdCenterManager;

import admobads.AdmobInterstitialBase;

/** The Spfour family's AdMob interstitial. */
public final class AdPreloader extends AdmobInterstitialBase {
    private static final AdPreloader INSTANCE = new AdPreloader();

    private AdPreloader() {
        super(type -> AdCenterManager.getInstance().nextRewardedSpfourAdPosition(type));
    }

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public static void runTask(AdPreloader preloader) {
        preload(preloader);
    }
}
