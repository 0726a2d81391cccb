/*
 * All the state this callback touches belongs to the RewardedAdManagerSptwo it was built with. It
 * writes pendingAd, loading and lastLoadTime, and it reads adIdQueue, placement and callback.
 * loading is cleared on both outcomes before notifyLoaded or onAdFailed runs, so code reacting to
 * either sees no load in progress.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;

import report.AdErrorReporter;

/**
 * Handles the retry load started by RewardedAdManagerSptwo. It does not read timedOut and never loads
 * further ids.
 */
public final class SptwoRewardedFallbackCallback extends RewardedAdLoadCallback {
    public final RewardedAdManagerSptwo manager;


    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);

        // A retried ad is stored in pendingAd, and rewardedAd is left untouched.
        manager.pendingAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);

        manager.loading = false;
        // Taken when the ad arrives, not when the request began, so it measures the ad's age from
        // arrival.
        manager.lastLoadTime = System.currentTimeMillis();
        manager.notifyLoaded();
        AdErrorReporter.getInstance().getClass();
    }

    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);

        manager.loading = false;
        // With no ids left, the next position is requested. Otherwise the listener gets
        // onAdFailed and the remaining ids stay queued.
        if (manager.adIdQueue == null || manager.adIdQueue.isEmpty()) {
            AdCenterManager.getInstance().nextRewardedSptwoPosition(manager.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.callback != null) {
                manager.callback.onAdFailed();
            }
        }
        AdErrorReporter.getInstance().getClass();
    }

    public SptwoRewardedFallbackCallback(RewardedAdManagerSptwo manager) {
        this.manager = manager;
    }
}
