/*
 * Holds the mutable state of one family's rewarded ad, shared through public fields with the
 * listener that loads it. The family's advance call comes in through the constructor and runs on
 * nextPosition.
 */
package applovinads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import java.util.ArrayList;
import java.util.function.Consumer;

import adlisteners.AdEventListener;

/**
 * One AppLovin MAX rewarded ad of a rewarded family. The ad center loads it with the family's
 * ApplovinRewardedListener, which reports back here; a failed load moves the family on.
 */
public abstract class ApplovinRewardedBase {
    public final ArrayList<String> adIds = new ArrayList<>();
    public final ArrayList<String> pendingAdIds = new ArrayList<>();
    public String rewardType;
    public String placement;
    public AdEventListener listener;
    public boolean isCanceled;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public Activity activity;
    public MaxRewardedAd rewardedAd;
    public String currentAdId;
    /**
     * Supplied by each subclass; nextPosition passes the reward type to it.
     */
    private final Consumer<String> nextPosition;

    protected ApplovinRewardedBase(Consumer<String> nextPosition) {
        this.nextPosition = nextPosition;
    }

    public void nextPosition(String type) {
        nextPosition.accept(type);
    }

    /**
     * Reports loaded without a new load: a fresh entity tagged with rewardType goes to the
     * listener, and nothing happens when there is no listener.
     */
    public void onAdAlreadyLoaded() {
        if (listener != null) {
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setRewardedType(rewardType);
            listener.onAdLoaded(adEntity);
        }
    }
}
