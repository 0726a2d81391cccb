/*
 * Loads a MAX MREC into the given container; all the work is in ApplovinBannerLoad.
 */
package applovinads;

import android.app.Activity;
import android.widget.LinearLayout;

public final class ApplovinMrecPostRunnable extends ApplovinBannerLoad {
    public ApplovinMrecPostRunnable(ApplovinMRECsAd banner, Activity activity, LinearLayout container) {
        super(banner, activity, container);
    }
}
