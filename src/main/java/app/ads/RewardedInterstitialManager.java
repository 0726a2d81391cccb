/*
 * Loads and shows rewarded interstitial ads for the ad center's rewarded position, trying the ids
 * in adIdQueue one after another. loadAd removes the head id and requests it. A failure or a
 * thrown load recurses to the next id until the queue is empty, and then nextRewardedAdPosition
 * hands over to the ad center. A success stores the ad with contentCallback attached and sends the
 * listener an entity carrying the loaded id. showRewardedAd displays the held ad, and
 * contentCallback plus the reward listener turn SDK events into listener calls.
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

public final class RewardedInterstitialManager {
    public static RewardedInterstitialManager instance;
    public AdEventListener listener;
    public Context context;
    public Activity activity;
    public String rewardType;
    public boolean isShowing, isLoading;
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Configured ids; loadAd reads only adIdQueue, never this list.
     */
    public ArrayList adIdList = new ArrayList();
    /**
     * Queue that loadAd drains from the front; a caller refills it before each pass.
     */
    public ArrayList adIdQueue = new ArrayList();
    /** The ad center's names for adIdList and adIdQueue. */
    public final ArrayList adIds = adIdList;
    /**
     * Same list objects as the two fields above, under the names the ad center uses.
     */
    public final ArrayList pendingAdIds = adIdQueue;
    public String currentAdId;
    /**
     * When true, the next load result is consumed only by resetting this flag: no notification and
     * no retry.
     */
    public boolean isTimeOut = false;
    public static synchronized RewardedInterstitialManager getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManager();
        }

        return instance;
    }
    public RewardedInterstitialManager() {

    }


    /**
     * Precondition: adIdQueue is not empty, since remove(0) sits outside the try and throws on an
     * empty list. For example, queue [A, B] loads A and keeps B for a possible retry.
     */
    public void loadAd() {
        AdLog.log("RewardedInterstitialAd loadAd");
        currentAdId = (String) adIdQueue.remove(0);
        AdLog.log("RewardedInterstitialAd loadAd start load currentAdId="+currentAdId);
        try {
            // Create an ad request.
            RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                            AdLog.log("RewardedInterstitialAd loadAd onAdLoaded");

                            // A timed-out ad is still stored and wired to contentCallback, so
                            // showRewardedAd can use it later.
                            rewardedInterstitialAd = ad;

                            rewardedInterstitialAd.setFullScreenContentCallback(contentCallback);
                            // Ad successfully loaded.
                            AdLog.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + isTimeOut + ",currentAdId=" + currentAdId);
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
                            AdLog.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                            // Timing out stops the chain here, and isLoading is not cleared.
                            if (isTimeOut) {
                                isTimeOut = false;
                                return;
                            }
                            isLoading = false;
                            if (adIdQueue == null || adIdQueue.isEmpty()) {
                                AdCenterManager.getInstance().nextRewardedAdPosition(rewardType);
                            } else {
                                // The recursion keeps removing ids, so a queue of three ids gives
                                // at most three attempts before the ad center is asked to move on.
                                loadAd();
                            }

                        }
                    });
        }catch (Exception e){
            // A thrown load uses the same next-id-or-advance order, but skips the timeout check
            // and leaves isLoading as it was.
            if (adIdQueue == null || adIdQueue.isEmpty()){
                AdCenterManager.getInstance().nextRewardedAdPosition(rewardType);
            }else{
                loadAd();
            }
            AdErrorReporter.getInstance();
        }

    }

    public void onAdLoadedNotify() {
        AdLog.log( "RewardedInterstitialAd onAdLoaded");
        if (listener != null) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            // currentAdId is the id that just loaded, or the last id tried when called through
            // onAdAlreadyLoaded.
            adEntity.setAdId(currentAdId);
            adEntity.setRewardedType(rewardType);
            listener.onAdLoaded(adEntity);
        }
    }

    public FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            AdLog.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            // Closing clears the flags and tells the listener; reloading is left to the caller.
            RewardedInterstitialManager.this.isShowing = false;
            RewardedInterstitialManager.this.isLoading = false;
            AdLog.log("RewardedInterstitialAd onAdClosed");
            if (RewardedInterstitialManager.this.listener != null) {
                RewardedInterstitialManager.this.listener.onAdClosed(rewardType);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when ad fails to show.
            AdLog.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failed show goes through the same close path, so the listener hears onAdClosed and
            // never onAdShowed.
            this.onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            AdLog.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            RewardedInterstitialManager.this.isShowing = true;
            // The reference is dropped as soon as the ad shows, so a repeated showRewardedAd
            // throws inside the try and ends in a close callback.
            RewardedInterstitialManager.this.rewardedInterstitialAd = null;
            if (RewardedInterstitialManager.this.listener != null) {
                RewardedInterstitialManager.this.listener.onAdShowed();
            }

        }
    };

    /**
     * Shows the held ad on activity. If no ad is held, the exception is logged and the show closes
     * as a failed show does, so the listener gets onAdClosed.
     */
    public void showRewardedAd() {
        try {
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    AdLog.log("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    // The amount is logged but not passed on; the listener receives only
                    // rewardType.
                    onEarnedReward(rewardItem.getAmount());
                }
            });
        } catch (Exception e) {
            AdLog.log("RewardedInterstitialAd  showRewardedAd  e =" + e.getLocalizedMessage());
            e.printStackTrace();
            contentCallback.onAdDismissedFullScreenContent();
        }
    }

    private void onEarnedReward(int amount) {
        AdLog.log("RewardedInterstitialAd onEarnedReward");
        if (this.listener != null) {
            this.listener.onRewarded(rewardType);
        }
    }


    /** The ad center's name for onAdLoadedNotify. */
    public void onAdAlreadyLoaded() {
        onAdLoadedNotify();
    }
}
