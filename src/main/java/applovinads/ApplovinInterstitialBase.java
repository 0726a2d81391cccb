/*
 * State shared by each family's singleton and its ApplovinInterstitialLoadTask, which reads the
 * ids and activity and writes the ad. Subclasses pass in the ad-center call that advances their
 * family.
 */
package applovinads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.function.Consumer;

import adlisteners.AdEventListener;

/**
 * One AppLovin MAX interstitial of a rewarded family; ApplovinInterstitialLoadTask loads it.
 * A failed load moves the family to its next position.
 */
public abstract class ApplovinInterstitialBase {
    public final ArrayList<String> adIds = new ArrayList<>();
    public String rewardType;
    public String placement;
    public AdEventListener listener;
    public boolean isCanceled;
    public Activity activity;
    public MaxInterstitialAd interstitialAd;
    /**
     * Called with the reward type after a failed or impossible load.
     */
    private final Consumer<String> nextPosition;

    protected ApplovinInterstitialBase(Consumer<String> nextPosition) {
        this.nextPosition = nextPosition;
    }

    public void nextPosition(String type) {
        nextPosition.accept(type);
    }
}
