/*
 * Keeps a single AdMob interstitial ready for rewardedType and reports its events to listener
 * through public fields of the shared instance. preload resets preloadIdList from idList and calls
 * loadNext, which removes and requests one id. loadCallback either stores the ad with
 * fullScreenCallback and notifies, or, on failure, calls loadNext again until no ids remain and
 * AdCenterManager is asked for the next spfive position. isLoadingAd and interstitialAd are the
 * two guards preload checks, so no round overlaps another or replaces a held ad. Each dismissal or
 * failed show clears both guards and starts the next round before close and reward are reported.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import logging.AdLog;
import adlisteners.AdEventListener;
import report.AdErrorReporter;

import java.util.ArrayList;

/**
 * Process-wide singleton for one AdMob interstitial. Ids in idList are tried in order until one
 * loads, and the ad is reloaded after each show.
 */
public final class SpfiveInterstitialManager
{
    public static SpfiveInterstitialManager instance;
    /**
     * Passed to every InterstitialAd.load; this class holds no show call, so show events come back
     * only through fullScreenCallback.
     */
    public Activity activity;

    public AdEventListener listener;
    public boolean isShowing = false;
    /**
     * Set by preload and held for the whole round; the load callbacks and loadNext clear it.
     */
    public boolean isLoadingAd = false;
    /**
     * While set, the next load result is consumed and the flag is cleared. The listener is not
     * told, and the id chain does not continue.
     */
    public boolean isTimeOut = false;

