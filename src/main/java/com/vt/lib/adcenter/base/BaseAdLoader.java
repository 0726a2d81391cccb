/*
 * Holds the state and outcome handling that all native loaders share. Placement code sets adType,
 * container, height and the callback, and a view sets itself into view. Subclasses call onAdShown
 * or onAdFailed when their platform answers. Extending AdData lets a loader sit in a placement's
 * loader list.
 */
package com.vt.lib.adcenter.base;

import android.view.View;
import android.widget.LinearLayout;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdData;

import nativeviews.NativeAdFrame;

/**
 * One native loader of a placement's list. A loaded ad goes into the loader's view and the
 * placement's callback hears onAdShown; a failed one hands the placement to the next loader.
 *
 * @param <T> the platform's native ad
 */
public abstract class BaseAdLoader<T> extends AdData {
    protected final String adId;
    /**
     * The placement key; onAdFailed passes it on so that the fallback stays within the same
     * placement.
     */
    protected String adType;
    protected int height;
    protected LinearLayout container;
    protected AdCenterManager.NativeAdCallback nativeAdCallback;
    /** The view this loader shows its ad in; set by the view. */
    public NativeAdFrame<?> view;

    protected BaseAdLoader(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setNativeAdCallback(AdCenterManager.NativeAdCallback callback) {
        this.nativeAdCallback = callback;
    }

    public AdCenterManager.NativeAdCallback getAdListener() {
        return nativeAdCallback;
    }

    protected void onAdShown(View adView) {
        // Either target may be null: without a view the ad is not displayed, and without a
        // callback no one is told.
        if (view != null) {
            view.showView(adView);
        }
        if (nativeAdCallback != null) {
            nativeAdCallback.onAdShown(container);
        }
    }

    protected void onAdFailed() {
        // Passing on the same container and callback lets the next loader report to the same
        // caller.
        AdCenterManager.getInstance().loadNextNativeAd(adType, container, nativeAdCallback);
    }
}
