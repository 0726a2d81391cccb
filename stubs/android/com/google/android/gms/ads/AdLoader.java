/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads: a blank native ad for a non-empty ad unit id, a load error for an empty one. */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored and nothing is fetched; the SDK requests the ad over the network.
     */
    public void loadAd(AdRequest request) {
        StandInAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new NativeAd());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context is ignored.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
