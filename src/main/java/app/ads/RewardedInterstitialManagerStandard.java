/*
 * Loads and shows a single AdMob rewarded interstitial for one placement, taking ad ids from the
 * front of preloadIdList. loadAd issues a request. Its callback either stores the ad with
 * fullScreenCallback attached and notifies the listener, or, on failure, calls loadAd again for
 * the next id until the list is empty, then asks AdCenterManager for the next standard position.
 * showRewardedAd shows the held ad, and the reward listener reports onRewarded. fullScreenCallback
 * turns show, dismissal and failed show into onAdShowed and onAdClosed while resetting isShowing
 * and isLoading. All state lives in public fields of the shared instance, which callers fill
 * before loading and showing.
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
import logging.AdLog;
import report.AdErrorReporter;

import java.util.ArrayList;

/**
 * Singleton that loads one rewarded interstitial at a time from preloadIdList. On a failure it
 * either retries with the next id or hands off to the next rewarded standard position in
 * AdCenterManager.
 */
public final class RewardedInterstitialManagerStandard {
    public static RewardedInterstitialManagerStandard instance;
    public AdEventListener listener;
    /**
     * loadAd passes context to the load, while showRewardedAd uses activity.
     */
    public Context context;
    public Activity activity;
    /**
     * Cleared on a result that was not timed out and on every close or failed show; nothing in
     * this class sets it to true.
     */
    public boolean isLoading;
    /**
     * True from the moment the ad shows until a dismissal, a failed show or a show that throws.
     */
    public boolean isShowing;
    public ArrayList idList = new ArrayList();
    /**
     * Drained from the front, one id per loadAd; its size after a failure decides between a retry
     * and a hand-off.
     */
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's names for idList and preloadIdList. */
    public final ArrayList adIds = idList;
    /**
     * Both aliases are bound once when the instance is built, so they follow the lists only while
     * idList and preloadIdList are not reassigned.
     */
    public final ArrayList pendingAdIds = preloadIdList;
    /**
     * Non-null from onAdLoaded until onAdShowedFullScreenContent, so it marks a loaded ad not yet
     * shown.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * The id most recently removed by loadAd, read only for logging.
     */
    public String currentAdId;
    /**
     * Public and cleared only in the load callbacks; while true, the next result, success or
     * failure, is absorbed without reaching the listener.
     */
    public boolean isTimeOut = false;
    /**
     * Tags the loaded entity and the close and reward reports, and is the key passed to
     * AdCenterManager on hand-off.
     */
    public String placement;

    /**
     * Synchronized, so two threads racing on first use cannot create two managers.
     */
    public static synchronized RewardedInterstitialManagerStandard getInstance() {
        if (instance == null) {
            instance = new RewardedInterstitialManagerStandard();
        }

        return instance;
    }

    /**
     * Each call consumes the head of preloadIdList. For example, [a, b] loads a, then b on a
     * retry. The list must hold at least one id: remove(0) runs outside the try and throws
     * IndexOutOfBoundsException on an empty list.
     */
    public final void loadAd() {
        AdLog.log("RewardedInterstitialStandardAd loadAd");
            this.currentAdId = (String) this.preloadIdList.remove(0);
            AdLog.log("RewardedInterstitialStandardAd loadAd start load currentAdId=" + this.currentAdId);

            try {
                // A fresh AdRequest is built for each attempt, and the anonymous callback writes
                // into this manager's shared fields, so currentAdId holds only the latest
                // request's id.
                RewardedInterstitialAd.load(this.context, this.currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        AdLog.log("RewardedInterstitialStandardAd loadAd onAdLoaded");
                        RewardedInterstitialManagerStandard.this.rewardedInterstitialAd = ad;
                        // The callback is attached right after the load, so show and dismiss
                        // events of this ad reach fullScreenCallback.
                        RewardedInterstitialManagerStandard.this.rewardedInterstitialAd.setFullScreenContentCallback(RewardedInterstitialManagerStandard.this.fullScreenCallback);
                        AdLog.log(new StringBuilder().append("RewardedInterstitialStandardAd rewarded onAdLoaded isTimeOut=").append(RewardedInterstitialManagerStandard.this.isTimeOut).append(",currentAdId=").append(RewardedInterstitialManagerStandard.this.currentAdId).toString());
                        // A result that arrives after isTimeOut was set only clears the flag. The
                        // ad is still kept, but isLoading is untouched and the listener is not
                        // told.
                        if (RewardedInterstitialManagerStandard.this.isTimeOut) {
                            RewardedInterstitialManagerStandard.this.isTimeOut = false;
                        } else {
                            RewardedInterstitialManagerStandard.this.isLoading = false;
                            // isLoading is cleared first, so it already reads false inside the
                            // listener's onAdLoaded.
                            RewardedInterstitialManagerStandard.this.notifyLoaded();
                            AdErrorReporter.getInstance();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdLog.log("RewardedInterstitialStandardAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                        // A late failure after the timeout only clears the flag: there is no retry
                        // and no hand-off, and the remaining ids stay in preloadIdList.
                        if (RewardedInterstitialManagerStandard.this.isTimeOut) {
                            RewardedInterstitialManagerStandard.this.isTimeOut = false;
                        } else {
                            RewardedInterstitialManagerStandard.this.isLoading = false;
                            // The failure path has two branches: hand off to the next standard
                            // position, or call loadAd again, which removes the next id.
                            if (RewardedInterstitialManagerStandard.this.preloadIdList == null || RewardedInterstitialManagerStandard.this.preloadIdList.isEmpty()) {
                                // Example: with preloadIdList [a], a failure on a leaves the list
                                // empty, so placement moves to the next standard position instead
                                // of another loadAd.
                                AdCenterManager.getInstance().nextRewardedStandardPosition(RewardedInterstitialManagerStandard.this.placement);
                            } else { RewardedInterstitialManagerStandard.this.loadAd(); }

                        }

                    }
                });
            } catch (Exception e) {
                // A synchronous throw from load takes the same two branches as onAdFailedToLoad.
                if (preloadIdList == null || preloadIdList.isEmpty()) { AdCenterManager.getInstance().nextRewardedStandardPosition(placement); }
                else { loadAd(); }

                AdErrorReporter.getInstance();
            }

    }

