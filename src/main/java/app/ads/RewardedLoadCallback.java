package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import admobads.AdmobRewardedBase;
import report.AdErrorReporter;

/**
 * Load callback for a rewarded family's rewardedAdSecond. Unlike a first load, it never checks
 * isCanceled, so a late result still clears isLoadingAd and notifies.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdmobRewardedBase owner;

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
        this.owner.rewardedAdSecond = rewardedAd;
        this.owner.rewardedAdSecond.setFullScreenContentCallback(this.owner.fullScreenCallback);
        this.owner.isLoadingAd = false;
        // loadTime is updated only on success.
        this.owner.loadTime = System.currentTimeMillis();
        this.owner.onAdAlreadyLoaded();
        AdErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        this.owner.isLoadingAd = false;
        // No further id is tried here: the branch either moves to the family's next position or
        // reports onAdFailed.
        if (this.owner.pendingAdIds.isEmpty()) {
            this.owner.nextPosition(this.owner.rewardType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (this.owner.listener != null) {
                this.owner.listener.onAdFailed();
            }
        }

    }

    public RewardedLoadCallback(AdmobRewardedBase owner) {
        this.owner = owner;
    }
}
