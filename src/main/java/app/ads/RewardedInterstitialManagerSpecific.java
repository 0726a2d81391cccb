/*
 * Runs the load-and-show cycle for an AdMob rewarded interstitial tied to one rewardedType. When
 * its ids are used up, it falls back to AdCenterManager.nextRewardedSpecificAdPosition. loadAd
 * removes the front id of preloadIdList and loads it. A failure, whether reported later or thrown
 * at once, tries the next id. A success stores the ad with fullScreenCallback attached and, unless
 * isTimeOut is set, reports it via notifyAdLoaded. showRewardedAd displays the stored ad in
 * activity: showing clears the reference, closing or failing to show clears isLoading and sends
 * onAdClosed, and an earned reward sends onRewarded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;

import java.util.ArrayList;

import adlisteners.AdEventListener;
import logging.AdLog;
import report.AdErrorReporter;

/**
 * Loads and shows Admob rewarded interstitial ads.
 */

public final class RewardedInterstitialManagerSpecific {

    /**
     * Passed to show in showRewardedAd; loading does not use it.
     */
    public Activity activity;
    /**
     * Single shared instance, created lazily by getInstance().
     */
    public static RewardedInterstitialManagerSpecific instance;

    /**
     * Optional; each notification is skipped when it is null.
     */
    public AdEventListener listener;
    /**
     * Goes to the listener with load, close and reward events, and to
     * nextRewardedSpecificAdPosition once no ids remain.
     */
    public String rewardedType;
    /**
     * Written by each successful load, including a timed-out one, and nulled when the ad is shown.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    public ArrayList adIdList = new ArrayList();
    /**
     * Ids still to try in this round. loadAd() takes them from the front, one per attempt.
     */
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's names for adIdList and preloadIdList. */
    public final ArrayList adIds = adIdList;
    /**
     * Final and bound at construction, these follow the contents of adIdList and preloadIdList but
     * not a later reassignment of either field.
     */
    public final ArrayList pendingAdIds = preloadIdList;
    /**
     * Only cleared in this class: by handled load results and by each close. A result dropped for
     * isTimeOut leaves it unchanged.
     */
    public boolean isLoading;
    /**
     * When set, the next load result of either kind is dropped once and the flag is cleared.
     */
    public boolean isTimeOut = false;

    /**
     * Id of the current attempt; a retry overwrites it before loading.
     */
    public String adUnitId;
    /**
     * Passed to every RewardedInterstitialAd.load call, so it must be set before loadAd.
     */
    public Context context;


    /**
     * FullScreenContentCallback set on each loaded ad.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            AdLog.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            // Make sure to set your reference to null so you don't
            // show it a second time.
            rewardedInterstitialAd = null;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            AdLog.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            // The ad reference is not touched here because showing already set it to null.
            isLoading = false;
            AdLog.log("RewardedInterstitialAd onAdClosed");
            if (listener != null) {
                listener.onAdClosed(rewardedType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when ad fails to show.
            AdLog.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failed show goes through the dismiss path, so the listener still gets onAdClosed
            // and isLoading is cleared.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * Synchronized so concurrent first calls share one instance. The fields themselves are not
     * guarded.
     */
    public static synchronized RewardedInterstitialManagerSpecific getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManagerSpecific();
        }
        return instance;
    }



    /**
     * Ids are used in order. With two ids queued, a first failure loads the second, and a second
     * failure calls nextRewardedSpecificAdPosition.
     */
    public void loadAd() {
        AdLog.log("RewardedInterstitialAd loadAd");
        // preloadIdList must not be empty. remove(0) sits outside the try and throws
        // IndexOutOfBoundsException on an empty list.
        adUnitId = (String) preloadIdList.remove(0);
        AdLog.log("RewardedInterstitialAd loadAd start load currentAdId=" + adUnitId);
        // Only exceptions thrown synchronously by load reach the catch; asynchronous failures come
        // through onAdFailedToLoad.
        try {
            RewardedInterstitialAdLoadCallback interstitialLoadCallback = new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedInterstitialAd interstitialAd) {
                    AdLog.log("RewardedInterstitialAd loadAd onAdLoaded");
                    rewardedInterstitialAd = interstitialAd;
                    rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    AdLog.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + isTimeOut + ",currentAdId=" +
                            adUnitId);
                    // On a timeout the ad is still kept with its callback, but isLoading stays set
                    // and the listener is not told.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    notifyAdLoaded();
                    AdErrorReporter.getInstance();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    AdLog.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadError.getMessage());
                    // Returning here skips both clearing isLoading and the retry, so a timed-out
                    // failure ends the attempts.
                    if (isTimeOut) {
                        isTimeOut = false;
                        return;
                    }
                    isLoading = false;
                    // When the check on preloadIdList holds, the next specific position takes
                    // over, unlike the solid position used by the Solid manager. Otherwise the next id
                    // is tried.
                    if (preloadIdList == null || preloadIdList.isEmpty()) {
                        AdCenterManager.getInstance().nextRewardedSpecificAdPosition(rewardedType);
                    } else {
                        loadAd();
                    }

                }

            };
            // Uses a new default AdRequest per attempt. The callback looks at isTimeOut and
            // preloadIdList when it runs, not when load is called.
            RewardedInterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), interstitialLoadCallback);
        } catch (Exception e) {
            // A synchronous failure from load() takes the same route as a failed load, without the
            // timeout check or error stats.
            if (preloadIdList == null || preloadIdList.isEmpty()) {
                AdCenterManager.getInstance().nextRewardedSpecificAdPosition(rewardedType);
            } else {
                loadAd();
            }
            AdErrorReporter.getInstance();
        }
    }


    /**
     * The entity is an AdmobInterstitialAdEntity tagged with rewardedType, created fresh on each
     * call.
     */
    public void notifyAdLoaded() {
        AdLog.log("RewardedInterstitialAd onAdLoaded");
        if (listener != null) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setRewardedType(rewardedType);
            listener.onAdLoaded(adEntity);
        }
    }

    /**
     * Rewards and closing arrive through different callbacks, so the listener sees onRewarded and
     * onAdClosed as separate events. A show with no reward gives only onAdClosed.
     */
    public void showRewardedAd() {
        try {
            // With no ad loaded, whether never loaded or already shown, this throws inside the
            // try. The exception is logged and the show closes as a failed show does.
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    AdLog.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    onEarnedReward(rewardItem.getAmount());
                }
            });
        } catch (Exception e) {
            AdLog.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
            fullScreenCallback.onAdDismissedFullScreenContent();
        }
    }

    /**
     * The reward amount is not passed on. The listener only gets rewardedType.
     */
    private void onEarnedReward(int amount) {
        AdLog.log("RewardedInterstitialAd onEarnedReward");
        if (listener != null) {
            listener.onRewarded(rewardedType);
        }
    }


    /** The ad center's name for notifyAdLoaded. */
    public void onAdAlreadyLoaded() {
        notifyAdLoaded();
    }
}
