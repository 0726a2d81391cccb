/*
 * Coordinates one interstitial through three shared flags and two SDK callbacks. isLoadingAd stays
 * true from preload until a round ends. A round ends when an ad loads without a timeout, a failure
 * follows a timeout, an exception is thrown, or the queue empties. interstitialAd stays set until
 * the ad is dismissed or fails to show. loadCallback keeps the round going by calling loadNext
 * after each failure, and fullScreenCallback starts a new round by calling preload after a close.
 * activity, idList and placement are only read here, so they need values before preload runs.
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
 * Singleton for a normal interstitial. preload copies idList into preloadIdList, and loadNext
 * tries the ids in order until one loads. When the queue runs out, it hands off to the next Spone
 * position.
 */
public final class SponeInterstitialManager {
    /**
     * Filled on the first getInstance call.
     */
    public static SponeInterstitialManager instance;
    /**
     * Receives load, show, close and reward events. Every use is null-checked, so with no listener
     * set the events are dropped.
     */
    public AdEventListener listener;
    public Activity activity;
    /**
     * Elements must be Strings: loadNext casts each one, and a ClassCastException is caught there,
     * which ends the round without a hand-off.
     */
    public ArrayList idList = new ArrayList();
    /**
     * The working queue of the current round; each request removes one id from its front.
     */
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's name for idList. */
    public final ArrayList adIds = idList;
    public boolean started;
    public InterstitialAd interstitialAd;
    public String currentId;
    /**
     * True from the moment the ad shows until it is dismissed or fails to show.
     */
    public boolean isShowing = false;
    public boolean isLoadingAd = false;
    /**
     * When true, the next load result ends the round quietly. A loaded ad is stored without
     * telling the listener, and a failure stops the chain. Either result then resets the flag to
     * false.
     */
    public boolean isTimeOut = false;
    /**
     * Given to the loaded entity as its rewarded type, to the listener's close and reward calls,
     * and to AdCenterManager when the queue is empty.
     */
    public String placement;

    public static synchronized SponeInterstitialManager getInstance() {
        if (instance == null) {
            instance = new SponeInterstitialManager();
        }

        return instance;
    }

