/*
 * Finishes a second load for RewardedAdManagerSpfour by writing straight into that manager's
 * public fields. It reads preloadIdList, placement and listener, and writes fallbackAd, isLoading
 * and loadTime. Both outcomes clear isLoading before anything is told, so code reacting to
 * notifyLoaded or onAdFailed sees no load in progress.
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
 * Load callback for RewardedAdManagerSpfour's second try; its result goes into fallbackAd, separate
 * from rewardedAd. It never checks isTimeOut, so a late result still clears isLoading and
 * notifies.
 */
public final class SpfourRewardedFallbackCallback extends RewardedAdLoadCallback {
    /**
     * The manager whose load state and ad slots this callback updates; set once in the
     * constructor.
     */
    public final RewardedAdManagerSpfour owner;

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
        this.owner.fallbackAd = rewardedAd;
        this.owner.fallbackAd.setFullScreenContentCallback(this.owner.fullScreenCallback);
        this.owner.isLoading = false;
        // Stamped when the ad arrives, not when the request began.
        this.owner.loadTime = System.currentTimeMillis();
        this.owner.notifyLoaded();
        AdErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        this.owner.isLoading = false;
        // No further id is tried here: the branch either moves to the next Spfour position or
        // reports onAdFailed.
        if (this.owner.preloadIdList == null || this.owner.preloadIdList.isEmpty()) {
            AdCenterManager.getInstance().nextRewardedSpfourAdPosition(this.owner.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (this.owner.listener != null) {
                this.owner.listener.onAdFailed();
            }
        }

    }

    public SpfourRewardedFallbackCallback(RewardedAdManagerSpfour owner) {
        this.owner = owner;
    }
}
