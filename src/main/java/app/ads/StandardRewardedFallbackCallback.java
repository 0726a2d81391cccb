/*
 * Receives the outcome of a RewardedAdHelper load and writes it straight into the helper. Success
 * sets pendingAd, loading and lastLoadTime, and failure sets loading. loading is cleared on both
 * paths before anything is notified. No timeout is checked, so a result that arrives late is
 * handled like any other.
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
 * Load callback for RewardedAdHelper. The result goes to pendingAd and is announced through
 * notifyLoaded.
 */
public final class StandardRewardedFallbackCallback extends RewardedAdLoadCallback {
    /**
     * The helper this callback reports into; every write goes to its public fields.
     */
    public final RewardedAdHelper manager;
    public StandardRewardedFallbackCallback(RewardedAdHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
        manager.pendingAd = rewardedAd;
        // Attached before the listener is told, so a show started from the load notice already
        // reports to the helper.
        rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);
        manager.loading = false;
        // Current epoch milliseconds, the same clock as System.currentTimeMillis.
        manager.lastLoadTime = new Date().getTime();

        manager.notifyLoaded();

        // Throws NullPointerException when no reporter instance exists.
        Objects.requireNonNull(AdErrorReporter.getInstance());
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        manager.loading = false;

        // An empty adIdQueue hands the exhaustion to AdCenterManager for this placement; otherwise
        // only the listener hears of the failure.
        if (manager.adIdQueue == null || manager.adIdQueue.isEmpty()) {
            AdCenterManager.getInstance().nextRewardedStandardPosition(manager.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            AdEventListener listener = manager.callback;
            if (listener != null) {
                listener.onAdFailed();
            }
        }

        // The same reporter check as in onAdLoaded runs on failure too, after the listener or
        // AdCenterManager has been told.
        Objects.requireNonNull(AdErrorReporter.getInstance());
    }
}
