/*
 * A process-wide rewarded ad state holder. loadAd pops the next id from adIdQueue and loads it,
 * and its callback decides what happens next. A set timedOut flag swallows one result. A success
 * stores the ad, stamps lastLoadTime and calls notifyLoaded. A failure retries once with the next
 * queued id or hands the placement to the ad center. fullScreenCallback, attached to each loaded
 * ad, tracks showing. On dismissal or a failed show it drops both ad references, clears loading
 * and reports onAdClosed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import logging.AdLog;
import adlisteners.AdEventListener;
import report.AdErrorReporter;

/**
 * Keeps one rewarded ad load chain for the whole process, reached through getInstance. Ids come
 * from the head of adIdQueue: a first load, then one retry through
 * StandardRewardedFallbackCallback. When no ids remain,
 * AdCenterManager.nextRewardedStandardPosition is called.
 */
public final class RewardedAdHelper {
    public Activity activity;
    public AdEventListener callback;
    public Context context;
    public String currentAdId;
    /**
     * Consumed from the head by loadAd and by its failure retry. loadAd needs at least one id
     * here, because ArrayList.remove(0) on an empty list throws IndexOutOfBoundsException.
     */
    public ArrayList<String> adIdQueue = new ArrayList<>();
    public ArrayList<String> pendingIds = new ArrayList<>();
    /** The ad center's names for pendingIds and adIdQueue. */
    public final ArrayList adIds = pendingIds;
    /**
     * Field initializers run in declaration order, so these aliases must stay below adIdQueue and
     * pendingIds. Placed above them, they would capture null. Each alias refers to the same list
     * object, so changes made through either name appear in both.
     */
    public final ArrayList pendingAdIds = adIdQueue;
    /**
     * Epoch milliseconds of the last successful, non-timed-out load; 0 until one happens.
     */
    public long lastLoadTime = 0;
    public RewardedAd rewardedAd;
    public RewardedAd pendingAd;
    public String placement;
    public boolean loading;
    public boolean showing;
    /**
     * Consumed by the next load result. When it is true, that result is dropped and the flag is
     * reset, so exactly one callback is skipped.
     */
    public boolean timedOut = false;
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failed show is treated as a dismissal, so the same reset and the same onAdClosed
            // report happen.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            RewardedAdHelper.this.showing = true;
            if (RewardedAdHelper.this.callback != null) {
                RewardedAdHelper.this.callback.onAdShowed();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            RewardedAdHelper.this.showing = false;
            // Both ad references are dropped once the ad closes or fails to show, so a new loadAd
            // is needed before the next show.
            RewardedAdHelper.this.rewardedAd = null;
            RewardedAdHelper.this.pendingAd = null;
            RewardedAdHelper.this.loading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (RewardedAdHelper.this.callback != null) {
                RewardedAdHelper.this.callback.onAdClosed(RewardedAdHelper.this.placement);
            }
        }
    };
    public static RewardedAdHelper instance;

    /**
     * Synchronization makes concurrent first calls share a single instance instead of each
     * creating one.
     */
    public synchronized static RewardedAdHelper getInstance() {
        if (instance == null) {
            instance = new RewardedAdHelper();
        }
        return instance;
    }

    /**
     * Requires a non-empty adIdQueue and a set context. It does not set loading itself. The
     * anonymous callback below handles this first attempt only; the retry uses
     * StandardRewardedFallbackCallback.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        this.currentAdId = this.adIdQueue.remove(0);
        StringBuilder startLog = new StringBuilder();
        startLog.append("admob rewarded start load currentAdId=");
        startLog.append(this.currentAdId);
        AdLog.log(startLog.toString());
        RewardedAd.load(this.context, this.currentAdId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder errorLog = new StringBuilder();
                errorLog.append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                errorLog.append(RewardedAdHelper.this.currentAdId);
                errorLog.append(",error = ");
                errorLog.append(loadAdError);
                AdLog.log(errorLog.toString());
                StringBuilder timeOutLog = new StringBuilder();
                timeOutLog.append("admob rewarded onAdFailedToLoad isTimeOut=");
                timeOutLog.append(RewardedAdHelper.this.timedOut);
                timeOutLog.append(",loadAdError=");
                timeOutLog.append(loadAdError);
                AdLog.log(timeOutLog.toString());
                // a result arriving after the load timed out is dropped
                if (RewardedAdHelper.this.timedOut) {
                    RewardedAdHelper.this.timedOut = false;
                    return;
                }
                RewardedAdHelper.this.loading = false;
                // A null or empty queue ends the chain here, passing the placement to
                // nextRewardedStandardPosition.
                if (RewardedAdHelper.this.adIdQueue == null || RewardedAdHelper.this.adIdQueue.isEmpty()) {
                    AdCenterManager.getInstance().nextRewardedStandardPosition(RewardedAdHelper.this.placement);
                } else {
                    Log.i("RewardedAd", "loadAd2.");
                    // The retry takes the next queued id. Its result goes to
                    // StandardRewardedFallbackCallback.
                    RewardedAdHelper.this.currentAdId = RewardedAdHelper.this.adIdQueue.remove(0);
                    RewardedAd.load(RewardedAdHelper.this.context, RewardedAdHelper.this.currentAdId,
                            new AdRequest.Builder().build(), new StandardRewardedFallbackCallback(RewardedAdHelper.this));
                }
                AdErrorReporter.getInstance().getClass();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
                RewardedAdHelper.this.rewardedAd = ad;
                // The ad is stored and given fullScreenCallback before the timedOut check, so even
                // a dropped ad stays in rewardedAd with the callback attached.
                RewardedAdHelper.this.rewardedAd.setFullScreenContentCallback(RewardedAdHelper.this.fullScreenCallback);
                String responseMediationAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(responseMediationAdapterClassName)) {
                    StringBuilder adapterLog = new StringBuilder();
                    adapterLog.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ");
                    adapterLog.append(responseMediationAdapterClassName);
                    adapterLog.append(", id = ");
                    adapterLog.append(RewardedAdHelper.this.currentAdId);
                    AdLog.log(adapterLog.toString());
                } else {
                    StringBuilder adapterLog = new StringBuilder();
                    adapterLog.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
                    adapterLog.append(RewardedAdHelper.this.currentAdId);
                    AdLog.log(adapterLog.toString());
                }
                StringBuilder timeOutLog = new StringBuilder();
                timeOutLog.append("admob rewarded onAdLoaded isTimeOut=");
                timeOutLog.append(RewardedAdHelper.this.timedOut);
                timeOutLog.append(",currentAdId=");
                timeOutLog.append(RewardedAdHelper.this.currentAdId);
                AdLog.log(timeOutLog.toString());
                if (RewardedAdHelper.this.timedOut) {
                    RewardedAdHelper.this.timedOut = false;
                    return;
                }
                RewardedAdHelper.this.loading = false;
                RewardedAdHelper.this.lastLoadTime = System.currentTimeMillis();
                RewardedAdHelper.this.notifyLoaded();
                AdErrorReporter.getInstance().getClass();
            }
        });
    }

    /**
     * Each call builds a fresh AdmobAdEntity tagged with the placement as its rewarded type.
     * Nothing happens while no callback is registered.
     */
    public final void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.callback != null) {
            AdEntity rewardedAdEntity = new AdmobAdEntity();
            rewardedAdEntity.setRewardedType(this.placement);
            this.callback.onAdLoaded(rewardedAdEntity);
        }
    }

    /** The ad center's name for notifyLoaded. */
    public void onAdAlreadyLoaded() {
        notifyLoaded();
    }
}
