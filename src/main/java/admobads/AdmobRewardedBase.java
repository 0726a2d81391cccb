/*
 * Base for a family's AdMob rewarded ad. The caller fills pendingAdIds and calls loadAd, which
 * requests the head id; a failure issues one more request inline with the next id. An empty list
 * hands rewardType to the family's nextPosition consumer. A successful load records loadTime and
 * reports an AdmobAdEntity to the listener. The full-screen callback tracks isShowingAd and, on a
 * dismiss or failed show, clears both ad slots and reports onAdClosed.
 */
package admobads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;
import java.util.function.Consumer;

import adlisteners.AdEventListener;
import app.ads.RewardedLoadCallback;
import logging.AdLog;

/**
 * One AdMob rewarded ad of a rewarded family (the template of RewardedAdManagerSpfour): loadAd tries
 * the head of pendingAdIds into rewardedAd and, after a failure, the next id into
 * rewardedAdSecond (RewardedLoadCallback). With no id left the family moves to its next position.
 */
public abstract class AdmobRewardedBase {
    public Context context;
    public Activity activity;
    public final ArrayList<String> adIds = new ArrayList<>();
    public final ArrayList<String> pendingAdIds = new ArrayList<>();
    public String rewardType;
    public AdEventListener listener;
    public boolean isCanceled;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public RewardedAd rewardedAd;
    public RewardedAd rewardedAdSecond;
    public long loadTime;
    public String currentAdId;
    private final Consumer<String> nextPosition;

    protected AdmobRewardedBase(Consumer<String> nextPosition) {
        this.nextPosition = nextPosition;
    }

    /** The family's next waterfall position for type. */
    public void nextPosition(String type) {
        nextPosition.accept(type);
    }

    /** pendingAdIds must hold an id. */
    public void loadAd() {
        // Throws IndexOutOfBoundsException on an empty list, and nothing here refills it, so the
        // caller must copy ids in first.
        currentAdId = pendingAdIds.remove(0);
        AdLog.log("admob rewarded start load currentAdId=" + currentAdId);
        RewardedAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Stored even when canceled; only loadTime and the listener announcement are
                // skipped.
                rewardedAd = ad;
                ad.setFullScreenContentCallback(fullScreenCallback);
                if (isCanceled) {
                    isCanceled = false;
                    return;
                }
                isLoadingAd = false;
                // Set only on a load that was not canceled; a canceled load leaves the earlier
                // value.
                loadTime = System.currentTimeMillis();
                onAdAlreadyLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLog.log("admob rewarded onAdFailedToLoad id=" + currentAdId + ", error = " + loadAdError);
                // A canceled request ends the chain without trying more ids or moving to the next
                // position.
                if (isCanceled) {
                    isCanceled = false;
                    return;
                }
                isLoadingAd = false;
                if (pendingAdIds.isEmpty()) {
                    nextPosition(rewardType);
                } else {
                    // Only this one follow-up request is issued here; what happens after its
                    // result is up to RewardedLoadCallback, which is given this manager.
                    currentAdId = pendingAdIds.remove(0);
                    RewardedAd.load(context, currentAdId, new AdRequest.Builder().build(),
                            new RewardedLoadCallback(AdmobRewardedBase.this));
                }
            }
        });
    }

    public void onAdAlreadyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(rewardType);
            listener.onAdLoaded(adEntity);
        }
    }

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            isShowingAd = true;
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
            isShowingAd = false;
            // Both slots are emptied on every close, so the next show needs a new load.
            rewardedAd = null;
            rewardedAdSecond = null;
            isLoadingAd = false;
            if (listener != null) {
                // Unlike the interstitial base, this close sends no onRewarded and starts no new
                // load.
                listener.onAdClosed(rewardType);
            }
        }
    };
}
