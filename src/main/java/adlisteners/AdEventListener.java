/*
 * Callbacks an ad manager fires as a load starts, succeeds or fails and as its ad opens, shows,
 * closes or rewards; three of them have defaults.
 */
package adlisteners;

import com.vt.lib.adcenter.entity.AdEntity;

/**
 * The one listener of every ad manager. onAdClosed(type) is onAdClosed() for a manager that names
 * the closed type; onAdOpened and onAdShowed are optional.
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

    /**
     * Forwards to the untyped close, so a listener that ignores the type need implement only
     * onAdClosed().
     */
    default void onAdClosed(String type) {
        onAdClosed();
    }

    default void onAdOpened() {
    }

    default void onAdShowed() {
    }
}