    /**
     * Master id order, copied but never changed by preload.
     */
    public ArrayList idList = new ArrayList<>();
    /**
     * Working copy for the current round, shrinking by one id on each loadNext.
     */
    public ArrayList preloadIdList = new ArrayList<>();
    /** The ad center's name for idList. */
    public final ArrayList adIds = idList;
    public boolean started;
    /**
     * Id of the request in flight, read only in log lines.
     */
    public String currentAdId;
    /**
     * Tags every entity and report, and is the key passed to nextRewardedSpfiveAdPosition.
     */
    public String rewardedType;
    /**
     * Non-null between onAdLoaded and the next dismissal; preload skips while it is set.
     */
    public InterstitialAd interstitialAd;
    /**
     * One callback instance serves every request, so the id a result belongs to is known only
     * through currentAdId.
     */
    public InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback()
    {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad)
        {
            Log.i("InterstitialAd", "onAdLoaded, interstitialAd = " + ad);
            // The ad is kept even on the timed-out branch. Later preload calls then see it and do
            // not start another load.
            interstitialAd = ad;
            ad.setFullScreenContentCallback(fullScreenCallback);
            AdLog.log("admob interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentAdId);
            // The adapter name is read only for logging and may be null or empty, which
            // TextUtils.isEmpty covers.
            String adapter = ad.getResponseInfo().getMediationAdapterClassName();
            if (!TextUtils.isEmpty(adapter)) {
                AdLog.log(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = ").append(adapter).append(", id = ").append(currentAdId).toString());
            } else {
                AdLog.log(new StringBuilder("admob interstitialadapter onAdLoaded getMediationAdapterClassName = null , id = ").append(currentAdId).toString());
            }
            // On the timed-out branch isLoadingAd is left as it was and no onAdLoaded reaches the
            // listener.
            if (isTimeOut)
            {
                isTimeOut = false;
            }
            else
            {
                if (listener != null)
                {
                    AdEntity entity = new AdmobNormalInterstitialAdEntity();
                    entity.setRewardedType(rewardedType);
                    listener.onAdLoaded(entity);
                }

                // Cleared after the listener call, so it still reads true inside the listener's
                // onAdLoaded.
                isLoadingAd = false;
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError error)
        {
            // isLoadingAd stays true while ids remain, because loadNext below starts the next
            // request. It is cleared after the last id has failed, or by a timed-out failure.
            if (preloadIdList.isEmpty())
            {
                isLoadingAd = false;
            }
            Log.i("InterstitialAd",
                    new StringBuilder("admob interstitialadapter onAdFailedToLoad getMediationAdapterClassName = null , id=").append(currentAdId).append(",error = ").append(error).append("onAdFailedToLoad, loadAdError = ").append(error).toString());
            Log.i("InterstitialAd", "onAdFailedToLoad, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
            Log.i("InterstitialAd", "onAdFailedToLoad, isLoadingAd = " + isLoadingAd);
            AdLog.log(new StringBuilder().append("admob interstitial onAdFailedToLoad isTimeOut=").append(isTimeOut).append(",loadAdError=").append(error).toString());

            // A timed-out failure ends the round before loadNext, so the remaining ids are not
            // tried and the error is not reported.
            if (isTimeOut)
            {
                isTimeOut = false;
                isLoadingAd = false;
                return;
            }

            // Example: with idList [a, b, c], a fails with [b, c] left, so b is requested; once c
            // also fails, the list was empty above, isLoadingAd is already false, and loadNext
            // hands off to the next spfive position.
            SpfiveInterstitialManager.this.loadNext();
            AdErrorReporter reporter = AdErrorReporter.getInstance();
        }
    };

    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback()
    {
        @Override
        public void onAdDismissedFullScreenContent()
        {
            Log.i("InterstitialAd", "onAdDismissedFullScreenContent.");
            isShowing = false;
            isLoadingAd = false;
            // This must be cleared before preload, which returns early while an ad is held.
            // isLoadingAd is cleared above for the same reason.
            interstitialAd = null;
            preload(SpfiveInterstitialManager.this);

            // onAdClosed comes before onRewarded, and both come after the next preload has
            // started.
            if (listener != null)
                listener.onAdClosed(rewardedType);

            // onRewarded fires on every dismissal. That includes a failed show, which is routed
            // here.
            if (listener != null)
                listener.onRewarded(rewardedType);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError error)
        {
            Log.i("InterstitialAd",
                    new StringBuilder("onAdFailedToLoad, adError = ").append(error.getMessage()).toString());
            // A failed show is handled like a dismissal: the ad is dropped, a reload starts, and
            // both close and reward callbacks fire.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent()
        {
            Log.i("InterstitialAd", "onAdFailedToLoad.");
            // Stays true until a dismissal or failed show; onAdOpened is reported before
            // onAdShowed.
            isShowing = true;

            if (listener != null)
            {
                listener.onAdOpened();
            }

            if (listener != null)
                listener.onAdShowed();
        }
    };

    /**
     * Lazily created under the class lock. The field is public, so callers can also replace it.
     */
    public static synchronized SpfiveInterstitialManager getInstance()
    {
        if (instance == null)
        {
            instance = new SpfiveInterstitialManager();
        }

        return instance;
    }

    /**
     * Each call consumes exactly one id from the head of preloadIdList. With three ids there are
     * at most three attempts before selection moves to the next rewarded position. activity must
     * be set before this runs.
     */
    public void loadNext()
    {
        AdLog.log(new StringBuilder("InterstitialAd loadNext, preloadIdList.isEmpty() = ")
                .append(preloadIdList.isEmpty()).toString());

        if (!preloadIdList.isEmpty())
        {
            try
            {
                // Removed before the request, so a failed id is not retried in the same round,
                // even when load throws.
                currentAdId = (String)preloadIdList.remove(0);
                AdLog.log("admob interstitial start load currentInterstitialId=" + currentAdId);
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(activity, currentAdId, request, loadCallback);
            }
            catch (Exception e)
            {
                // A synchronous load failure is only printed. No callback follows, so the chain
                // stops here and the round ends.
                e.printStackTrace();
                // The remaining ids stay in preloadIdList until the next preload clears them.
                isLoadingAd = false;
            }
        }
        else
        {
            isLoadingAd = false;
            // Reached with no ids left: after the last failure, or straight from preload when
            // idList is empty.
            AdCenterManager.getInstance().nextRewardedSpfiveAdPosition(this.rewardedType);
        }
    }

    /**
     * Starts a fresh round only when no load is running and no ad is held.
     */
    public static void preload(final SpfiveInterstitialManager manager)
    {
        AdLog.log(new StringBuilder().append("InterstitialAd preload, isLoadingAd = ").append(manager.isLoadingAd).toString());
        if (!manager.isLoadingAd)
        {
            AdLog.log(new StringBuilder("InterstitialAd preload, interstitialAd = ").append(manager.interstitialAd).toString());
            if (manager.interstitialAd != null)
            {
                // Only logged: isLoadingAd stays false and no round starts until the held ad is
                // dismissed.
                AdLog.log("admob interstitial, interstitialAd is exist");
            }
            else
            {
                // This is set before loadNext, so a second preload during the round returns early.
                manager.isLoadingAd = true;
                // The list is cleared first so ids left over from an earlier round are not tried
                // twice.
                manager.preloadIdList.clear();
                // Copied in idList order, so each round tries the first id first.
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }
}
