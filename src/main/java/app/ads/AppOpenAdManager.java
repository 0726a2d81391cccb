/*
 * Loads and shows one app-open ad, working through a queue of ad unit ids until one loads.
 * startOpenAds copies adIds into loadIdList, records the activity and close listener, and calls
 * fetchAd(true). fetchAd takes ids from the front of the queue and retries with the next one on
 * each failed load; a successful load goes to showAdIfAvailable, which checks the flags held here
 * and in AdCenterManager before showing. An empty queue, or a second call within 200 ms, hands
 * control to AdCenterManager.restartAppOpenAd. AppOpenFullScreenCallback shares state through the
 * public fields and clears the ad once it ends.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vt.lib.adcenter.AdCenterManager;

import java.util.ArrayList;
import java.util.Date;

import logging.AdLog;

public final class AppOpenAdManager {
    public static AppOpenAdManager instance;
    /**
     * Static, and set by AppOpenFullScreenCallback while the ad is on screen; onAdLoaded and
     * showAdIfAvailable do not show while it is true.
     */
    public static boolean isShowingAd = false;
    /**
     * Time of the last fetchAd call that passed the 200 ms throttle; it starts at 0, so the first
     * call always passes.
     */
    public long lastFetchTime;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    public Application application;
    public Activity currentActivity = null;
    /**
     * Master id list kept by setOpenId; startOpenAds copies it into loadIdList, so fetchAd can
     * consume the copy and the originals stay.
     */
    public ArrayList adIds = new ArrayList();

    /**
     * Queue that fetchAd consumes from the front, one id per load attempt.
     */
    public ArrayList loadIdList = new ArrayList();
    /** The ad center's name for loadIdList. */
    public final ArrayList pendingAdIds = loadIdList;
    public boolean initialized;
    public String appOpenId;

    /**
     * First check in showAdIfAvailable; it is cleared on each close path and when fetchAd finds
     * the queue empty.
     */
    public boolean isCanShowAd = false;

    public CallBackOpenAd closeListener;

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls get the same
     * object.
     */
    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    /**
     * afterShow is true on the dismiss path, which a failed show also takes, and false when no
     * activity was there to show the ad.
     */
    public interface CallBackOpenAd {
        void onClose(boolean afterShow);
    }

    /**
     * isNeedShow is captured by the load callback, so a successful load shows at once and a
     * failure calls fetchAd again with the same flag. Example: with queue [a, b], a fails, b is
     * removed and loads, and the ad is shown; if b also fails, the queue is empty and the restart
     * branch runs.
     */
    public final void fetchAd(final boolean isNeedShow) {
        if (this.loadIdList == null || this.loadIdList.isEmpty()) {
            AdLog.log("adcenter  AppOpenAdsManager fetchAd loadIdList empty, restart load ad with isNeedShow=" + isNeedShow);
            this.handler.removeCallbacksAndMessages(null);
            this.isCanShowAd = false;
            AdCenterManager.getInstance().restartAppOpenAd(isNeedShow);
        } else {
            // A call within 200 ms of the last accepted one does not load; it hands off to
            // restartAppOpenAd and leaves lastFetchTime unchanged.
            if (System.currentTimeMillis() - this.lastFetchTime < 200L) {
                AdLog.log("adcenter  AppOpenAdsManager fetchAd frequent return");
                AdCenterManager.getInstance().restartAppOpenAd(isNeedShow);
            } else {
                this.lastFetchTime = System.currentTimeMillis();
                AdLog.log("adcenter  AppOpenAdsManager fetchAd start isNeedShow = " + isNeedShow);
                // A fresh ad is reused without loading and without using an id; with isNeedShow
                // false nothing more happens.
                if (this.isAdAvailable()) {
                    AdLog.log("adcenter  AppOpenAdsManager fetchAd start isAdAvailable = true, isNeedShow=" + isNeedShow);
                    if (isNeedShow) {
                        this.showAdIfAvailable(true);
                    }
                } else {
                    // Removing the head means each id is tried at most once per refill; appOpenId
                    // keeps it for the failure log.
                    this.appOpenId = (String)this.loadIdList.remove(0);
                    AdLog.log(new StringBuilder("adcenter  AppOpenAdsManager fetchAd appOpenId = ").append(this.appOpenId).append(", after remove, loadIdList size=").append(this.loadIdList.size()).toString());
                    this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                            AppOpenAdManager.this.appOpenAd = appOpenAd;
                            AppOpenAdManager.this.loadTime = new Date().getTime();
                            AdLog.log(new StringBuilder("adcenter  AppOpenAdsManager fetchAd onAdLoaded isNeedShow=").append(isNeedShow).append(", isShowingAd=").append(AppOpenAdManager.isShowingAd).toString());
                            if (isNeedShow && !AppOpenAdManager.isShowingAd) {
                                AppOpenAdManager.this.showAdIfAvailable(true);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            AdLog.log(new StringBuilder("adcenter  AppOpenAdsManager fetchAd onAdFailedToLoad id = ").append(AppOpenAdManager.this.appOpenId).append(" error = ").append(loadAdError.getMessage()).toString());
                            AppOpenAdManager.this.fetchAd(isNeedShow);
                        }
                    };
                    AdRequest request = new AdRequest.Builder().build();

                    // A load that throws is only logged; no retry follows, and the remaining ids
                    // stay queued.
                    try {
                        AppOpenAd.load(this.application, this.appOpenId, request, 1, this.loadCallback);
                    } catch (Exception e) {
                        AdLog.log(new StringBuilder("!!!!!!! adcenter  AppOpenAdsManager fetchAd CRASH!!!! appOpenId = ").append(this.appOpenId).toString());
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
        boolean available;
        if (this.appOpenAd != null) {
            // The comparison is strict: an ad loaded at t and checked at t + 14,400,000 ms is no
            // longer available.
            available = new Date().getTime() - this.loadTime < 14400000L;
            if (available) {
                return true;
            }
        }

        return false;
    }

    /**
     * isFromLoad says whether the caller has just loaded; when false and no ad is ready it starts
     * fetchAd(true), and when true it stops, so load and show do not call each other endlessly.
     */
    public final void showAdIfAvailable(final boolean isFromLoad) {
        boolean isInMain = AdCenterManager.getInstance().isInMain;
        AdLog.log(new StringBuilder("adcenter  AppOpenAdsManager showAdIfAvailable start isShowingAd=").append(isShowingAd).append(", isAdAvailable()=").append(this.isAdAvailable()).append(", isCanShowAd=").append(this.isCanShowAd).append(", isInMain=").append(isInMain).toString());
        if (!this.isCanShowAd) {
            AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED isCanShowAd=false");
            // Even when blocked here, it asks AdCenterManager to restart with showing requested.
            AdCenterManager.getInstance().restartAppOpenAd(true);
        } else if (isInMain) {
            AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED isInMain=true");
        } else if (AdCenterManager.getInstance().isHotIn && AdCenterManager.getInstance().hotInAdShowed) {
            AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED hot in and already showed");
        } else {
            if (!isShowingAd && this.isAdAvailable()) {
                // The callback is attached before show so that every show and dismiss event
                // reaches AppOpenFullScreenCallback.
                this.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
                if (this.currentActivity != null) {
                    if (!AdCenterManager.getInstance().isOpenAdShowing) {
                        // The flag is set before show, so a second call that arrives meanwhile
                        // sees isOpenAdShowing true and returns.
                        AdCenterManager.getInstance().setOpenAdShowing(true);
                        if (AdCenterManager.getInstance().isHotIn) {
                            AdCenterManager.getInstance().setHotInAdShowed(true);
                        }

                        AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable, show AppOpenAd SUCCESS");
                        this.appOpenAd.show(this.currentActivity);
                    } else {
                        AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED, isOpenAdShowing=true");
                    }
                } else {
                    AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable FAILED, currentActivity is null");
                    // Without an activity the ad cannot be shown, so the listener is closed with
                    // afterShow false; the loaded ad is kept for a later call.
                    if (this.closeListener != null) {
                        this.isCanShowAd = false;
                        this.handler.removeCallbacksAndMessages(null);
                        this.closeListener.onClose(false);
                    }
                }
            } else if (!isFromLoad) {
                AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  false");
                this.fetchAd(true);
            } else {
                AdLog.log("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  true");
            }

        }
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setIsCanShowAd(boolean canShowAd) {
        isCanShowAd = canShowAd;
    }

    /**
     * Replaces the master list; it only takes effect at the next startOpenAds, since fetchAd reads
     * loadIdList.
     */
    public void setOpenId(ArrayList<String> ids) {
        adIds.clear();
        adIds.addAll(ids);
    }

    /** The splash's start: loads the ids and shows the ad over activity, then tells callback. */
    public void startOpenAds(Activity activity, CallBackOpenAd callback) {
        currentActivity = activity;
        closeListener = callback;
        // Refilling from adIds lets ids used up by an earlier run be tried again.
        loadIdList.clear();
        loadIdList.addAll(adIds);
        fetchAd(true);
    }
}