    /**
     * Static so preload tasks can call it. It does nothing while a load is in flight or an ad is
     * already held. Otherwise it refills the queue: idList [a, b] gives preloadIdList [a, b] and
     * starts with a.
     */
    public static void preload(SponeInterstitialManager manager) {
        AdLog.log(new StringBuilder().append("InterstitialAd preload, isLoadingAd = ").append(manager.isLoadingAd).toString());
        if (!manager.isLoadingAd) {
            AdLog.log(new StringBuilder().append("InterstitialAd preload, interstitialAd = ").append(manager.interstitialAd).toString());
            if (manager.interstitialAd != null) {
                AdLog.log("admob interstitial, interstitialAd is exist");
            } else {
                // Set before loadNext, so a second preload during the request is ignored.
                manager.isLoadingAd = true;
                // Clearing first restarts from the first id even if an earlier round stopped
                // midway: a leftover [b] becomes [a, b] again.
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }

    }

    /**
     * Removes the front id and starts one request. loadCallback receives the result later and
     * calls back here on failure. With preloadIdList [a, b]: a is requested and fails, then b is
     * requested and fails. The next call finds the queue empty, clears isLoadingAd and passes
     * placement to AdCenterManager.
     */
    public final void loadNext() {
        AdLog.log(new StringBuilder().append("InterstitialAd loadNext, preloadIdList.isEmpty() = ").append(this.preloadIdList.isEmpty()).toString());
        // An empty queue ends this round and passes control to AdCenterManager.
        if (!this.preloadIdList.isEmpty()) {
                try {
                    this.currentId = (String)this.preloadIdList.remove(0);
                    AdLog.log("admob interstitial start load currentInterstitialId=" + this.currentId);
                    InterstitialAd.load(this.activity, this.currentId, new AdRequest.Builder().build(), this.loadCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.isLoadingAd = false;
                }
        } else {
            this.isLoadingAd = false;
            AdCenterManager.getInstance().nextRewardedSponeAdPosition(this.placement);
        }

    }

    /**
     * Installed on each loaded ad by loadCallback. A show reaches the listener as onAdOpened, then
     * onAdShowed.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            SponeInterstitialManager.this.isShowing = true;
            if (SponeInterstitialManager.this.listener != null) {
                SponeInterstitialManager.this.listener.onAdOpened();
            }

            if (SponeInterstitialManager.this.listener != null) {
                SponeInterstitialManager.this.listener.onAdShowed();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToLoad, adError = " + adError.getMessage());
            // A failed show takes the dismissal path, so the ad is dropped, a new preload starts
            // and the listener hears onAdClosed as after a normal close.
            this.onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            SponeInterstitialManager.this.isShowing = false;
            SponeInterstitialManager.this.isLoadingAd = false;
            // The ad is cleared and the flags are reset before preload runs. Otherwise preload
            // would see the old ad or a load in flight and skip.
            SponeInterstitialManager.this.interstitialAd = null;
            // preload runs before the listener hears onAdClosed. With an empty idList, it passes
            // straight through loadNext to AdCenterManager.
            SponeInterstitialManager.preload(SponeInterstitialManager.this);
            if (SponeInterstitialManager.this.listener != null) {
                SponeInterstitialManager.this.listener.onAdClosed(SponeInterstitialManager.this.placement);
            }

            // onRewarded follows every close, including a failed show routed here.
            if (SponeInterstitialManager.this.listener != null) {
                SponeInterstitialManager.this.listener.onRewarded(SponeInterstitialManager.this.placement);
            }

        }
    };
    public InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            // The ad is kept even when it arrives after a timeout, so a later preload sees it and
            // does not load again.
            SponeInterstitialManager.this.interstitialAd = ad;
            SponeInterstitialManager.this.interstitialAd.setFullScreenContentCallback(SponeInterstitialManager.this.fullScreenCallback);
            AdLog.log("admob interstitial onAdLoaded isTimeOut=" + SponeInterstitialManager.this.isTimeOut + ",currentInterstitialId=" + SponeInterstitialManager.this.currentId);

            ResponseInfo responseInfo = ad.getResponseInfo();
            String adapterClassName = responseInfo.getMediationAdapterClassName();
            // An empty adapter name is logged as "null".
            if (!TextUtils.isEmpty(adapterClassName)) {
                AdLog.log(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ").append(adapterClassName).append(", id = ").append(SponeInterstitialManager.this.currentId).toString());
            } else {
                AdLog.log(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ").append(SponeInterstitialManager.this.currentId).toString());
            }

            // After a timeout only the flag is cleared: the listener is not told and isLoadingAd
            // stays true.
            if (SponeInterstitialManager.this.isTimeOut) {
                SponeInterstitialManager.this.isTimeOut = false;
            } else {
                if (SponeInterstitialManager.this.listener != null) {
                    // A new entity per load, carrying only the placement as its rewarded type.
                    AdEntity entity = new AdmobNormalInterstitialAdEntity();
                    entity.setRewardedType(SponeInterstitialManager.this.placement);
                    SponeInterstitialManager.this.listener.onAdLoaded(entity);
                }

                // Cleared only after the listener runs. A preload triggered from onAdLoaded is
                // skipped either way, because interstitialAd is already set.
                SponeInterstitialManager.this.isLoadingAd = false;
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // This is checked before loadNext removes anything, so isLoadingAd is cleared here
            // when the failed id was the last one. Otherwise the flag stays set while the next id
            // loads (a timed-out failure below clears it, as no next id loads).
            if (SponeInterstitialManager.this.preloadIdList.isEmpty()) {
                SponeInterstitialManager.this.isLoadingAd = false;
            }

            Log.i("InterstitialAd", new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=").append(SponeInterstitialManager.this.currentId).append(",error = ").append(loadAdError).append("onAdFailedToLoad, loadAdError = ").append(loadAdError).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + SponeInterstitialManager.this.preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + SponeInterstitialManager.this.isLoadingAd);
            AdLog.log(new StringBuilder().append("admob interstitial onAdFailedToLoad isTimeOut=").append(SponeInterstitialManager.this.isTimeOut).append(",loadAdError=").append(loadAdError).toString());
            // A failure after a timeout ends the chain; no further id is tried.
            if (SponeInterstitialManager.this.isTimeOut) {
                SponeInterstitialManager.this.isTimeOut = false;
                SponeInterstitialManager.this.isLoadingAd = false;
            } else {
                // The chain runs through the SDK callback rather than the stack, because loadNext
                // returns as soon as the request has started.
                SponeInterstitialManager.this.loadNext();
            }

        }
    };
}
