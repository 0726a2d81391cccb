/*
 * Writes a RewardedAd load result straight into the public fields of a RewardedAdManagerSpecific.
 * A success stores the ad in pendingRewardedAd with the manager's fullScreenCallback, clears
 * loading, stamps lastLoadTime and calls notifyAdLoaded. A failure clears loading and then either
 * moves to the next specific position or reports onAdFailed to the listener.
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
 * Result handler for the second rewarded attempt. It does not check timedOut, so a late result
 * here is always acted on.
 */
public final class SpecificRewardedFallbackCallback extends RewardedAdLoadCallback
{
    public final RewardedAdManagerSpecific manager;

    public SpecificRewardedFallbackCallback(RewardedAdManagerSpecific manager)
    {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error)
    {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + error);

        // loading is cleared before either branch, so it already reads false during the hand-off
        // and inside onAdFailed.
        manager.loading = false;
        // Depending on backupAdIds, selection moves to the next position or the listener is told
        // the load failed. No further id is tried here.
        if (manager.backupAdIds == null || manager.backupAdIds.isEmpty())
            AdCenterManager.getInstance().nextRewardedSpecificAdPosition(manager.rewardedType);
        else
        {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.listener != null)
                manager.listener.onAdFailed();
        }

        AdErrorReporter reporter = AdErrorReporter.getInstance();
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad)
    {
        Log.i("RewardedAd", "loadAd2, onAdLoaded = " + ad);

        // Stored apart from rewardedAd. The manager's dismissal handler clears both slots.
        manager.pendingRewardedAd = ad;
        manager.pendingRewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);
        manager.loading = false;
        // Stamped in milliseconds before notifyAdLoaded, so the load time is already set when the
        // manager notifies.
        manager.lastLoadTime = System.currentTimeMillis();
        manager.notifyAdLoaded();
        AdErrorReporter.getInstance();

    }
}
