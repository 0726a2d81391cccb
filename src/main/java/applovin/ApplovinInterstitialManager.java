/*
 * Drives one AppLovin MAX interstitial for the app-open slot from a single shared instance.
 * Callers fill its public fields before a load. load takes its ad id and placement from the ad
 * center's current interstitial entry and remembers a show listener. loadAd reuses whatever fields
 * are already set and drops the show listener. In the SDK callbacks, a loaded ad is shown at once
 * unless cancelled or blocked. A failure either goes to the splash listener or moves the ad center
 * on. A close or display failure clears the open-ad flag and calls the app-open callback.
 */
package applovin;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;

import java.util.ArrayList;

import app.ads.AppOpenAdManager;
import interstitial.InterstitialShowListener;
import logging.AdLog;

/**
 * An AppLovin MAX interstitial in the app-open slot. Loaded, it is shown when asked to, and its
 * close reaches the app-open callback; a failed load moves the app-open waterfall on.
 */
public final class ApplovinInterstitialManager implements MaxAdListener {
    private static final ApplovinInterstitialManager INSTANCE = new ApplovinInterstitialManager();
    /**
     * Only the first id is used; load replaces the list with a single entry.
     */
    public final ArrayList<String> adIds = new ArrayList<>();
    public String placement;
    public AppOpenAdManager.CallBackOpenAd listener;
    /**
     * Set by callers to drop the next load result; onAdLoaded consumes and resets it.
     */
    public boolean isCanceled;
    /**
     * When false, a loaded ad is kept but not shown. The value is also passed on to
     * loadNextInterstitialAdPosition.
     */
    public boolean needShow;
    public Activity activity;
    private InterstitialShowListener showListener;
    private MaxInterstitialAd interstitialAd;

    public static ApplovinInterstitialManager getInstance() {
        return INSTANCE;
    }

    /** The splash's start, with the entry the app-open waterfall stands at. */
    public void load(InterstitialShowListener showListener, AppOpenAdManager.CallBackOpenAd callback) {
        AdCenterManager center = AdCenterManager.getInstance();
        // Reads the entry at interstitialIndex, so the ad center must already hold an entry at
        // that index when this is called.
        AdEntity entry = center.interstitialList.get(center.interstitialIndex);
        adIds.clear();
        adIds.add(entry.getAdId());
        placement = entry.getPlacement();
        activity = center.activity;
        needShow = true;
        isCanceled = false;
        listener = callback;
        // The flags are reset above so that a cancel or a disabled show left by an earlier load
        // does not affect this one.
        start(showListener);
    }

    /** The app-open waterfall's start (ApplovinInterstitialOpenAdLoadTask). */
    public void loadAd() {
        // With no show listener, a failed load moves the waterfall on rather than telling a
        // splash.
        start(null);
    }

    private void start(InterstitialShowListener showListener) {
        this.showListener = showListener;
        if (activity == null || adIds.isEmpty()) {
            // A missing activity or id takes the same failure path as an SDK failure, with a null
            // id and error in the log.
            onAdLoadFailed(null, null);
            return;
        }
        interstitialAd = new MaxInterstitialAd(adIds.get(0), activity);
        interstitialAd.setListener(this);
        // As AppOpenAdManager's load: a thrown load is only logged, and starts no retry.
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            AdLog.log("!!!!!!! ApplovinInterstitialOpenAd loadAd CRASH!!!! id = " + adIds.get(0));
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A cancelled load is dropped once and the flag reset, so the next load shows normally.
        if (isCanceled) {
            isCanceled = false;
            return;
        }
        AdCenterManager center = AdCenterManager.getInstance();
        // Nothing is shown while another open ad is on screen, while the activity is finishing, or
        // when showing is turned off.
        if (!needShow || activity.isFinishing() || center.isOpenAdShowing) {
            return;
        }
        // Raised before showing and cleared in onAdHidden, so other open ads stay out in between.
        center.setOpenAdShowing(true);
        if (TextUtils.isEmpty(placement)) {
            interstitialAd.showAd();
        } else {
            interstitialAd.showAd(placement);
        }
        if (showListener != null) {
            // Called right after showAd returns, before the SDK reports the ad as displayed.
            showListener.onShowSuccess();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.log("ApplovinInterstitialOpenAd onAdLoadFailed id=" + adUnitId + ", error = " + error);
        if (showListener != null) {
            showListener.onShowFailed();
        } else {
            AdCenterManager.getInstance().loadNextInterstitialAdPosition(needShow);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdCenterManager.getInstance().setOpenAdShowing(false);
        if (listener != null) {
            listener.onClose(true);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display is handled as a close, so the open-ad flag raised in onAdLoaded is
        // cleared and the app-open callback still runs.
        onAdHidden(ad);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
