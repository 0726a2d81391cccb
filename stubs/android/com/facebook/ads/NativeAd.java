/* Stand-in for Facebook Audience Network (audience-network-sdk, not served): only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A native ad: it loads blank for a non-empty placement id and fails for an empty one. */
public class NativeAd implements Ad {
    private final String placementId;

    /**
     * The context is ignored.
     */
    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        // Answers on the main looper without any network request; the SDK fetches a real ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                config.listener.onError(this, new AdError("No fill"));
            } else {
                config.listener.onAdLoaded(this);
            }
        });
    }

    /** NativeAdBase.NativeLoadAdConfig in the SDK. */
    public static final class LoadAdConfig {
        final NativeAdListener listener;

        LoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    /** NativeAdBase.NativeAdLoadConfigBuilder in the SDK. */
    public static final class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
