/*
 * Loads a MAX banner straight into the given container; all the work is in ApplovinBannerLoad.
 */
package applovinads;

import android.app.Activity;
import android.widget.LinearLayout;

public final class ApplovinBannerPostRunnable extends ApplovinBannerLoad {
    public ApplovinBannerPostRunnable(ApplovinBannersAd banner, Activity activity, LinearLayout container) {
        super(banner, activity, container);
    }
}
