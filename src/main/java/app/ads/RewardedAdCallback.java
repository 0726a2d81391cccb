/*
 * Handles the result of one rewarded ad load for the owning manager, reading and writing its
 * fields directly. A success stores the ad, attaches the owner's fullScreenCallback, stamps
 * loadTime and calls notifyAdLoaded. A failure either loads the next id from owner.pendingAdIds
 * or, when none are left, asks the ad center to advance the position for rewardedType. When
 * isTimeOut is set, either result only resets that flag.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import logging.AdLog;
import report.AdErrorReporter;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager2 owner;

    public RewardedAdCallback(RewardedAdManager2 owner) {
        this.owner = owner;
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
        AdLog.log(new StringBuilder()
                .append("admob rewarded onAdFailedToLoad getMediationAdapterClassName = null , id=").append(this.owner.currentAdId).append(",error = ").append(loadAdError).append("admob rewarded onAdFailedToLoad isTimeOut=").append(this.owner.isTimeOut).append(",loadAdError=").append(loadAdError).toString());
        if (this.owner.isTimeOut) {
            // A timed-out failure stops the chain: no further id is loaded and isLoadingAd keeps
            // its value.
            this.owner.isTimeOut = false;
        } else {
            // isLoadingAd is cleared even when another id is about to be loaded below.
            this.owner.isLoadingAd = false;
            if (this.owner.pendingAdIds.isEmpty()) {
                AdCenterManager.getInstance().nextRewardedAdPosition(this.owner.rewardedType);
            } else {
                Log.i("RewardedAd", "loadAd2.");
                // The next id comes from the front, so pendingAdIds [B, C] loads B and leaves [C].
                // The result of this retry goes to a new RewardedAdLoadListener rather than to
                // this callback.
                owner.currentAdId=(String) owner.pendingAdIds.remove(0);
                RewardedAd.load(owner.context, this.owner.currentAdId, new com.google.android.gms.ads.AdRequest.Builder().build(), new RewardedAdLoadListener(this.owner));
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
        // As with a failure, a timed-out success still stores the ad and its callback; only
        // loadTime and the notification are skipped.
        this.owner.rewardedAd = ad;
        this.owner.rewardedAd.setFullScreenContentCallback(owner.fullScreenCallback);
        ResponseInfo responseInfo = ad.getResponseInfo();
        String adapterClassName = responseInfo.getMediationAdapterClassName();
        if (!TextUtils.isEmpty(adapterClassName)) {
            StringBuilder adapterLog = new StringBuilder().append("admob rewarded onAdLoaded getMediationAdapterClassName = ").append(adapterClassName).append(", id = ");
            AdLog.log(adapterLog.append(this.owner.currentAdId).toString());
        } else {
            StringBuilder adapterLog = new StringBuilder().append("admob rewarded onAdLoaded getMediationAdapterClassName = null , id = ");
            AdLog.log(adapterLog.append(this.owner.currentAdId).toString());
        }

        AdLog.log("admob rewarded onAdLoaded isTimeOut=" + this.owner.isTimeOut + ",currentAdId=" + this.owner.currentAdId);
        if (this.owner.isTimeOut) {
            this.owner.isTimeOut = false;
        } else {
            this.owner.isLoadingAd = false;
            // loadTime is stamped only for a load that did not time out, before owner.notifyAdLoaded runs.
            this.owner.loadTime = System.currentTimeMillis();
            this.owner.notifyAdLoaded();
            AdErrorReporter.getInstance();
        }
    }


}
