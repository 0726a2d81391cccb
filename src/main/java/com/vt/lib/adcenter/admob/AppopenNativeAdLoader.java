/*
 * Loads one AdMob native ad per call. Both public loadAd overloads adapt their listener's two
 * methods, by method reference, to the private load. load builds a fresh AdLoader on the
 * application context and sends a single request.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;

/** Loads one AdMob native ad by id and reports it, or the failure, to its listener. */
public class AppopenNativeAdLoader {
    private final String adId;

    /**
     * Every request from this loader uses this id.
     */
    public AppopenNativeAdLoader(String adId) {
        this.adId = adId;
    }

    public void loadAd(LoadListener listener) {
        load(listener::onAdLoaded, listener::onAdFailed);
    }

    public void loadAd(OnLoadListener listener) {
        load(listener::onLoadedSuccess, listener::onLoadFailed);
    }

    /**
     * onLoaded receives the ad, and onFailed runs only from onAdFailedToLoad; other AdListener
     * events are not handled. Calling loadAd twice sends two independent requests.
     */
    private void load(NativeAd.OnNativeAdLoadedListener onLoaded, Runnable onFailed) {
        new AdLoader.Builder(AdCenterManager.getInstance().application, adId)
                .forNativeAd(onLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        onFailed.run();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public interface LoadListener {
        void onAdLoaded(NativeAd nativeAd);

        void onAdFailed();
    }

    public interface OnLoadListener {
        void onLoadedSuccess(NativeAd nativeAd);

        void onLoadFailed();
    }
}
