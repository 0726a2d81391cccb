/*
 * Base for a family's AdMob interstitial. preload copies adIds into pendingAdIds, and loadNext
 * requests one id at a time, each failure moving on to the next, until one loads or the list
 * empties. An empty list hands the family's rewardType to the nextPosition consumer. isLoadingAd
 * blocks a second pass while one runs, and a held interstitialAd blocks preloading until that ad
 * is dismissed. A dismiss or failed show clears the ad, starts the next preload and tells the
 * listener onAdClosed, then onRewarded.
 */
package admobads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;

import java.util.ArrayList;
import java.util.function.Consumer;

import adlisteners.AdEventListener;
import logging.AdLog;

/**
 * One AdMob interstitial of a rewarded family (the template of InterstitialManager): preload
 * tries adIds in order until one loads; once all have failed, the family moves to its next
 * waterfall position. Closing the ad counts as its reward, and the next one is preloaded.
 */
public abstract class AdmobInterstitialBase {
    public final ArrayList<String> adIds = new ArrayList<>();
    public final ArrayList<String> pendingAdIds = new ArrayList<>();
    public String rewardType;
    public AdEventListener listener;
    /** While set, the next load result is dropped once. */
    public boolean isCanceled;
    public Activity activity;
    public boolean started;
    public boolean isLoadingAd;
    public InterstitialAd interstitialAd;
    public String currentId;
    /**
     * Supplied by each subclass; it receives rewardType when a pass has used up its ids.
     */
    private final Consumer<String> nextPosition;

    protected AdmobInterstitialBase(Consumer<String> nextPosition) {
        this.nextPosition = nextPosition;
    }

    /** Starts a pass over adIds unless one is running or an ad is held. */
    public static void preload(AdmobInterstitialBase manager) {
        AdLog.log("InterstitialAd preload, isLoadingAd = " + manager.isLoadingAd + ", interstitialAd = " + manager.interstitialAd);
        if (manager.isLoadingAd || manager.interstitialAd != null) {
            return;
        }
        manager.isLoadingAd = true;
        manager.pendingAdIds.clear();
        manager.pendingAdIds.addAll(manager.adIds);
        manager.loadNext();
    }

    public void loadNext() {
        if (pendingAdIds.isEmpty()) {
            isLoadingAd = false;
            nextPosition.accept(rewardType);
            return;
        }
        // Removed before loading, so the failure callback resumes at the following id.
        currentId = pendingAdIds.remove(0);
        AdLog.log("admob interstitial start load currentInterstitialId=" + currentId);
        InterstitialAd.load(activity, currentId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Stored and given the content callback even when canceled, so a canceled load
                // still fills the slot and makes preload return early.
                interstitialAd = ad;
                ad.setFullScreenContentCallback(contentCallback);
                if (isCanceled) {
                    isCanceled = false;
                    return;
                }
                if (listener != null) {
                    AdEntity adEntity = new AdmobNormalInterstitialAdEntity();
                    adEntity.setAdId(currentId);
                    adEntity.setRewardedType(rewardType);
                    listener.onAdLoaded(adEntity);
                }
                // Reached only when not canceled; the canceled branch returns with isLoadingAd
                // unchanged.
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLog.log("admob interstitial onAdFailedToLoad id=" + currentId + ", error = " + loadAdError);
                // Cleared here for the last id; loadNext also clears it on an empty list, so the
                // exhaustion path still reaches nextPosition.
                if (pendingAdIds.isEmpty()) {
                    isLoadingAd = false;
                }
                // A canceled pass stops here without trying the remaining ids or calling
                // nextPosition.
                if (isCanceled) {
                    isCanceled = false;
                    isLoadingAd = false;
                } else {
                    loadNext();
                }
            }
        });
    }

    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.i("InterstitialAd", "onAdFailedToShowFullScreenContent, adError = " + adError.getMessage());
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Both fields are reset first so that preload can start a fresh pass right away.
            isLoadingAd = false;
            interstitialAd = null;
            preload(AdmobInterstitialBase.this);
            if (listener != null) {
                // The reward is sent on every close, including a failed show routed here.
                listener.onAdClosed(rewardType);
                listener.onRewarded(rewardType);
            }
        }
    };
}
