/*
 * Passes a reward earned on the second rewarded ad to the manager's listener, tagged with the
 * manager's current rewardedType.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adlisteners.AdEventListener;
import logging.AdLog;

// Reward listener of the second rewarded ad.
public final class RewardedAdEarnedListener2 implements OnUserEarnedRewardListener {
    public final RewardedAdManager2 manager;

    public RewardedAdEarnedListener2(RewardedAdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // The AdLog text names rewardedAd2, which tells this path apart from the first ad's
        // listener.
        AdLog.log("RewardedAdManager showRewardedAd, rewardedAd2 onUserEarnedReward");
        Log.i("RewardedAd", "onEarnedReward.");
        // The field is copied to a local so the null test and the call see the same object.
        AdEventListener listener = manager.listener;
        if (listener != null) {
            listener.onRewarded(manager.rewardedType);
        }
    }
}
