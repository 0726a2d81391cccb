/*
 * Each run makes a new MaxInterstitialAd from the manager's first id and activity, stores it on
 * the manager and listens to it. Results become AdEventListener calls carrying the manager's
 * reward type, and failures advance the family through the manager.
 */
package applovinads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;

import logging.AdLog;

/**
 * Loads a family's AppLovin interstitial (the first of its ad ids) over its activity. Closing the
 * ad counts as its reward.
 */
public class ApplovinInterstitialLoadTask implements Runnable, MaxAdListener {
    public final ApplovinInterstitialBase manager;

    public ApplovinInterstitialLoadTask(ApplovinInterstitialBase manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Without an activity or id, nothing loads and the family moves on at once, just as on a
        // load failure.
        if (manager.activity == null || manager.adIds.isEmpty()) {
            AdLog.log("applovin interstitial load, no activity or ad id");
            manager.nextPosition(manager.rewardType);
            return;
        }
        manager.interstitialAd = new MaxInterstitialAd(manager.adIds.get(0), manager.activity);
        manager.interstitialAd.setListener(this);
        manager.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A cancelled load is dropped once and the flag reset; the ad stays on the manager,
        // unshown.
        if (manager.isCanceled) {
            manager.isCanceled = false;
            return;
        }
        if (manager.listener != null) {
            // A fresh entity per load, tagged with the reward type so the listener knows which
            // family loaded.
            AdEntity adEntity = new ApplovinInterstitialAdEntity();
            adEntity.setRewardedType(manager.rewardType);
            manager.listener.onAdLoaded(adEntity);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.log("applovin interstitial onAdLoadFailed id=" + adUnitId + ", error = " + error);
        manager.nextPosition(manager.rewardType);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (manager.listener != null) {
            manager.listener.onAdOpened();
            manager.listener.onAdShowed();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (manager.listener != null) {
            // Every close is followed by onRewarded, since MaxAdListener has no reward event of
            // its own.
            manager.listener.onAdClosed(manager.rewardType);
            manager.listener.onRewarded(manager.rewardType);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display counts as a close, so the caller still hears both closed and rewarded.
        onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
