/*
 * Keeps one AdMob interstitial loaded for rewardedType and reports its load, show and close events
 * to listener. preload copies adIdList into preloadIdList and calls loadNext, which removes one id
 * and requests it with loadCallback. A failure returns to loadNext for the following id, and once
 * the ids run out, AdCenterManager is asked for the next solid position. isLoadingAd and
 * interstitialAd together gate preload, so rounds never overlap and none starts while an ad is
 * held. fullScreenCallback, attached to each loaded ad, drops the ad on every close and starts the
 * next round before reporting close and reward. activity, listener, rewardedType and adIdList are
 * public fields that are read at load and report time.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;

import java.util.ArrayList;

import adlisteners.AdEventListener;
import logging.AdLog;

/**
 * Loads and shows Admob interstitial ads.
 */

public final class SolidInterstitialManager {

    /**
     * Passed to every InterstitialAd.load; this class holds no show call, so show events arrive
     * only through fullScreenCallback.
     */
    public Activity activity;
    public static SolidInterstitialManager instance;

    public AdEventListener listener;
    /**
     * Tags each loaded entity and every close and reward report, and is the key for
     * nextRewardedSolidAdPosition.
     */
    public String rewardedType;
    public String currentAdId;
    /**
     * Master id order; preload copies it each round and nothing here changes it.
     */
    public ArrayList adIdList = new ArrayList();
    /**
     * Ids left to try in the current round. preload() refills the list from adIdList.
     */
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's name for adIdList. */
    public final ArrayList adIds = adIdList;
    public boolean started;
    /**
     * Non-null from onAdLoaded until a dismissal or failed show; while it is set, preload does
     * nothing.
     */
    public InterstitialAd interstitialAd;
    public boolean isShowing = false;
    /**
     * Set by preload for the whole round, and cleared when an ad loads without a timeout, the ids
     * run out, load throws or a timed-out failure arrives.
     */
    public boolean isLoadingAd = false;
    /**
     * Public and only cleared here; while true, the next result, success or failure, ends quietly.
     */
    public boolean isTimeOut = false;

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized SolidInterstitialManager getInstance() {
        if (instance == null) {
            instance = new SolidInterstitialManager();
        }
        return instance;
    }

    /**
     * Admob load callback.
     */
    public InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        // isLoadingAd is cleared once no ids remain, before the timeout check, and by a timed-out
        // failure, which ends the round.
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Handle the error
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd", "admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=" +
                    currentAdId + ",error = " + loadAdError);
            Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);

            AdLog.log("admob interstitial onAdFailedToLoad isTimeOut=" + isTimeOut +
                    ",loadAdError=" + loadAdError);
            // A timed-out round drops this failure once and stops, so no further id is tried.
            if (isTimeOut) {
                isTimeOut = false;
                isLoadingAd = false;
                return;
            }
            // Example: with adIdList [a, b], a fails with [b] left, so loadNext requests b; if b
            // fails, the list is empty, isLoadingAd was cleared above, and loadNext hands off to
            // the next solid position.
            loadNext();
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + interstitialAd);
            SolidInterstitialManager.this.interstitialAd = interstitialAd;
            // Attached before the timeout check, so even a late ad reports its show and close.
            SolidInterstitialManager.this.interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            AdLog.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut +
                    ",currentInterstitialId=" +
                    currentAdId);
            // The adapter name may be null or empty, and TextUtils.isEmpty covers both.
            String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
            // The adapter name is only logged; either branch leads to the same timeout check.
            if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                AdLog.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = " +
                        mediationAdapterClassName + ", id = " + currentAdId);
            } else {
                AdLog.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " +
                        currentAdId);
            }
            // On a timeout the ad is kept with its callback, but the listener is not told and
            // isLoadingAd stays set. preload() then returns early while the ad is held.
            if (isTimeOut) {
                isTimeOut = false;
                return;
            }
            if (listener != null) {
                // A new entity for each load, carrying only rewardedType.
                AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                adEntity.setRewardedType(rewardedType);
                listener.onAdLoaded(adEntity);
            }
            // Cleared after the listener call, so isLoadingAd still reads true inside the
            // listener's onAdLoaded.
            isLoadingAd = false;
        }
    };

    /**
     * FullScreenContentCallback set on each loaded ad.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show is handled as a dismiss. It too clears the ad, starts a new preload
            // and reports close and reward.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            isShowing = false;
            isLoadingAd = false;
            // The ad and isLoadingAd are cleared before preload(), which would otherwise return
            // early on either guard.
            SolidInterstitialManager.this.interstitialAd = null;
            preload(SolidInterstitialManager.this);
            // Every close, including a failed show, reports onAdClosed and then onRewarded.
            if (listener != null) {
                listener.onAdClosed(rewardedType);
            }
            if (listener != null) {
                listener.onRewarded(rewardedType);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // isShowing stays true until a dismissal or a failed show clears it.
            isShowing = true;
            // onAdOpened is reported before onAdShowed.
            if (listener != null) {
                listener.onAdOpened();
            }
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };


    /**
     * Loads the next id of the preload list, or moves on to the next ad position when none is left.
     */
    public void loadNext() {
        AdLog.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // The id is removed before the request, so a failed or throwing id is not retried
                // in the same round.
                currentAdId = (String) preloadIdList.remove(0);
                AdLog.log("admob interstitial start load currentInterstitialId=" + currentAdId);
                // The callback carries the chain on: a failure comes back through onAdFailedToLoad
                // to loadNext().
                InterstitialAd.load(activity, currentAdId, new AdRequest.Builder().build(), loadCallback);
            } catch (Exception e) {
                // A synchronous exception is only printed. No callback follows, so no further id
                // is tried from here, and the round ends.
                e.printStackTrace();
                // The ids left in preloadIdList stay there until the next preload clears them.
                isLoadingAd = false;
            }
        } else {
            // With no ids left, the round ends and the next solid position takes over.
            isLoadingAd = false;
            AdCenterManager.getInstance().nextRewardedSolidAdPosition(rewardedType);
        }
    }

    /**
     * Starts loading from the full id list unless a load is running or an ad is already loaded.
     */
    public static void preload(SolidInterstitialManager interstitialManager) {
        // SolidPreloadRunnable calls this with the manager it holds.
        AdLog.log("InterstitialAd preload, isLoadingAd = " + interstitialManager.isLoadingAd);
        // Example: with isLoadingAd false and interstitialAd null, a round starts; if either guard
        // fails, the call only logs.
        if (!interstitialManager.isLoadingAd) {
            AdLog.log("InterstitialAd preload, interstitialAd = " + interstitialManager.interstitialAd);
            if (interstitialManager.interstitialAd != null) {
                AdLog.log("admob interstitial, interstitialAd is exist");
                return;
            }
            // isLoadingAd is set before loading starts, so a second preload during the round does
            // nothing.
            interstitialManager.isLoadingAd = true;
            // Each round restarts from the full adIdList in its order. An empty adIdList goes
            // straight to the next solid position.
            interstitialManager.preloadIdList.clear();
            // Copying keeps adIdList intact while loadNext removes ids from the working list.
            interstitialManager.preloadIdList.addAll(interstitialManager.adIdList);
            interstitialManager.loadNext();
        }
    }

}
