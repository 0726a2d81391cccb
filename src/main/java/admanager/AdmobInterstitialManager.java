/*
 * Loads one AdMob interstitial by walking a copy of adIds, one request at a time, each failure
 * moving on to the next id. The two entry points differ in who hears that every id failed: load()
 * keeps a show listener, which gets onShowFailed, while loadAd() clears it so the ad center
 * advances its interstitial position with needShow. A loaded ad is shown only when needShow was
 * set by show() or loadAd(). The center's open-ad flag keeps a second full-screen ad from starting
 * while one is up, and it is cleared when the ad goes away.
 */
package admanager;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;

import java.util.ArrayList;

import app.ads.AppOpenAdManager;
import interstitial.InterstitialShowListener;
import logging.AdLog;

/**
 * An AdMob interstitial in the app-open slot (the splash's first entry, or a later entry of the
 * app-open waterfall). Its ids are tried in order; loaded, it is shown when asked to, and its
 * close reaches the app-open callback. With every id failed the waterfall moves on.
 */
public final class AdmobInterstitialManager {
    private static final AdmobInterstitialManager INSTANCE = new AdmobInterstitialManager();
    public Application application;
    public final ArrayList<String> adIds = new ArrayList<>();
    public AppOpenAdManager.CallBackOpenAd listener;
    public Activity activity;
    /**
     * Read when a load succeeds, not when it starts; load() leaves it as the last show() or
     * loadAd() set it.
     */
    public boolean needShow;
    private InterstitialShowListener showListener;
    private final ArrayList<String> pendingAdIds = new ArrayList<>();

    public static AdmobInterstitialManager getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setAdId(ArrayList<String> ids) {
        adIds.clear();
        adIds.addAll(ids);
    }

    /** Where, and whether, the ad is shown once loaded. */
    public void show(Activity activity, boolean needShow) {
        this.activity = activity;
        this.needShow = needShow;
    }

    /** The splash's start: showListener hears whether the ad came on screen. */
    public void load(InterstitialShowListener showListener, AppOpenAdManager.CallBackOpenAd callback) {
        listener = callback;
        start(showListener);
    }

    /** The app-open waterfall's start. */
    public void loadAd(Activity activity, boolean needShow) {
        show(activity, needShow);
        start(null);
    }

    private void start(InterstitialShowListener showListener) {
        this.showListener = showListener;
        // Refilled from adIds, so each pass tries every id once, in order.
        pendingAdIds.clear();
        pendingAdIds.addAll(adIds);
        loadNext();
    }

    private void loadNext() {
        if (pendingAdIds.isEmpty()) {
            if (showListener != null) {
                showListener.onShowFailed();
            } else {
                AdCenterManager.getInstance().loadNextInterstitialAdPosition(needShow);
            }
            return;
        }
        // Removed before the request, so the failure callback continues with the following id;
        // with ids a and b both failing, the list empties and the exhaustion branch runs.
        String adId = pendingAdIds.remove(0);
        AdLog.log("InterAppOpen admob interstitial start load id=" + adId);
        InterstitialAd.load(application, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The loaded ad is held only by this callback, so it is shown now or not at all.
                if (needShow) {
                    showAd(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLog.log("InterAppOpen admob interstitial onAdFailedToLoad id=" + adId + ", error = " + loadAdError);
                loadNext();
            }
        });
    }

    private void showAd(InterstitialAd ad) {
        AdCenterManager center = AdCenterManager.getInstance();
        // Returns without calling either listener, so neither onShowSuccess nor the app-open
        // onClose is heard.
        if (activity == null || activity.isFinishing() || center.isOpenAdShowing) {
            AdLog.log("InterAppOpen admob interstitial not shown: no activity, or an open ad is showing");
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The flag is cleared before onClose, so the callback may start another
                // full-screen ad.
                center.setOpenAdShowing(false);
                if (listener != null) {
                    listener.onClose(true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show ends the same way as a dismiss, so the app-open callback hears
                // onClose(true) in both cases.
                onAdDismissedFullScreenContent();
            }
        });
        // Set before show(), so the guard above refuses a second ad while this one is up.
        center.setOpenAdShowing(true);
        ad.show(activity);
        // Reported right after show() is called, not when the ad reaches the screen.
        if (showListener != null) {
            showListener.onShowSuccess();
        }
    }
}
