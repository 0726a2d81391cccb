/*
 * Lazily created singleton for the Independ interstitial. preload starts a pass only when none is
 * running and no ad is held. loadNext requests the ids one at a time through the shared
 * loadCallback, each failure calling loadNext again until one loads or the list is empty, which
 * hands rewardedType to the ad center. A dismissed or unshown ad clears the held ad, starts the
 * next preload and reports the close and the reward.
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
import adlisteners.AdEventListener;
import report.AdErrorReporter;

import java.util.ArrayList;
import java.util.Objects;

import logging.AdLog;

/**
 * Singleton for one interstitial. Each preload pass copies idList into preloadIdList and tries the
 * ids in order until one loads or none are left.
 */
public final class IndependInterstitialManager {
    /**
     * Public and assigned lazily, so code that reads it directly sees null before the first
     * getInstance.
     */
    public static IndependInterstitialManager instance;

    public InterstitialAd interstitialAd;
    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    /**
     * While true, the next load result is consumed quietly and the flag is cleared.
     */
    public boolean isTimeOut = false;
    public Activity activity;
    public String currentInterstitialId;
    public String rewardedType;

    /**
     * Raw list whose elements loadNext casts to String; a non-string element throws
     * ClassCastException, which is caught there and ends the pass.
     */
    public ArrayList idList = new ArrayList();
    /**
     * Working copy consumed from the front by loadNext; only preload refills it.
     */
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's name for idList. */
    public final ArrayList adIds = idList;
    public boolean started;

    public AdEventListener listener;

    /**
     * One callback serves every request of a pass, so currentInterstitialId, not the callback,
     * tells which id answered.
     */
    public InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // isLoadingAd stays true while ids remain, so preload cannot start a second pass
            // during this one.
            if (preloadIdList.isEmpty()) {
                isLoadingAd = false;
            }
            AdLog.log("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=" + currentInterstitialId + ",error = " + loadAdError);
            Log.i("InterstitialAd", "onAdFailedToLoad, loadAdError = " + loadAdError);
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AdLog.log("admob interstitial onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + loadAdError);
            // A timed-out request's failure does not move on to the next id: the pass ends.
            if (isTimeOut) {
                isTimeOut = false;
                isLoadingAd = false;
                return;
            }
            loadNext();
            Objects.requireNonNull(AdErrorReporter.getInstance());
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            // Held even after a timeout, so preload refuses new passes until this ad is shown and
            // dismissed.
            interstitialAd = ad;
            ad.setFullScreenContentCallback(fullScreenCallback);
            AdLog.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentInterstitialId);
            // The mediation adapter name is only logged.
            String mediationAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                AdLog.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = " + mediationAdapterClassName + ", id = " + currentInterstitialId);
            } else {
                AdLog.log("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = " + currentInterstitialId);
            }
            // An ad arriving after a timeout is kept for the next show but not announced to the
            // listener.
            if (isTimeOut) {
                isTimeOut = false;
            } else {
                if (listener != null) {
                    AdEntity entity = new AdmobNormalInterstitialAdEntity();
                    entity.setRewardedType(rewardedType);
                    listener.onAdLoaded(entity);
                }
                // Cleared only after the listener has heard onAdLoaded; a preload started from
                // that callback returns because an ad is now held.
                isLoadingAd = false;
            }
        }
    };

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            // The flags and the ad are reset before preload, which would otherwise see the old ad
            // and return without loading.
            isShowingAd = false;
            isLoadingAd = false;
            interstitialAd = null;
            // The next ad starts loading as soon as this one closes.
            preload(IndependInterstitialManager.this);
            // Every close, including a failed show routed here, reports onAdClosed followed by
            // onRewarded with the same rewardedType.
            if (listener != null) {
                listener.onAdClosed(rewardedType);
            }
            if (listener != null) {
                listener.onRewarded(rewardedType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A show failure counts as a close: the ad is dropped and a new pass begins.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // Set before the listener calls, so they can read the ad as showing.
            isShowingAd = true;
            if (listener != null) {
                listener.onAdOpened();
            }
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized IndependInterstitialManager getInstance() {
        if (instance == null) {
            instance = new IndependInterstitialManager();
        }
        return instance;
    }

    /**
     * Does nothing while a pass is running or an ad is already held.
     */
    public static void preload(IndependInterstitialManager manager) {
        AdLog.log(new StringBuilder().append("InterstitialAd preload, isLoadingAd = ").append(manager.isLoadingAd).toString());
        // Returns early while loading; the held-ad check below only logs and skips the load.
        if (!manager.isLoadingAd) {
            AdLog.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                AdLog.log("admob interstitial, interstitialAd is exist");
            } else {
                manager.isLoadingAd = true;
                // Refilled from idList so each pass tries every id once, in order. An id listed
                // twice in idList is tried twice.
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }

    public final void loadNext() {
        AdLog.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // Removed before loading, so the failure callback continues with the following id.
                currentInterstitialId = (String)preloadIdList.remove(0);
                AdLog.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);

                // Loads with the activity field as its context; nothing in this class assigns that
                // field.
                InterstitialAd.load(activity, currentInterstitialId, new AdRequest.Builder().build(), loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
                isLoadingAd = false;
            }

        } else {
            // An empty list ends the pass and hands the exhaustion to AdCenterManager under this
            // manager's rewardedType.
            isLoadingAd = false;
            AdCenterManager.getInstance().nextRewardedIndependAdPosition(this.rewardedType);
        }
    }
}
