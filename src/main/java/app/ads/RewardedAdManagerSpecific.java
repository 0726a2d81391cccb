/*
 * Loads and reports an AdMob rewarded ad for the Specific family through a lazily created
 * singleton whose public fields the ad center reads and writes. loadAd takes the next id from
 * backupAdIds and starts a request. Its callback stores a success in rewardedAd. On a failure it
 * either moves the ad center to the next Specific position or spends one more id through
 * SpecificRewardedFallbackCallback. timedOut makes the first request's next result be swallowed
 * once. The shared fullScreenCallback reports show and close to listener under rewardedType and
 * clears both slots on close.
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
import adlisteners.AdEventListener;
import report.AdErrorReporter;

import java.util.ArrayList;

/**
 * Singleton for an AdMob rewarded ad. Each loadAd makes at most two attempts: the first result
 * lands in rewardedAd, the second in pendingRewardedAd through SpecificRewardedFallbackCallback.
 */
public final class RewardedAdManagerSpecific
{
    public static RewardedAdManagerSpecific instance;
    public String currentAdId;
    public boolean loading;
    /**
     * Only the first request's callbacks check and reset this flag; the second request's result
     * goes to SpecificRewardedFallbackCallback.
     */
    public boolean timedOut = false;
    /**
     * Set only when a non-timed-out load succeeds.
     */
    public long lastLoadTime = 0L;

    public RewardedAd rewardedAd;
    public RewardedAd pendingRewardedAd;
    /**
     * adIds is never read here, because loadAd draws ids from backupAdIds only.
     */
    public ArrayList adIds = new ArrayList<>();
    public ArrayList backupAdIds = new ArrayList<>();
    /** The ad center's name for backupAdIds. */
    public final ArrayList pendingAdIds = backupAdIds;
    public String rewardedType;
    public Activity activity;
    public Context context;
    public AdEventListener listener;
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback()
    {
        @Override
        public void onAdDismissedFullScreenContent()
        {
            // Both slots are cleared, so whichever ad was shown, neither is held afterwards.
            rewardedAd = null;
            pendingRewardedAd = null;
            loading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (listener != null)
                listener.onAdClosed(rewardedType);

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError error)
        {
            // A failed show is treated as a close.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent()
        {
            // A show clears nothing, so the ads stay referenced until a close or a failed show.
            if (listener != null)
                listener.onAdShowed();
        }
    };

    /**
     * Creation is lazy and runs under the class lock. Because instance is public, a value assigned
     * to it elsewhere is what this returns.
     */
    public static synchronized RewardedAdManagerSpecific getInstance()
    {
        if (instance == null)
            instance = new RewardedAdManagerSpecific();
        return instance;
    }


    /**
     * Precondition: backupAdIds must hold at least one id, or remove(0) throws
     * IndexOutOfBoundsException.
     */
    public void loadAd()
    {
        Log.i("RewardedAd", "loadAd1.");
        // The id is removed, not just read, so each loadAd spends one. With backupAdIds [a, b, c],
        // this loads a and leaves [b, c].
        currentAdId = (String)backupAdIds.remove(0);
        logging.AdLog.log(new StringBuilder("admob rewarded start load currentAdId=").append(currentAdId).toString());
        // Each load builds a fresh default request.
        AdRequest request = new AdRequest.Builder().build();
        // The anonymous callback is bound to this manager. It reads timedOut, backupAdIds and
        // currentAdId as they stand when the result arrives, not as they were when loadAd ran.
        RewardedAd.load(context, currentAdId, request, new RewardedAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) //广告加载失败
            {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);
                logging.AdLog.log(new StringBuilder()
                        .append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=").append(currentAdId).append(",error = ").append(error).append("admob rewarded onAdFailedToLoad isTimeOut=").append(timedOut).append(",loadAdError=").append(error).toString());
                // A timed-out failure returns before loading is cleared, so the second id is not
                // tried and nothing is reported.
                if (timedOut)
                {
                    timedOut = false;
                    return;
                }
                // This is cleared before the second request, so loading reads false while that
                // request is in flight.
                loading = false;
                // Depending on backupAdIds, selection either moves to the next position or the
                // next id is tried once. Any ids after that are never reached by this call.
                if (backupAdIds == null || backupAdIds.isEmpty())
                {
                    // Example: with backupAdIds [a], a fails with timedOut false and the list is
                    // now empty. The ad center is asked for the next position, and
                    // listener.onAdFailed is not called here.
                    AdCenterManager.getInstance().nextRewardedSpecificAdPosition(rewardedType);
                }
                else
                {
                    // second attempt with the next id, handled by the fallback callback
                    Log.i("RewardedAd", "loadAd2.");
                    // currentAdId now names the second id, so later logs refer to it.
                    currentAdId = (String)backupAdIds.remove(0);
                    // Continuing the example with [a, b, c]: a fails, b is removed and requested,
                    // and c stays in backupAdIds for a later loadAd.
                    RewardedAd.load(context, currentAdId, new AdRequest.Builder().build(),
                            new SpecificRewardedFallbackCallback(RewardedAdManagerSpecific.this));
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad)
            {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
                rewardedAd = ad;
                // The callback is attached before notifyAdLoaded, so a show started from the
                // listener's onAdLoaded reports through fullScreenCallback.
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                // The response info is read only to log which mediation adapter filled the
                // request. TextUtils.isEmpty treats a null name as empty, so a null name logs as
                // null.
                String adapter = ad.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(adapter)) {
                    logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ").append(adapter).append(", id = ").append(currentAdId).toString());
                } else {
                    logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = ").append(currentAdId).toString());
                }
                logging.AdLog.log(new StringBuilder("admob rewarded onAdLoaded isTimeOut=")
                        .append(timedOut).append(",currentAdId=").append(currentAdId).toString());
                // On a timed-out success the ad is still stored, but loading, lastLoadTime and the
                // listener are left untouched.
                if (timedOut) {
                    timedOut = false;
                } else {
                    loading = false;
                    // lastLoadTime holds wall-clock milliseconds.
                    lastLoadTime = System.currentTimeMillis();
                    notifyAdLoaded();
                    AdErrorReporter.getInstance();
                }
            }
        });
    }

    public void notifyAdLoaded()
    {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null)
        {
            // A new entity per call carries rewardedType, so the listener can tell which placement
            // loaded. Nothing is sent when listener is null.
            AdEntity entity = new AdmobAdEntity();
            entity.setRewardedType(rewardedType);
            listener.onAdLoaded(entity);
        }

    }

    /** The ad center's name for notifyAdLoaded. */
    public void onAdAlreadyLoaded() {
        notifyAdLoaded();
    }
}
