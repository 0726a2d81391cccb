/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

public class AppOpenAd extends StandInAd {
    /**
     * Context, request and orientation are ignored; only the ad unit id matters.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        load(adUnitId, callback, id -> new AppOpenAd());
    }

    public void show(Activity activity) {
        present(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
