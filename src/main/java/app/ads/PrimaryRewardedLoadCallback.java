/*
 * Handles the first rewarded load for a RewardedAdManagerIndepend, reading and writing all of its
 * state through the manager reference. On success the ad is stored with the manager's
 * fullScreenCallback and its adapter class is logged. Then either the timeout flag is consumed or
 * loading finishes: isLoading is cleared, loadTime is stamped and notifyAdLoaded runs. On a
 * failure that did not time out, isLoading is cleared. The next preloaded id is then loaded
 * through IndependRewardedFallbackCallback, or rewardType is passed to the ad center when no ids
 * remain.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;

import logging.AdLog;
import report.AdErrorReporter;

/**
 * Handles the first load attempt for RewardedAdManagerIndepend. When isTimeOut is set, the result
 * is ignored and the flag is cleared.
 */
public final class PrimaryRewardedLoadCallback extends RewardedAdLoadCallback {
    /**
     * The only state this callback uses. It keeps no fields of its own, so several callbacks for
     * the same manager act on the same flags.
     */
    public final RewardedAdManagerIndepend manager;

    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
        // The ad is stored and given the callback before the isTimeOut check, so an ignored ad still
        // remains in manager.rewardedAd.
        this.manager.rewardedAd = rewardedAd;

        this.manager.rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);

        String responseMediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();

        // TextUtils.isEmpty covers both null and "", so either produces the "= null" log line.
        if (!TextUtils.isEmpty(responseMediationAdapterClassName)) {
            StringBuilder adapterLog = new StringBuilder();
            adapterLog.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ");
            adapterLog.append(responseMediationAdapterClassName);
            adapterLog.append(", id = ");
            adapterLog.append(manager.adId);
            AdLog.log(adapterLog.toString());
        } else {
            StringBuilder adapterLog = new StringBuilder();
            adapterLog.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
            adapterLog.append(manager.adId);
            AdLog.log(adapterLog.toString());
        }
        StringBuilder timeOutLog = new StringBuilder();
        timeOutLog.append("admob rewarded onAdLoaded isTimeOut=");
        timeOutLog.append(manager.isTimeOut);
        timeOutLog.append(",currentAdId=");
        timeOutLog.append(manager.adId);
        AdLog.log(timeOutLog.toString());

        // When isTimeOut is set, isLoading, loadTime and the listener are all left untouched.
        if (manager.isTimeOut) {
            this.manager.isTimeOut = false;
        } else {
            this.manager.isLoading = false;
            // The timestamp of this successful load in epoch milliseconds, written only on the
            // path that did not time out.
            this.manager.loadTime = System.currentTimeMillis();
            this.manager.notifyAdLoaded();
            AdErrorReporter.getInstance().getClass();
        }
    }

    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);

        StringBuilder errorLog = new StringBuilder();
        errorLog.append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
        errorLog.append(manager.adId);
        errorLog.append(",error = ");
        errorLog.append(loadAdError);
        AdLog.log(errorLog.toString());

        StringBuilder timeOutLog = new StringBuilder();
        timeOutLog.append("admob rewarded onAdFailedToLoad isTimeOut=");
        timeOutLog.append(manager.isTimeOut);
        timeOutLog.append(",loadAdError=");
        timeOutLog.append(loadAdError);
        AdLog.log(timeOutLog.toString());

        // A timed-out failure only consumes the flag. isLoading is left as it was and no fallback
        // load starts.
        if (manager.isTimeOut) {
            this.manager.isTimeOut = false;
            return;
        }
        // isLoading is cleared even though a fallback load may begin on the next lines.
        manager.isLoading = false;
        // An empty preloadIdList hands rewardType to nextRewardedIndependAdPosition. Otherwise the
        // next id is removed and loaded through IndependRewardedFallbackCallback.
        if (manager.preloadIdList == null || manager.preloadIdList.isEmpty()) {
            AdCenterManager.getInstance().nextRewardedIndependAdPosition(manager.rewardType);
        } else {
            Log.i("RewardedAd", "loadAd2.");
            // The head of the list is taken. For example, [b, c] gives adId b and leaves [c].
            // Because adId is overwritten, later log lines from the fallback show the new id.
            manager.adId = (String)manager.preloadIdList.remove(0);
            RewardedAd.load(manager.context, manager.adId, new AdRequest.Builder().build(), new IndependRewardedFallbackCallback(manager));
        }

        AdErrorReporter.getInstance().getClass();
    }

    public PrimaryRewardedLoadCallback(RewardedAdManagerIndepend primaryRewardedAdManager) {
        this.manager = primaryRewardedAdManager;
    }
}
