/* Stand-in for Facebook Audience Network (audience-network-sdk, not served): only the members the app calls. */
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);
}
