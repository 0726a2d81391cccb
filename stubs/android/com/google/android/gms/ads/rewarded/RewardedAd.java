/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAd;

public class RewardedAd extends StandInAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(adUnitId, callback, id -> new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(listener);
    }
}
