/*
 * Base for a family's AdMob rewarded interstitial. loadAd requests the head of pendingAdIds and,
 * on each failure, calls itself for the next id, so the ids are tried in order until one loads or
 * the list empties. An empty list sends rewardType to the family's nextPosition consumer. A
 * success reports an AdmobInterstitialAdEntity to the listener. The content callback drops the
 * held ad as soon as it shows and reports onAdClosed on a dismiss or a failed show.
 */
package admobads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;

import java.util.ArrayList;
import java.util.function.Consumer;

import adlisteners.AdEventListener;
import logging.AdLog;

/**
 * One AdMob rewarded interstitial of a rewarded family (the template of
 * RewardedInterstitialManagerSolid): each failure uses up one id of pendingAdIds; with none left the
 * family moves to its next position.
 */
public abstract class AdmobRewardedInterstitialBase {
    public Context context;
    public Activity activity;
    public final ArrayList<String> adIds = new ArrayList<>();
    public final ArrayList<String> pendingAdIds = new ArrayList<>();
    public String rewardType;
    public AdEventListener listener;
    public boolean isCanceled;
    public boolean isLoadingAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public String currentAdId;
    private final Consumer<String> nextPosition;

    protected AdmobRewardedInterstitialBase(Consumer<String> nextPosition) {
        this.nextPosition = nextPosition;
    }

    /** pendingAdIds must hold an id. */
    public void loadAd() {
        // Removing from an empty list throws, so the caller must fill pendingAdIds first; the
        // failure path checks for ids before calling this again.
        currentAdId = pendingAdIds.remove(0);
        AdLog.log("RewardedInterstitialAd loadAd start load currentAdId=" + currentAdId);
        RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                // Held even when canceled; only the listener is kept quiet.
                rewardedInterstitialAd = ad;
                ad.setFullScreenContentCallback(fullScreenCallback);
                if (isCanceled) {
                    isCanceled = false;
                    return;
                }
                isLoadingAd = false;
                onAdAlreadyLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLog.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                // A canceled request stops the chain and leaves the remaining ids untried.
                if (isCanceled) {
                    isCanceled = false;
                    return;
                }
                isLoadingAd = false;
                if (pendingAdIds.isEmpty()) {
                    nextPosition.accept(rewardType);
                } else {
                    loadAd();
                }
            }
        });
    }

    public void onAdAlreadyLoaded() {
        if (listener != null) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setRewardedType(rewardType);
            listener.onAdLoaded(adEntity);
        }
    }

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            // Cleared on show rather than on close, so a held ad is always one not yet shown.
            rewardedInterstitialAd = null;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Nothing here starts a new load or sends onRewarded.
            isLoadingAd = false;
            if (listener != null) {
                listener.onAdClosed(rewardType);
            }
        }
    };
}
