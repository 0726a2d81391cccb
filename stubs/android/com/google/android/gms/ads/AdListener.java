/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
