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
 * Handles the first load attempt for PrimaryRewardedAdManager. isReady acts as the flag the log
 * labels isTimeOut: when it is set, the result is ignored and the flag is cleared.
 */
public final class PrimaryRewardedLoadCallback extends RewardedAdLoadCallback {
    public final PrimaryRewardedAdManager manager;

    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
        // The ad is stored and given the callback before the isReady check, so an ignored ad still
        // remains in manager.rewardedAd.
        this.manager.rewardedAd = rewardedAd;

        this.manager.rewardedAd.setFullScreenContentCallback(manager.fullScreenCallback);

        String responseMediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();

        if (!TextUtils.isEmpty(responseMediationAdapterClassName)) {
            StringBuilder p2 = new StringBuilder();
            p2.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ");
            p2.append(responseMediationAdapterClassName);
            p2.append(", id = ");
            p2.append(manager.adId);
            AdLog.log(p2.toString());
        } else {
            StringBuilder p2 = new StringBuilder();
            p2.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
            p2.append(manager.adId);
            AdLog.log(p2.toString());
        }
        StringBuilder p2 = new StringBuilder();
        p2.append("admob rewarded onAdLoaded isTimeOut=");
        p2.append(manager.isReady);
        p2.append(",currentAdId=");
        p2.append(manager.adId);
        AdLog.log(p2.toString());

        // When isReady is set, isLoading, loadTime and the listener are all left untouched.
        if (manager.isReady) {
            this.manager.isReady = false;
        } else {
            this.manager.isLoading = false;
            this.manager.loadTime = System.currentTimeMillis();
            this.manager.notifyAdLoaded();
            AdErrorReporter.getInstance().getClass();
        }
    }

    public final void onAdFailedToLoad(@NonNull LoadAdError pErrorCode) {

        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + pErrorCode);

        StringBuilder p0 = new StringBuilder();
        p0.append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
        p0.append(manager.adId);
        p0.append(",error = ");
        p0.append(pErrorCode);
        AdLog.log(p0.toString());

        StringBuilder p1 = new StringBuilder();
        p1.append("admob rewarded onAdFailedToLoad isTimeOut=");
        p1.append(manager.isReady);
        p1.append(",loadAdError=");
        p1.append(pErrorCode);
        AdLog.log(p1.toString());

        // Returns before any further id is tried, so an ignored failure ends the chain.
        if (manager.isReady) {
            this.manager.isReady = false;
            return;
        }
        manager.isLoading = false;
        // An empty preloadIdList hands rewardType to nextRewardedIndependAdPosition. Otherwise the
        // next id is removed and loaded through PrimaryRewardedLoadCallback2.
        if (manager.preloadIdList == null || manager.preloadIdList.isEmpty()) {
            AdCenterManager.getInstance().nextRewardedIndependAdPosition(manager.rewardType);
        } else {
            Log.i("RewardedAd", "loadAd2.");
            // adId is overwritten, so later logs report the retried id.
            manager.adId = (String)manager.preloadIdList.remove(0);
            RewardedAd.load(manager.context, manager.adId, new AdRequest.Builder().build(), new PrimaryRewardedLoadCallback2(manager));
        }

        AdErrorReporter.getInstance().getClass();
    }

    public PrimaryRewardedLoadCallback(PrimaryRewardedAdManager primaryRewardedAdManager) {
        this.manager = primaryRewardedAdManager;
    }
}
