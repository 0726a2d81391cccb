/*
 * Holds the state of one banner slot, shared by AdaptiveBannerLoader and its listener callbacks.
 * computeAdSize turns the container's pixel width into the dp width that an anchored adaptive size
 * needs.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdData;

public final class BannerAdData extends AdData {
    public String adUnitId;
    public AdView adView;
    public LinearLayout container;
    public AdCenterManager.NativeAdCallback callback;
    /**
     * Only ever cleared by the loader's listener callbacks, never set by the shown code.
     */
    public boolean loading = false;
    /** Set once a banner has loaded into the container. */
    public boolean isLoaded;
    public String placement;
    /**
     * computeAdSize reads this field, so it must be set before a size can be computed.
     */
    public Activity activity;

    // falls back to the screen width while the container has not been laid out
    public static AdSize computeAdSize(BannerAdData adData) {
        if (adData.activity == null) {
            return null;
        }

        // The display metrics supply the density used to convert pixels to dp, and the screen
        // width used as a fallback.
        Display defaultDisplay = adData.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;

        View rootView = adData.container;

        float width = 0.0f;

        if (rootView != null) {
            width = rootView.getWidth();
        }
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }

        // The cast truncates. For example, a 1080 px container at density 2.75 gives 392.7, which
        // becomes 392 dp.
        int adWidth = (int) (width / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adData.activity, adWidth);
    }

    /**
     * Only the id and placement are set. activity and container start null, so computeAdSize
     * returns null until activity is assigned.
     */
    public BannerAdData(String adUnitId, String placement) {
        this.adUnitId = adUnitId;
        this.placement = placement;
    }
}
