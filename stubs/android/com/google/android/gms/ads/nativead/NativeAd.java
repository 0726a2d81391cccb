/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads.nativead;

/** A blank native ad: it has no assets. */
public class NativeAd {
    public String getCallToAction() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