    /**
     * Sends a fresh entity tagged with placement. Without a listener the load goes unreported.
     */
    public final void notifyLoaded() {
        AdLog.log("RewardedInterstitialStandardAd onAdLoaded");
        if (this.listener != null) {
            // A new entity for each notification; only its rewarded type is set.
            AdEntity entity = new AdmobInterstitialAdEntity();
            entity.setRewardedType(this.placement);
            this.listener.onAdLoaded(entity);
        }

    }

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            AdLog.log("RewardedInterstitialStandardAd loadAd onAdShowedFullScreenContent");
            RewardedInterstitialManagerStandard.this.isShowing = true;
            // The reference is dropped as soon as the ad shows, so showRewardedAd needs a new load
            // before it can run again.
            RewardedInterstitialManagerStandard.this.rewardedInterstitialAd = null;
            if (RewardedInterstitialManagerStandard.this.listener != null) {
                RewardedInterstitialManagerStandard.this.listener.onAdShowed();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            AdLog.log("RewardedInterstitialStandardAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
            // A failed show is handled as a dismissal, so the flags are reset and the listener
            // still gets onAdClosed.
            this.onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            AdLog.log("RewardedInterstitialStandardAd loadAd onAdDismissedFullScreenContent");
            // Both flags are reset before the listener hears onAdClosed, so they already read
            // false inside that callback.
            RewardedInterstitialManagerStandard.this.isShowing = false;
            RewardedInterstitialManagerStandard.this.isLoading = false;
            RewardedInterstitialManagerStandard.this.onAdClosed();
        }
    };

    /**
     * Forwards the close with placement; with no listener it only logs.
     */
    private void onAdClosed() {
        AdLog.log("RewardedInterstitialStandardAd onAdClosed");
        if (this.listener != null) {
            this.listener.onAdClosed(this.placement);
        }

    }

    /**
     * Any exception is logged, including the NullPointerException when no ad is held, and the show
     * closes as a failed show does, so the listener gets onAdClosed.
     */
    public final void showRewardedAd() {
        try {
            // Rewards arrive through this OnUserEarnedRewardListener, apart from
            // fullScreenCallback, so a reward and the close are separate listener calls.
            this.rewardedInterstitialAd.show(this.activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    AdLog.log("RewardedInterstitialStandardAd  showRewardedAd  onUserEarnedReward  amount=" + rewardItem.getAmount());
                    RewardedInterstitialManagerStandard.this.onEarnedReward(rewardItem.getAmount());
                }
            });
        } catch (Exception e) {
            AdLog.log("RewardedInterstitialStandardAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
            // Routing through the dismissal handler clears isShowing and isLoading as a real close
            // would.
            this.fullScreenCallback.onAdDismissedFullScreenContent();
        }

    }

    /**
     * amount is only logged by the caller; the listener receives just placement.
     */
    private void onEarnedReward(int amount) {
        AdLog.log("RewardedInterstitialStandardAd onEarnedReward");
        if (this.listener != null) {
            this.listener.onRewarded(this.placement);
        }

    }

    /** The ad center's name for notifyLoaded. */
    public void onAdAlreadyLoaded() {
        notifyLoaded();
    }
}
