/*
 * Requests AdMob rewarded ads for one placement and reports the results to the AdEventListener
 * held in callback. loadAd takes an id off adIdQueue and starts RewardedAd.load. On success the
 * callback stores the ad and attaches fullScreenCallback; unless timedOut is set, it also clears
 * loading, records lastLoadTime and calls notifyLoaded. On failure it clears loading and then
 * either retries with the next id or hands over to the ad center. Callers fill context, placement,
 * callback and adIdQueue on the shared instance before loadAd runs.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

import logging.AdLog;
import adlisteners.AdEventListener;
import report.AdErrorReporter;

/**
 * Keeps one rewarded ad load chain for the whole process, reached through getInstance. Ids are
 * taken from the head of adIdQueue: a first load, then at most one retry through
 * SptwoRewardedFallbackCallback. When no ids remain, the placement is passed to
 * AdCenterManager.nextRewardedSptwoPosition.
 */
public final class RewardedAdManagerSptwo {
    /**
     * Holds the last loaded ad, including one that arrived after a timeout. Only
     * fullScreenCallback sets it back to null, on a close or a failed show.
     */
    public RewardedAd rewardedAd;
    /**
     * Cleared together with rewardedAd whenever an ad closes; nothing in this class assigns it.
     */
    public RewardedAd pendingAd;
    public Activity activity;
    public Context context;
    /**
     * Milliseconds from System.currentTimeMillis, written only by a success that was not timed
     * out. It stays 0 until the first such load.
     */
    public long lastLoadTime = 0;
    /**
     * Nothing here sets it true. Handled load results and every close clear it, but a result
     * dropped for timedOut leaves it as it was.
     */
    public boolean loading;
    public AdEventListener callback;
    /**
     * Tag sent with onAdClosed, put on the loaded AdmobAdEntity, and passed to
     * nextRewardedSptwoPosition when the queue runs dry.
     */
    public String placement;
    /**
     * Id of the request most recently started; the retry overwrites it before loading.
     */
    public String currentAdId;
    public ArrayList pendingIds = new ArrayList<>();
    /**
     * Consumed from index 0. With three ids queued, loadAd takes the first, a failure makes the
     * retry take the second, and one id stays for a later loadAd.
     */
    public ArrayList adIdQueue = new ArrayList<>();
    /** The ad center's names for pendingIds and adIdQueue. */
    public final ArrayList adIds = pendingIds;
    /**
     * Both aliases are final and bound when the object is built. They see changes to the lists'
     * contents, but not a later reassignment of pendingIds or adIdQueue.
     */
    public final ArrayList pendingAdIds = adIdQueue;
    /**
     * Nothing in this class sets it true; the load callbacks read it after logging and reset it.
     */
    public boolean timedOut = false;
    /**
     * Assigned in this class only by getInstance.
     */
    public static RewardedAdManagerSptwo instance;

    /**
     * One callback is attached to every ad loaded here, first attempt or retry. Closing an ad
     * clears both rewardedAd and pendingAd, so an ad that has been shown is never kept for reuse.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        // Both ad references are cleared before the listener runs, so code reacting to onAdClosed
        // finds no ad held here.
        public final void onAdDismissedFullScreenContent() {
            RewardedAdManagerSptwo.this.rewardedAd = null;
            RewardedAdManagerSptwo.this.pendingAd = null;
            RewardedAdManagerSptwo.this.loading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (RewardedAdManagerSptwo.this.callback != null) {
                RewardedAdManagerSptwo.this.callback.onAdClosed(RewardedAdManagerSptwo.this.placement);
            }
        }

        // Only forwards the event; the ad stays in rewardedAd until the close or failed-show path
        // clears it.
        public final void onAdShowedFullScreenContent() {
            if (RewardedAdManagerSptwo.this.callback != null) {
                RewardedAdManagerSptwo.this.callback.onAdShowed();
            }
        }

        // A failure to show is handled exactly like a dismissal, so the listener still receives
        // onAdClosed and the loading flag is cleared.
        public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            onAdDismissedFullScreenContent();
        }
    };

    /**
     * Precondition: adIdQueue must not be empty, because remove(0) throws
     * IndexOutOfBoundsException on an empty list. Each call uses up the id at the head of the
     * queue.
     */
    public final void loadAd() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = (String)adIdQueue.remove(0);
        StringBuilder startLog = new StringBuilder();
        startLog.append("admob rewarded start load currentAdId=");
        startLog.append(currentAdId);
        AdLog.log(startLog.toString());

