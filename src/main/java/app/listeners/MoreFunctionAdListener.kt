/*
 * Keeps the more-functions screen's ad container in step with native ad events: visible on show
 * unless the user is ad-free, and GONE on hide regardless of that setting.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import app.util2.AppPreferences
import com.branelia.phonetracker.ui.MoreFunctionActivity
import com.vt.lib.adcenter.AdCenterManager

class MoreFunctionAdListener(
    private val activity: MoreFunctionActivity
) : AdCenterManager.NativeAdCallback {

    override fun onAdShown(linearLayout: LinearLayout) {
        if (!AppPreferences.instance.isAdFree) activity.binding.adContainer.visibility = View.VISIBLE
    }

    override fun onAdHidden(linearLayout: LinearLayout) {
        activity.binding.adContainer.visibility = View.GONE
    }
}
