package adlisteners;

import com.vt.lib.adcenter.entity.AdEntity;

/**
 * The one listener of every ad manager. The defaults are the other names the managers call the
 * same events by.
 */
public interface AdEventListener {
    void onAdLoading();

    void onAdLoaded(AdEntity adEntity);

    /** A load failed and the manager gives up its position. */
    void onAdFailed();

    /** The family waterfall for this type is to start again. */
    void onAdLoadFailed(String type);

    void onAdClosed();

    void onRewarded(String type);

    default void onAdClosed(String type) {
        onAdClosed();
    }

    default void onAdOpened() {
    }

    default void onAdShowed() {
    }

    default void onRewardedAdLoaded(AdEntity adEntity) {
        onAdLoaded(adEntity);
    }

    default void onAdFailedToLoad() {
        onAdFailed();
    }

    default void onAdLoadFailed() {
        onAdFailed();
    }

    default void onAdDisplayed() {
        onAdOpened();
    }

    default void onInterstitialShowed() {
        onAdOpened();
    }

    default void onRewardEarned(String type) {
        onRewarded(type);
    }

    default void onEarnedReward(String type) {
        onRewarded(type);
    }
}
