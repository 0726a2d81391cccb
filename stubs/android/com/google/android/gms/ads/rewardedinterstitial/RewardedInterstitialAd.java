/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAd;

public class RewardedInterstitialAd extends StandInAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        load(adUnitId, callback, id -> new RewardedInterstitialAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(listener);
    }
}
