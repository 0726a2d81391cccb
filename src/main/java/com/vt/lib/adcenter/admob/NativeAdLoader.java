/*
 * Runs an AdMob native request for a placement. request records the id, marks the loader as
 * loading and builds an AdLoader. That AdLoader's load callback is onNativeAdLoaded, and its
 * listener is a NativeAdListener holding this loader. The static helpers give code outside the
 * class, such as that listener, access to the private state.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

import app.ads.NativeAdListener;
import nativeviews.NativeAdViewBase;

/**
 * An AdMob native loader of a placement. Loaded ahead (no view on screen), the ad goes to the ad
 * center's native cache for the placement's next start; otherwise it is shown in the view.
 */
public final class NativeAdLoader extends BaseAdLoader<NativeAd> {
    private int styleType;
    private int preloadType;
    /**
     * Holds the id of the latest request. The static getAdId(loader) returns this value, while the
     * inherited getAdId() always returns the configured id.
     */
    private String currentAdId;
    /** A loader has the one id of its configuration entry, so no other id follows it. */
    private String nextAdId;
    private AdConstants.NativeAdLoadState loadState = AdConstants.NativeAdLoadState.NONE;
    private boolean loading;
    private boolean timeOut;

    public NativeAdLoader(String adId) {
        super(adId);
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /** The view style 1..7 (NativeAdViewStyle1..7). */
    public int getStyleType() {
        return styleType;
    }

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    /** The placement key the next loader is looked up by. */
    public String getPlacement() {
        return adType;
    }

    public void loadAd() {
        request(adId);
    }

    public void loadNextAd() {
        request(nextAdId);
    }

    private void request(String id) {
        currentAdId = id;
        loading = true;
        // The state is set here and otherwise changes only through setLoadState.
        loadState = AdConstants.NativeAdLoadState.LOADING;
        new AdLoader.Builder(AdCenterManager.getInstance().application, id)
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new NativeAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private void onNativeAdLoaded(NativeAd nativeAd) {
        // loading is cleared before either branch, so both a cached ad and a shown ad end the
        // request.
        loading = false;
        // A null view or an aheadLoad view means nothing is on screen, so the ad is cached under
        // adType with the configured adId. Otherwise it is wrapped by NativeAdViewBase.adView and
        // passed to onAdShown.
        if (view == null || view.aheadLoad) {
            AdCenterManager.getInstance().cacheNativeAd(adType, adId, nativeAd);
        } else {
            onAdShown(NativeAdViewBase.adView(view.getContext(), nativeAd));
        }
    }

    public static void setLoadState(NativeAdLoader loader, AdConstants.NativeAdLoadState state) {
        loader.loadState = state;
    }

    public static String getNextAdId(NativeAdLoader loader) {
        return loader.nextAdId;
    }

    public static String getAdId(NativeAdLoader loader) {
        return loader.currentAdId;
    }

    public static boolean isTimeOut(NativeAdLoader loader) {
        return loader.timeOut;
    }

    public static void finishLoading(NativeAdLoader loader) {
        loader.loading = false;
    }

    public static void resetTimeOut(NativeAdLoader loader) {
        loader.timeOut = false;
    }
}
