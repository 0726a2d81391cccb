/*
 * Relays an earned reward from the second rewarded ad slot to the shared manager's listener, just
 * as the first-slot relay does except for its log text. Listener and rewardType are taken from the
 * manager at the moment the reward arrives.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import adlisteners.AdEventListener;

/**
 * Forwards the reward under the manager's rewardType. The RewardItem itself is not used, and
 * nothing happens without a listener.
 */
public final class IndependRewardListenerTwo implements OnUserEarnedRewardListener {
    public final RewardedAdManagerIndepend manager;
    public IndependRewardListenerTwo(RewardedAdManagerIndepend manager) {
        this.manager = manager;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
        Log.i("RewardedAd", "onEarnedReward.");
        // A single read into a local keeps the checked reference and the called reference the
        // same.
        AdEventListener listener = manager.listener;
        if (listener != null) {
            listener.onRewarded(manager.rewardType);
        }
    }
}
