package app.profile

import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

/**
 * Ad callback whose events need no handling.
 */
internal class AdBannerListener : AdCenterManager.NativeAdCallback {

    /**
     * Both callbacks are no-ops, so the layout is left unchanged.
     */
    override fun onAdShown(adLayout: LinearLayout) {
    }

    override fun onAdHidden(adLayout: LinearLayout) {
    }
}
