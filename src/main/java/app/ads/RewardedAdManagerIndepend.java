/*
 * Holds a rewarded ad for the Independ family in a lazily created singleton whose public fields
 * the ad center and IndependRewardedFallbackCallback write directly. No load or show starts here.
 * The shared fullScreenCallback tracks isShowing. On dismissal or a failed show it clears both ad
 * slots and isLoading before telling listener under rewardType. notifyAdLoaded and its alias
 * onAdAlreadyLoaded report a load with an entity tagged by rewardType.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import adlisteners.AdEventListener;

import java.util.ArrayList;

/**
 * Singleton for a rewarded ad. IndependRewardedFallbackCallback fills pendingAd, and the reward
 * listeners forward rewards under rewardType.
 */
public final class RewardedAdManagerIndepend {
    public static RewardedAdManagerIndepend instance;
    public RewardedAd rewardedAd;
    public RewardedAd pendingAd;
    public boolean isShowing;
    public long loadTime = 0;
    public String adId;
    public String rewardType;
    public boolean isLoading;
    public Activity activity;
    public Context context;
    public ArrayList idList = new ArrayList();
    /**
     * A null or empty preloadIdList makes a failed load move to the next Independ position instead
     * of reporting onAdFailed.
     */
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's names for idList and preloadIdList. */
    public final ArrayList adIds = idList;
    /**
     * The aliases hold the same list objects, so an id added through one is seen through the
     * other. Assigning a new list to idList or preloadIdList later leaves these final aliases on
     * the old lists.
     */
    public final ArrayList pendingAdIds = preloadIdList;

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            isShowing = false;
            // Both ad slots are cleared, so each ad is shown once and a new load is needed.
            rewardedAd = null;
            pendingAd = null;
            isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            // By the time the listener hears onAdClosed, both slots and isLoading are already
            // cleared.
            if (listener != null) {
                listener.onAdClosed(rewardType);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            isShowing = true;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failed show runs the dismissal path, so the listener gets onAdClosed without
            // onAdShowed.
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * listener is declared after fullScreenCallback, but the callback reads it through the
     * instance when it fires, so the declaration order does not matter.
     */
    public AdEventListener listener;
    public boolean isTimeOut = false;

    /**
     * Creation is lazy and runs under the class lock. Since instance is public and writable, this
     * returns whatever non-null value was last assigned there.
     */
    public static synchronized RewardedAdManagerIndepend getInstance() {
        if (instance == null) {
            instance = new RewardedAdManagerIndepend();
        }
        return instance;
    }

    public final void notifyAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            // The entity carries rewardType so the listener can tell which placement loaded.
            AdEntity entity = new AdmobAdEntity();
            entity.setRewardedType(rewardType);
            listener.onAdLoaded(entity);
        }
    }

    /** The ad center's name for notifyAdLoaded. */
    public void onAdAlreadyLoaded() {
        notifyAdLoaded();
    }
}
