/*
 * Loads and reports an AdMob rewarded ad for the Spfour family through a lazily created singleton
 * whose public fields the ad center reads and writes. loadAd removes the head of preloadIdList and
 * requests it. A success fills rewardedAd and tells listener. A failure either moves the ad center
 * to the next Spfour position for placement, or spends one more id through loadFallbackAd and
 * SpfourRewardedFallbackCallback. isTimeOut makes the first request's next result be dropped once.
 * fullScreenCallback, shared by both slots, reports show and close under placement and clears both
 * ads on close.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import adlisteners.AdEventListener;
import report.AdErrorReporter;

import java.util.ArrayList;

/**
 * Singleton for a rewarded ad with two tries per round. loadAd fills rewardedAd from the head of
 * preloadIdList. After a failure, loadFallbackAd fills fallbackAd from the next id through
 * SpfourRewardedFallbackCallback.
 */
public final class RewardedAdManagerSpfour {
    public static RewardedAdManagerSpfour instance;
    public AdEventListener listener;
    public Context context;
    public Activity activity;
    public boolean isLoading;
    /**
     * idList and adIds are not read here, because every load draws from preloadIdList.
     */
    public ArrayList idList = new ArrayList();
    public ArrayList preloadIdList = new ArrayList();
    /** The ad center's names for idList and preloadIdList. */
    public final ArrayList adIds = idList;
    /**
     * These are final aliases of the same list objects, so ids added through pendingAdIds are the
     * ones loadAd removes. Replacing preloadIdList with a new list leaves pendingAdIds on the old
     * one.
     */
    public final ArrayList pendingAdIds = preloadIdList;
    public RewardedAd rewardedAd;
    public RewardedAd fallbackAd;
    public String currentAdId;
    public long loadTime = 0L;
    /**
     * This class only ever clears the flag. The first request's callbacks consume a true value
     * once, whether the result is a success or a failure.
     */
    public boolean isTimeOut = false;
    /**
     * placement is the type tag used for the loaded entity, for onAdClosed and for the
     * next-position call.
     */
    public String placement;

    /**
     * Creation is lazy and runs under the class lock. Since instance is public and writable, a
     * non-null value assigned elsewhere is what this hands back.
     */
    public static synchronized RewardedAdManagerSpfour getInstance() {
        if (instance == null) {
            instance = new RewardedAdManagerSpfour();
        }

        return instance;
    }

