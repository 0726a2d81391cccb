/*
 * An MREC load with a null container: the ad is only marked loaded and announced.
 */
package applovinads;

import android.app.Activity;

/** Loads ahead, with no container to show in. */
public final class ApplovinMrecDelayedRunnable extends ApplovinBannerLoad {
    public ApplovinMrecDelayedRunnable(ApplovinMRECsAd banner, Activity activity) {
        super(banner, activity, null);
    }
}
