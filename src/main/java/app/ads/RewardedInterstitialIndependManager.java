/*
 * Loads and shows one rewarded interstitial ad at a time for the ad center's independent rewarded
 * position. loadAd takes the next id from adIdQueue and loads it. A failed or throwing load moves
 * on to the following id, and an empty queue makes the ad center advance
 * nextRewardedIndependAdPosition. A loaded ad is stored with contentCallback attached and
 * announced through onAdLoadedNotify. showRewardedAd then displays it and forwards reward and
 * close events to the listener, while isLoading, isShowing and isTimeOut are plain fields shared
 * by all these callbacks.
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
import adlisteners.AdEventListener;
import report.AdErrorReporter;
import logging.AdLog;

import java.util.ArrayList;

public final class RewardedInterstitialIndependManager {
    public static RewardedInterstitialIndependManager instance;
    public AdEventListener listener;
    public Context context;
    public Activity activity;
    public String rewardType;
    public boolean isShowing, isLoading;
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Configured ids. loadAd never reads this list, only adIdQueue.
     */
    public ArrayList adIdList = new ArrayList();
    /**
     * Queue consumed from the front by loadAd; it must be filled before each pass.
     */
    public ArrayList adIdQueue = new ArrayList();
    /** The ad center's names for adIdList and adIdQueue. */
    public final ArrayList adIds = adIdList;
    /**
     * These are the same list objects as the fields above, so a change made through either name is
     * seen through both.
     */
    public final ArrayList pendingAdIds = adIdQueue;
    public String currentAdId;
    /**
     * When true, the next load result only resets the flag, with no notification and no retry.
     */
    public boolean isTimeOut = false;
    public static synchronized RewardedInterstitialIndependManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialIndependManager();
        }

        return instance;
    }
    public RewardedInterstitialIndependManager() {

    }


    /**
     * adIdQueue must hold at least one id when this is called, because remove(0) runs outside the
     * try and throws on an empty list. With queue [A, B], A is loaded and B stays for a retry.
     */
    public void loadAd() {
        AdLog.log("RewardedInterstitialIndependAd loadAd");
        currentAdId = (String) adIdQueue.remove(0);
        AdLog.log("RewardedInterstitialIndependAd loadAd start load currentAdId="+currentAdId);
        try {
            // Create an ad request.
            RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                            AdLog.log("RewardedInterstitialIndependAd loadAd onAdLoaded");

                            // The ad is kept even when the load timed out, so a late ad is still
                            // there for showRewardedAd.
                            rewardedInterstitialAd = ad;

                            rewardedInterstitialAd.setFullScreenContentCallback(contentCallback);
                            // Ad successfully loaded.
                            AdLog.log("RewardedInterstitialIndependAd rewarded onAdLoaded isTimeOut=" + isTimeOut + ",currentAdId=" + currentAdId);
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            onAdLoadedNotify();
                            AdErrorReporter.getInstance();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Ad failed to load.
                            AdLog.log("RewardedInterstitialIndependAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                            // A timed-out failure ends the chain and leaves isLoading unchanged.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            if (adIdQueue == null || adIdQueue.isEmpty()) {
                                AdCenterManager.getInstance().nextRewardedIndependAdPosition(rewardType);
                            } else {
                                // Each failure recurses with the next id, so a queue of n ids
                                // allows at most n load attempts in one pass.
                                loadAd();
                            }

                        }
                    });
        }catch (Exception e){
            // A throwing load follows the same order as a failed one, but without the timeout
            // check and without clearing isLoading.
            if (adIdQueue == null || adIdQueue.isEmpty()){
                AdCenterManager.getInstance().nextRewardedIndependAdPosition(rewardType);
            }else{
                loadAd();
            }
            AdErrorReporter.getInstance();
        }

    }

    public void onAdLoadedNotify() {
        AdLog.log( "RewardedInterstitialIndependAd onAdLoaded");
        if (listener != null) {
            // The entity carries only rewardType; no ad id is set here.
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setRewardedType(rewardType);
            listener.onAdLoaded(adEntity);
        }
    }

    public FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            AdLog.log("RewardedInterstitialIndependAd loadAd onAdDismissedFullScreenContent");
            // Dismissal only resets the flags and notifies the listener; no new load starts here.
            RewardedInterstitialIndependManager.this.isShowing = false;
            RewardedInterstitialIndependManager.this.isLoading = false;
            AdLog.log("RewardedInterstitialIndependAd onAdClosed");
            if (RewardedInterstitialIndependManager.this.listener != null) {
                RewardedInterstitialIndependManager.this.listener.onAdClosed(rewardType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when ad fails to show.
            AdLog.log("RewardedInterstitialIndependAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failed show closes the same way, so the listener gets onAdClosed without
            // onAdShowed.
            this.onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            AdLog.log("RewardedInterstitialIndependAd loadAd onAdShowedFullScreenContent");
            RewardedInterstitialIndependManager.this.isShowing = true;
            // Because the reference is cleared on show, a second showRewardedAd call fails in the
            // try and reports a close.
            RewardedInterstitialIndependManager.this.rewardedInterstitialAd = null;
            if (RewardedInterstitialIndependManager.this.listener != null) {
                RewardedInterstitialIndependManager.this.listener.onAdShowed();
            }

        }
    };

    /**
     * If no ad is held, the exception is logged and the show closes as a failed show does, so the
     * listener gets onAdClosed.
     */
    public void showRewardedAd() {
        try {
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    AdLog.log("RewardedInterstitialIndependAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    // The amount is only logged; the listener receives rewardType alone.
                    onEarnedReward(rewardItem.getAmount());
                }
            });
        } catch (Exception e) {
            AdLog.log("RewardedInterstitialIndependAd  showRewardedAd  e =" + e.getLocalizedMessage());
            e.printStackTrace();
            contentCallback.onAdDismissedFullScreenContent();
        }
    }

    private void onEarnedReward(int amount) {
        AdLog.log("RewardedInterstitialIndependAd onEarnedReward");
        if (this.listener != null) {
            this.listener.onRewarded(rewardType);
        }
    }


    /** The ad center's name for onAdLoadedNotify. */
    public void onAdAlreadyLoaded() {
        onAdLoadedNotify();
    }
}
