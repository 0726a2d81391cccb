/*
 * Ad callback that toggles the home ad layout's visibility as the native ad appears and
 * disappears.
 */
package home

import android.view.View
import android.widget.LinearLayout
import com.branelia.phonetracker.ui.home.HomeFragment
import com.vt.lib.adcenter.AdCenterManager

/** The home native ad: its layout shows while an ad is in it, and only while the view exists. */
class NativeAdLoadListener(private val fragment: HomeFragment) : AdCenterManager.NativeAdCallback {
    override fun onAdShown(container: LinearLayout) {
        // The safe calls make a callback that arrives after the view is gone do nothing. The
        // container argument is not used.
        fragment.binding?.adLayout?.visibility = View.VISIBLE
    }

    override fun onAdHidden(container: LinearLayout) {
        fragment.binding?.adLayout?.visibility = View.GONE
    }
}
