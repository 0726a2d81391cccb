/*
 * Receives the result of a rewarded ad load for RewardedAdManagerIndepend and writes it back into
 * that manager's public fields. A success stores the ad in pendingAd, attaches the manager's
 * full-screen callback, clears isLoading, stamps loadTime and tells the listener. A failure clears
 * isLoading and then either hands off to the ad center's next Independ position or reports
 * onAdFailed, depending on preloadIdList.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import adlisteners.AdEventListener;
import report.AdErrorReporter;

import java.util.Date;
import java.util.Objects;

/**
 * Load callback for RewardedAdManagerIndepend. The result goes to pendingAd, not rewardedAd.
 */
public final class IndependRewardedFallbackCallback extends RewardedAdLoadCallback {
    public final RewardedAdManagerIndepend manager;
    public IndependRewardedFallbackCallback(RewardedAdManagerIndepend manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
        // Neither handler checks isTimeOut, so a result that arrives late is stored and reported
        // like any other.
        manager.pendingAd = rewardedAd;
        // Attached before the listener is told, so a show started from onAdLoaded already reports
        // to the manager.
        rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);
        manager.isLoading = false;
        // loadTime is the wall-clock time in milliseconds at which this ad arrived.
        manager.loadTime = new Date().getTime();

        manager.notifyAdLoaded();

        // Throws NullPointerException when no reporter instance exists.
        Objects.requireNonNull(AdErrorReporter.getInstance());
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        manager.isLoading = false;

        // With no ids left, AdCenterManager handles the exhaustion and the listener is not told;
        // otherwise the listener is told.
        if (manager.preloadIdList == null || manager.preloadIdList.isEmpty()) {
            AdCenterManager.getInstance().nextRewardedIndependAdPosition(manager.rewardType);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            AdEventListener listener = manager.listener;
            if (listener != null) {
                listener.onAdFailed();
            }
        }

        // This is the same reporter check as after a successful load, and it is reached on both
        // failure branches.
        Objects.requireNonNull(AdErrorReporter.getInstance());
    }
}