        // A fresh default AdRequest is built per call. The anonymous callback reads currentAdId
        // and timedOut when it fires, not when the request was made.
        RewardedAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder errorLog = new StringBuilder();
                errorLog.append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=");
                errorLog.append(RewardedAdManagerSptwo.this.currentAdId);
                errorLog.append(",error = ");
                errorLog.append(loadAdError);
                AdLog.log(errorLog.toString());
                StringBuilder timeOutLog = new StringBuilder();
                timeOutLog.append("admob rewarded onAdFailedToLoad isTimeOut=");
                timeOutLog.append(RewardedAdManagerSptwo.this.timedOut);
                timeOutLog.append(",loadAdError=");
                timeOutLog.append(loadAdError);
                AdLog.log(timeOutLog.toString());
                // a result arriving after the load timed out is dropped
                if (RewardedAdManagerSptwo.this.timedOut) {
                    // The flag is cleared here, so only one late result is ignored and the next
                    // load is handled normally.
                    RewardedAdManagerSptwo.this.timedOut = false;
                    return;
                }
                // Cleared before the next step is chosen, so loading is already false when the ad
                // center is called or the retry starts.
                RewardedAdManagerSptwo.this.loading = false;
                // With no ids left, the next position is requested instead of a retry. The
                // listener is not notified on this path.
                if (RewardedAdManagerSptwo.this.adIdQueue == null || RewardedAdManagerSptwo.this.adIdQueue.isEmpty()) {
                    AdCenterManager.getInstance().nextRewardedSptwoPosition(RewardedAdManagerSptwo.this.placement);
                } else {
                    Log.i("RewardedAd", "loadAd2.");
                    // The retry takes the next queued id. If it fails,
                    // SptwoRewardedFallbackCallback loads no further ids.
                    RewardedAdManagerSptwo.this.currentAdId = (String)RewardedAdManagerSptwo.this.adIdQueue.remove(0);
                    // The retry's results go to SptwoRewardedFallbackCallback, which is given this
                    // manager, instead of to this anonymous callback.
                    RewardedAd.load(RewardedAdManagerSptwo.this.context, RewardedAdManagerSptwo.this.currentAdId,
                            new AdRequest.Builder().build(), new SptwoRewardedFallbackCallback(RewardedAdManagerSptwo.this));
                }
                AdErrorReporter.getInstance().getClass();
            }

            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                // The ad is stored and given the callback before the timeout check, so an ad that
                // arrives late still sits in rewardedAd without the listener being told.
                RewardedAdManagerSptwo.this.rewardedAd = rewardedAd;
                RewardedAdManagerSptwo.this.rewardedAd.setFullScreenContentCallback(RewardedAdManagerSptwo.this.fullScreenCallback);
                // TextUtils.isEmpty treats a null and an empty adapter name alike, and both are
                // logged as null.
                String responseMediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(responseMediationAdapterClassName)) {
                    StringBuilder adapterLog = new StringBuilder();
                    adapterLog.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ");
                    adapterLog.append(responseMediationAdapterClassName);
                    adapterLog.append(", id = ");
                    adapterLog.append(RewardedAdManagerSptwo.this.currentAdId);
                    AdLog.log(adapterLog.toString());
                } else {
                    StringBuilder adapterLog = new StringBuilder();
                    adapterLog.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ");
                    adapterLog.append(RewardedAdManagerSptwo.this.currentAdId);
                    AdLog.log(adapterLog.toString());
                }
                StringBuilder timeOutLog = new StringBuilder();
                timeOutLog.append("admob rewarded onAdLoaded isTimeOut=");
                timeOutLog.append(RewardedAdManagerSptwo.this.timedOut);
                timeOutLog.append(",currentAdId=");
                timeOutLog.append(RewardedAdManagerSptwo.this.currentAdId);
                AdLog.log(timeOutLog.toString());
                // On a late success only the flag is cleared. loading and lastLoadTime keep their
                // values and no notification is sent.
                if (RewardedAdManagerSptwo.this.timedOut) {
                    RewardedAdManagerSptwo.this.timedOut = false;
                } else {
                    RewardedAdManagerSptwo.this.loading = false;
                    RewardedAdManagerSptwo.this.lastLoadTime = System.currentTimeMillis();
                    // Reported only after loading and lastLoadTime are updated, so a listener
                    // reading them here sees the new values.
                    RewardedAdManagerSptwo.this.notifyLoaded();
                    AdErrorReporter.getInstance().getClass();
                }
            }
        });
    }

    /**
     * Builds a new AdmobAdEntity tagged with the placement on every call. Nothing is sent when
     * callback is null.
     */
    public final void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (callback != null) {
            AdEntity ad = new AdmobAdEntity();
            ad.setRewardedType(placement);
            callback.onAdLoaded(ad);
        }
    }

    /**
     * Created lazily; synchronized ensures only one instance is created across threads.
     */
    public synchronized static RewardedAdManagerSptwo getInstance() {
        if (instance == null) {
            instance = new RewardedAdManagerSptwo();
        }
        return instance;
    }

    /** The ad center's name for notifyLoaded. */
    public void onAdAlreadyLoaded() {
        notifyLoaded();
    }
}
