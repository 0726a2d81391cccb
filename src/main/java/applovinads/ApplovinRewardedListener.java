/*
 * Turns AppLovin MAX rewarded-ad callbacks into updates of the manager's loading and showing flags
 * and into calls on its listener, which are skipped while that listener is null. A finished load
 * reaches onAdAlreadyLoaded unless the manager had marked it canceled. A failed load passes the
 * manager's reward type to nextPosition, and a failed display is reported as a close.
 */
package applovinads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import logging.AdLog;

/** Reports a family's AppLovin rewarded ad to its manager and the manager's listener. */
public class ApplovinRewardedListener implements MaxRewardedAdListener {
    public final ApplovinRewardedBase manager;

    public ApplovinRewardedListener(ApplovinRewardedBase manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The loading flag is cleared on both paths; a set cancel flag is reset here, so one
        // cancel drops exactly one finished load.
        manager.isLoadingAd = false;
        if (manager.isCanceled) {
            manager.isCanceled = false;
            return;
        }
        manager.onAdAlreadyLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.log("applovin rewarded onAdLoadFailed id=" + adUnitId + ", error = " + error);
        manager.isLoadingAd = false;
        manager.nextPosition(manager.rewardType);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        manager.isShowingAd = true;
        if (manager.listener != null) {
            manager.listener.onAdShowed();
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (manager.listener != null) {
            manager.listener.onRewarded(manager.rewardType);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        manager.isShowingAd = false;
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.rewardType);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Reuses the close path, so the showing flag drops and the listener gets onAdClosed with
        // the reward type.
        onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
