/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The shared part of the stand-in's full-screen ads. A load answers on the main thread with a
 * blank ad for a non-empty ad unit id and with a load error for an empty one. A shown ad reports
 * shown, then its reward (rewarded formats), then dismissed.
 */
public abstract class StandInAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;

    public interface Factory<T> {
        T create(String adUnitId);
    }

    /**
     * Nothing is fetched; the SDK loads ads over the network.
     */
    protected static <T> void load(String adUnitId, AdLoadCallback<T> callback, Factory<T> factory) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
            } else {
                callback.onAdLoaded(factory.create(adUnitId));
            }
        });
    }

    /** The blank ad a banner or native ad shows: one plain light-grey view, so its place is seen. */
    public static View blankView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFFDDDDDD);
        return view;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /**
     * Nothing appears on screen. Shown, reward and dismissed fire in one task, while the SDK
     * dismisses only when the user closes the ad.
     */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        MAIN.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    public int getAmount() {
                        return 1;
                    }
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
