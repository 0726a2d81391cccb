/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

public class InterstitialAd extends StandInAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(adUnitId, callback, id -> new InterstitialAd());
    }

    /**
     * The activity is ignored and nothing is shown.
     */
    public void show(Activity activity) {
        present(null);
    }
}
