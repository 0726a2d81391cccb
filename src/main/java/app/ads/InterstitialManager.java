/*
 * Loads interstitial ads by trying a list of ad unit ids in order and reports the first success to
 * an AdEventListener. preload copies idList into preloadIdList and calls loadNext, which takes the
 * head id and passes loadCallback to the SDK. Each failure calls loadNext again until the copy is
 * empty, and then the ad center is told to move to its next position. A loaded ad is held in
 * interstitialAd with contentCallback attached. Closing it, or failing to show it, clears it and
 * starts a fresh preload. isLoadingAd and isTimeOut are shared by these callbacks and gate each
 * pass.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import adlisteners.AdEventListener;
import logging.AdLog;

import java.util.ArrayList;

/**
 * 描述:插页广告的管理类
 */
public final class InterstitialManager {
    /**
     * Configured ad unit ids in priority order. Each preload pass copies them, so the code here
     * never consumes this list.
     */
    public ArrayList idList = new ArrayList();
    /**
     * Working queue for one load pass; loadNext removes ids from its front.
     */
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's name for idList. */
    public final ArrayList adIds = idList;
    public boolean started;
    public boolean isShowing;
    public boolean isLoadingAd =false;//是否加载中
    public AdEventListener listener;
    public Activity activity;
    /**
     * Passed unchanged to every listener callback that takes a type and to the ad center when a
     * pass runs out of ids.
     */
    public String rewardType;
    public InterstitialAd interstitialAd;
    public String currentId;
    /**
     * When true, the next load result is only consumed: the flag is reset and neither the listener
     * nor loadNext is called for that result.
     */
    public boolean isTimeOut=false;

    public static InterstitialManager instance;
    /**
     * Lazily creates one shared manager. The constructor is public, so other instances with their
     * own state can still be made.
     */
    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public InterstitialManager() {

    }

    public static void preload(InterstitialManager manager) {
        AdLog.log(new StringBuilder().append("InterstitialAd preload, isLoadingAd = ").append(manager.isLoadingAd).toString());
        // A pass that is already running ends the call here, so overlapping preloads do not start
        // a second chain of loads.
        if (!manager.isLoadingAd) {

            AdLog.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            // A held ad is kept until it is dismissed; preloading never replaces it.
            if (manager.interstitialAd!=null) {
                AdLog.log("admob interstitial, interstitialAd is exist");
            } else {
                // Set before loadNext so that a preload arriving while the SDK is still busy is
                // skipped.
                manager.isLoadingAd=true;
                // Clearing first drops any ids left over from an earlier pass. With idList [A, B]
                // the queue becomes [A, B], and loadNext then loads A and leaves [B].
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }

    public InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            // The ad is stored and given contentCallback even when the load timed out, so a late
            // ad still counts as held and makes preload return until the ad is dismissed.
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(contentCallback);
            AdLog.log("admob interstitial onAdLoaded isTimeOut=" + InterstitialManager.this.isTimeOut + ",currentInterstitialId=" + InterstitialManager.this.currentId);

            ResponseInfo responseInfo = ad.getResponseInfo();
            String adapterClassName = responseInfo.getMediationAdapterClassName();
            if (!TextUtils.isEmpty(adapterClassName)) {
                StringBuilder adapterLog = new StringBuilder().append("admob interstitial adapter onAdLoaded getMediationAdapterClassName = ").append(adapterClassName).append(", id = ");
                AdLog.log(adapterLog.append(InterstitialManager.this.currentId).toString());
            } else {
                StringBuilder adapterLog = new StringBuilder().append("admob interstitial adapter onAdLoaded getMediationAdapterClassName = null , id = ");
                AdLog.log(adapterLog.append(InterstitialManager.this.currentId).toString());
            }

            if (isTimeOut) {
                isTimeOut = false;
                return;//变量未重置
            }
            if (listener != null) {
                // The entity reports currentId, which loadNext set from the head of the queue just
                // before this load.
                AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                adEntity.setAdId(currentId);
                adEntity.setRewardedType(rewardType);
                AdLog.log("admob interstitial onAdLoaded onRewardedAdLoaded rewardedType = " + rewardType);
                listener.onAdLoaded(adEntity);
            }
            // This is cleared after the listener runs, so a preload called from inside
            // onAdLoaded still sees a load in progress and returns.
            isLoadingAd = false;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // This is cleared here when no ids are left. With ids remaining, isLoadingAd stays
            // true across the retry.
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", new StringBuilder("admob interstitial adapter onAdFailedToLoad getMediationAdapterClassName = null , id=").append(InterstitialManager.this.currentId).append(",error = ").append(loadAdError).append("onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AdLog.log("admob interstitial onAdFailedToLoad isTimeOut=" + InterstitialManager.this.isTimeOut + ",loadAdError=" + loadAdError);

            // A timed-out failure ends the chain here, and no further id is tried; the pass is over.
            if (isTimeOut) {
                isTimeOut = false;
                isLoadingAd = false;
            } else {
                // With ids [A, B], a failure on A leaves [B], so loadNext tries B. A failure on B
                // finds the queue empty, clears isLoadingAd above, and loadNext then hands over to
                // the ad center.
                loadNext();
            }
        }
    };

    public FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            // Set the ad reference to null so you don't show the ad a second time.

            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // Both flags and the ad are cleared before preload, because preload returns early
            // while isLoadingAd is true or an ad is held.
            isShowing = false;
            isLoadingAd = false;
            interstitialAd = null;
            // The next load starts before the listener hears about the close.
            preload(InterstitialManager.this);

            if (listener != null) {
                listener.onAdClosed(rewardType);
            }
            // onRewarded follows onAdClosed on every close, with no check of how the ad ended.
            if (listener != null) {
                listener.onRewarded(rewardType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when ad fails to show.
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show takes the dismiss path, so the listener gets both onAdClosed and
            // onRewarded and a new preload starts.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // isShowing stays true until the dismiss path clears it.
            isShowing = true;
            if (listener != null) {
                listener.onAdOpened();
            }
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    public void loadNext() {
        AdLog.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // Removing the id means it is not tried again in this pass; the cast expects every
                // entry to be a String.
                currentId = (String) preloadIdList.remove(0);
                AdLog.log("admob interstitial start load currentInterstitialId=" + currentId);
                // activity must be set before a preload. The same loadCallback serves every id and
                // learns which id it answers only through currentId.
                InterstitialAd.load(activity, currentId, new AdRequest.Builder().build(), loadCallback);
            } catch (Exception e) {
                // A throwing load is only printed. loadNext is not called again; the pass ends, so a
                // later preload can start a new one.
                e.printStackTrace();
                isLoadingAd = false;
            }
        } else {
            // Once the queue is exhausted the pass ends without an ad, and the ad center is asked
            // to advance the position for rewardType.
            isLoadingAd = false;
            AdCenterManager.getInstance().nextRewardedAdPosition(rewardType);
        }
    }
}
