/*
 * Loads and shows AdMob rewarded interstitials for one rewardedType. loadAd pops the first id from
 * backupAdIds and loads it. On failure, whether reported by the callback or thrown by load, the
 * next id is tried; once the list is empty, AdCenterManager.nextRewardedSpthreePosition is called.
 * A success stores the ad with fullScreenCallback attached and, unless timedOut is set, clears
 * loading and calls notifyAdLoaded. showAd presents the stored ad in activity: the show callback
 * drops the ad, a close or failed show clears loading and sends onAdClosed, and an earned reward
 * sends onRewarded.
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
import logging.AdLog;
import adlisteners.AdEventListener;
import report.AdErrorReporter;

import java.util.ArrayList;

/**
 * Singleton for an AdMob rewarded interstitial. loadAd walks backupAdIds one id per call until a
 * load succeeds or selection moves to the next position.
 */
public final class RewardedInterstitialManagerSpthree
{
    /**
     * Optional; every notification checks it for null first.
     */
    public AdEventListener listener;

    public static RewardedInterstitialManagerSpthree instance;
    /**
     * pendingAdIds aliases only backupAdIds, and loadAd reads from backupAdIds, not from this
     * list.
     */
    public ArrayList adIds = new ArrayList<>();
    public ArrayList backupAdIds = new ArrayList<>();
    /** The ad center's name for backupAdIds. */
    public final ArrayList pendingAdIds = backupAdIds;
    /**
     * Nothing here sets it true. Handled load results and every close clear it, but a result
     * dropped for timedOut does not.
     */
    public boolean loading;
    /**
     * Set by each successful load, timed out or not, and nulled when shown.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Passed to every load call; it must be set before loadAd.
     */
    public Context context;
    /**
     * Host passed to show in showAd.
     */
    public Activity activity;
    /**
     * One late load result is consumed per timeout, and the flag is then cleared.
     */
    public boolean timedOut = false;
    /**
     * Goes to the listener with load, close and reward events, and to nextRewardedSpthreePosition
     * once backupAdIds is empty.
     */
    public String rewardedType;
    /**
     * Id of the current attempt; each retry overwrites it before loading.
     */
    public String currentAdId;
    /**
     * Attached to every ad loaded here, so show, close and failed-show events from any attempt run
     * through these handlers.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            AdLog.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
            // The ad is not cleared here; it was already dropped when it was shown.
            loading = false;
            AdLog.log("RewardedInterstitialAd onAdClosed");
            if (listener != null)
                listener.onAdClosed(rewardedType);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError error)
        {
            AdLog.log(new StringBuilder("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = ")
                    .append(error.getMessage()).toString());
            // A failed show is treated as a close.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent()
        {
            AdLog.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
            // The ad is dropped as soon as it is shown, so a second showAd hits a null ad. The
            // NullPointerException is then caught in showAd, which closes the show.
            rewardedInterstitialAd = null;
            if (listener != null)
            {
                listener.onAdShowed();
            }
        }
    };

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance; the fields
     * are read and written without locking.
     */
    public static synchronized RewardedInterstitialManagerSpthree getInstance()
    {
        if (instance == null)
            instance = new RewardedInterstitialManagerSpthree();
        return instance;
    }

    /**
     * Precondition: backupAdIds must be non-empty. remove(0) sits outside the try, so an empty
     * list throws to the caller.
     */
    public void loadAd()
    {
        AdLog.log("RewardedInterstitialAd loadAd");

        currentAdId = (String) backupAdIds.remove(0);
        AdLog.log(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId=").append(currentAdId)
                .toString());

        try
        {
            // Uses a fresh default AdRequest per attempt. The anonymous callback reads timedOut
            // and backupAdIds when it fires, not when load is called.
            RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    AdLog.log(new StringBuilder("RewardedInterstitialAd loadAd onAdFailedToLoad = ")
                            .append(error.getMessage()).toString());
                    // A timed-out failure returns before loading is cleared and stops the retry
                    // chain.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    loading = false;
                    // Depending on backupAdIds, selection moves to the next position or loadAd
                    // recurses with the next id. Each recursion consumes one id, so the chain is
                    // bounded by the list size.
                    if (backupAdIds == null || backupAdIds.isEmpty()) {
                        AdCenterManager.getInstance().nextRewardedSpthreePosition(rewardedType);
                    } else {
                        loadAd();
                    }
                    AdErrorReporter reporter = AdErrorReporter.getInstance();
                }

                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    AdLog.log("RewardedInterstitialAd loadAd onAdLoaded");
                    rewardedInterstitialAd = ad;
                    rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    AdLog.log(new StringBuilder()
                            .append("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=").append(timedOut)
                            .append(",currentAdId=").append(currentAdId).toString());
                    if (timedOut) {
                        timedOut = false;
                    } else {
                        loading = false;
                        notifyAdLoaded();
                        AdErrorReporter.getInstance();
                    }
                }
            });
        }
        catch (Exception ex)
        {
            // A synchronous throw from load takes the same next-step choice as an asynchronous
            // failure. loading and timedOut are left unchanged.
            if (backupAdIds == null || backupAdIds.isEmpty())
            {
                AdCenterManager.getInstance().nextRewardedSpthreePosition(rewardedType);
            }
            else
            {
                loadAd();
            }

            AdErrorReporter.getInstance();
            ex.getLocalizedMessage();
        }

    }


    /**
     * Sends a new AdmobInterstitialAdEntity tagged with rewardedType; onAdAlreadyLoaded calls this
     * to report an ad already held.
     */
    public void notifyAdLoaded()
    {
        AdLog.log("RewardedInterstitialAd onAdLoaded");
        if (listener != null)
        {
            AdEntity entity = new AdmobInterstitialAdEntity();
            entity.setRewardedType(rewardedType);
            listener.onAdLoaded(entity);
        }

    }

    /**
     * The reward and the close come through different callbacks, so the listener gets onRewarded
     * and onAdClosed as separate events. Without a reward, only onAdClosed is sent.
     */
    public void showAd()
    {
        try
        {
            // Any exception here, such as a missing ad, is logged and closes the show as a failed
            // show does, so the listener gets onAdClosed.
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem item) {
                    AdLog.log(new StringBuilder("RewardedInterstitialAd  showRewardedAd  onUserEarnedReward  amount=")
                            .append(item.getAmount()).toString());
                    onEarnedReward(item.getAmount());
                }
            });
        }
        catch (Exception ex)
        {
            AdLog.log(new StringBuilder("RewardedInterstitialAd  showRewardedAd  Exception =")
                    .append(ex.getLocalizedMessage()).toString());
            ex.printStackTrace();
            fullScreenCallback.onAdDismissedFullScreenContent();
        }
    }

    private void onEarnedReward(int amount)
    {
        AdLog.log("RewardedInterstitialAd onEarnedReward");
        // Only the rewarded type reaches the listener. The amount is logged but not passed on.
        if (listener != null)
            listener.onRewarded(rewardedType);

    }

    /** The ad center's name for notifyAdLoaded. */
    public void onAdAlreadyLoaded() {
        notifyAdLoaded();
    }
}
