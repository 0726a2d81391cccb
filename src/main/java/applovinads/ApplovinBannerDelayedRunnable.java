/*
 * Passes a null container, so a loaded banner is only marked loaded and announced.
 */
package applovinads;

import android.app.Activity;

/** Loads ahead, with no container to show in. */
public final class ApplovinBannerDelayedRunnable extends ApplovinBannerLoad {
    public ApplovinBannerDelayedRunnable(ApplovinBannersAd banner, Activity activity) {
        super(banner, activity, null);
    }
}
