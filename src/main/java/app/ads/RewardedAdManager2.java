/*
 * Holds one AdMob rewarded ad for the plain family in an eagerly created singleton whose public
 * fields the ad center and the load callbacks write directly. showAd prefers rewardedAd over
 * rewardedAdSecond and shows it over activity. The shared fullScreenCallback then drops both ads
 * once the ad is on screen and reports show and close to listener under rewardedType. A failed
 * show is reported as a close. isShowingAd gates showAd between those callbacks.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import adlisteners.AdEventListener;
import logging.AdLog;

/**
 * The plain family's AdMob rewarded ad (home, group A). The ad center starts its load with
 * RewardedAdCallback, which fills rewardedAd (a retry goes through RewardedAdLoadListener).
 */
public final class RewardedAdManager2 {
    /**
     * Because the instance is created at class load, getInstance never returns null and needs no
     * locking.
     */
    private static final RewardedAdManager2 INSTANCE = new RewardedAdManager2();
    public Context context;
    public Activity activity;
    public final ArrayList<String> adIds = new ArrayList<>();
    public final ArrayList<String> pendingAdIds = new ArrayList<>();
    public String rewardedType;
    public AdEventListener listener;
    /** While set, the next load result is dropped once. */
    public boolean isTimeOut;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public RewardedAd rewardedAd;
    public RewardedAd rewardedAdSecond;
    public long loadTime;
    public String currentAdId;

    public static RewardedAdManager2 getInstance() {
        return INSTANCE;
    }

    /** Reports the loaded ad to the listener (called once a load has completed). */
    public void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            // A fresh entity is built per call and tagged with rewardedType, so the listener knows
            // which placement loaded.
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(rewardedType);
            listener.onAdLoaded(adEntity);
        }
    }

    /** Shows the loaded ad over activity; its reward and close go to the listener. */
    public void showAd() {
        AdLog.log("RewardedAdManager showRewardedAd, isShowingAd = " + isShowingAd);
        // isShowingAd turns true only in onAdShowedFullScreenContent, so this guard covers an ad
        // already on screen, not one whose show was requested but not yet reported.
        if (isShowingAd) {
            return;
        }
        // rewardedAd wins when both are loaded. With neither loaded, the call does nothing and the
        // listener is not told.
        if (rewardedAd != null) {
            rewardedAd.show(activity, new RewardedAdEarnedListener1(this));
        } else if (rewardedAdSecond != null) {
            rewardedAdSecond.show(activity, new RewardedAdEarnedListener2(this));
        }
    }

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            // Dropped once on screen, so the load a granted reward starts fetches a new ad.
            isShowingAd = true;
            rewardedAd = null;
            rewardedAdSecond = null;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // The dismissal path clears isShowingAd and sends onAdClosed without onAdShowed. The
            // ads are not nulled on this path, so a failed ad is still held.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            isShowingAd = false;
            if (listener != null) {
                listener.onAdClosed(rewardedType);
            }
        }
    };
}