    /**
     * preloadIdList must not be empty: remove(0) throws IndexOutOfBoundsException and there is no
     * try here.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        // Example: with preloadIdList [a, b, c], a is requested and [b, c] remain.
        this.currentAdId = (String) this.preloadIdList.remove(0);
        logging.AdLog.log(new StringBuilder("admob rewarded start load currentAdId=").append(currentAdId).toString());
        // The anonymous callback reads isTimeOut, preloadIdList and currentAdId when the result
        // arrives, so changes made in the meantime apply.
        RewardedAd.load(this.context, this.currentAdId, new com.google.android.gms.ads.AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
                RewardedAdManagerSpfour.this.rewardedAd = ad;
                // The callback is attached before notifyLoaded, so a show begun from the
                // listener's onAdLoaded already reports through fullScreenCallback.
                RewardedAdManagerSpfour.this.rewardedAd.setFullScreenContentCallback(RewardedAdManagerSpfour.this.fullScreenCallback);
                // The adapter name is used only for logging. TextUtils.isEmpty treats a null name
                // as empty, which takes the null branch.
                String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(adapterClassName)) {
                    logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ").append(adapterClassName).append(", id = ").append(RewardedAdManagerSpfour.this.currentAdId).toString());
                } else {
                    logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ").append(RewardedAdManagerSpfour.this.currentAdId).toString());
                }

                logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(RewardedAdManagerSpfour.this.isTimeOut).append(",currentAdId=").append(RewardedAdManagerSpfour.this.currentAdId).toString());
                // A result after a timeout only clears the flag. The ad is kept, but isLoading,
                // loadTime and the listener are untouched.
                if (RewardedAdManagerSpfour.this.isTimeOut) {
                    RewardedAdManagerSpfour.this.isTimeOut = false;
                } else {
                    RewardedAdManagerSpfour.this.isLoading = false;
                    RewardedAdManagerSpfour.this.loadTime = System.currentTimeMillis();
                    RewardedAdManagerSpfour.this.notifyLoaded();
                    AdErrorReporter.getInstance();
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                logging.AdLog.log(new StringBuilder().append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=").append(RewardedAdManagerSpfour.this.currentAdId).append(",error = ").append(loadAdError).append("admob rewarded onAdFailedToLoad isTimeOut=").append(RewardedAdManagerSpfour.this.isTimeOut).append(",loadAdError=").append(loadAdError).toString());
                // When isTimeOut is set, the failure is absorbed: isLoading stays as it was, no
                // fallback is tried and the ad center is not moved on.
                if (RewardedAdManagerSpfour.this.isTimeOut) {
                    RewardedAdManagerSpfour.this.isTimeOut = false;
                } else {
                    RewardedAdManagerSpfour.this.isLoading = false;
                    // The failure path either hands off to the next Spfour position or makes a
                    // single fallback try. The fallback does not chain to further ids.
                    if (RewardedAdManagerSpfour.this.preloadIdList == null || RewardedAdManagerSpfour.this.preloadIdList.isEmpty()) {
                        // Example: preloadIdList is [a] and a fails, so the list is now empty and
                        // the ad center picks the next position for placement. The listener is not
                        // told here.
                        AdCenterManager.getInstance().nextRewardedSpfourAdPosition(RewardedAdManagerSpfour.this.placement);
                    } else { RewardedAdManagerSpfour.this.loadFallbackAd(); }

                }

            }
        });
    }

    /**
     * Consumes the next id, so the same non-empty precondition applies. Its callback never checks
     * isTimeOut.
     */
    private void loadFallbackAd() {
        Log.i("RewardedAd", "loadAd2.");
        // Continuing [a, b, c]: after a fails, this removes b, so [c] remains and currentAdId
        // names b in later logs.
        this.currentAdId = (String)this.preloadIdList.remove(0);
        RewardedAd.load(this.context, this.currentAdId, new com.google.android.gms.ads.AdRequest.Builder().build(), new SpfourRewardedFallbackCallback(this));
    }

    public final void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.listener != null) {
            AdEntity entity = new AdmobAdEntity();
            // A new entity is built per notification, and nothing is sent when listener is null.
            entity.setRewardedType(this.placement);
            this.listener.onAdLoaded(entity);
        }

    }

    /**
     * Both slots attach this same callback, so closing either ad ends up here.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            // A show leaves both slots and isLoading untouched; only a close or a failed show
            // clears them.
            if (RewardedAdManagerSpfour.this.listener != null) {
                RewardedAdManagerSpfour.this.listener.onAdShowed();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failed show is handled as a dismissal, so the listener still gets onAdClosed.
            this.onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Both slots are cleared whichever one was shown, so no ad reference survives a close.
            RewardedAdManagerSpfour.this.rewardedAd = null;
            RewardedAdManagerSpfour.this.fallbackAd = null;
            // isLoading is already false when the listener is told of the close.
            RewardedAdManagerSpfour.this.isLoading = false;
            RewardedAdManagerSpfour.this.onAdClosed();
        }
    };

    /**
     * Both dismissal and a failed show end here, and placement is passed so the listener knows
     * which Spfour placement closed.
     */
    private void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (this.listener != null) {
            this.listener.onAdClosed(this.placement);
        }

    }

    /** The ad center's name for notifyLoaded. */
    public void onAdAlreadyLoaded() {
        notifyLoaded();
    }
}
