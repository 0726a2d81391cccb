/*
 * Base data for the AppLovin banner and MREC loaders, read by ApplovinBannerLoad. The unit id and
 * format build the view, and type picks the next loader on failure.
 */
package applovinads;

import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdData;

/** An AppLovin MAX banner-type loader of a native placement (type is the placement's key). */
public abstract class ApplovinBannerAd extends AdData {
    public final String adUnitId;
    public final String type;
    /** The MAX placement name. */
    public String placement;
    public final MaxAdFormat format;
    public LinearLayout container;
    public AdCenterManager.NativeAdCallback callback;
    /**
     * Set by ApplovinBannerLoad when a load succeeds; nothing here resets it.
     */
    public boolean isLoaded;

    protected ApplovinBannerAd(String adUnitId, String type, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.type = type;
        this.format = format;
    }
}
