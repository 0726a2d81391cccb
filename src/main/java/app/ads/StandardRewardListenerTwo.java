/*
 * Passes the SDK's reward event on to RewardedAdHelper's listener, reading callback and placement
 * when the reward arrives. It differs from StandardRewardListenerOne only in its first log text.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import adlisteners.AdEventListener;

/**
 * Forwards the reward under the helper's placement. The RewardItem itself is not used, and nothing
 * happens without a listener.
 */
public final class StandardRewardListenerTwo implements OnUserEarnedRewardListener {
    public final RewardedAdHelper manager;
    public StandardRewardListenerTwo(RewardedAdHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
        Log.i("RewardedAd", "onEarnedReward.");
        // A local copy keeps the checked listener and the called one the same.
        AdEventListener listener = manager.callback;
        if (listener != null) {
            listener.onRewarded(manager.placement);
        }
    }
}
