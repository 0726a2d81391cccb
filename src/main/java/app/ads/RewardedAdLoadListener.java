package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;

import adlisteners.AdEventListener;
import report.AdErrorReporter;

/**
 * Handles the load result of a rewarded ad.
 */
 public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
        public final RewardedAdManager2 manager;

        public RewardedAdLoadListener(RewardedAdManager2 manager) {
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
            manager.rewardedAd = rewardedAd;
            // The content callback is attached as soon as the ad is stored, so show and close
            // events reach the manager.
            manager.rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);
            // isLoading is cleared and loadTime stamped before manager.notifyAdLoaded() runs, so that call
            // sees the finished state.
            manager.isLoadingAd = false;
            manager.loadTime = System.currentTimeMillis();
            manager.notifyAdLoaded();
            AdErrorReporter.getInstance();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
            manager.isLoadingAd = false;
            // When the check on adIdList holds, the next rewarded position is requested and the
            // listener is not told. Otherwise the listener hears the failure.
            if (manager.adIds.isEmpty()) {
                AdCenterManager.getInstance().nextRewardedAdPosition(manager.rewardedType);
            } else {
                Log.i("RewardedAd", "onAdFailedToLoad.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        }
    }
