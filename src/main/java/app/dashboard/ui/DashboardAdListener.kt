/*
 * Shows or hides the dashboard fragment's ad container as the native ad callback reports an ad
 * shown or hidden. Each callback acts only while the fragment is not detached, not being removed
 * and still has a view. A shown ad is revealed only when AppPreferences reports the user is not
 * ad-free.
 */
package app.dashboard.ui

import android.view.View
import android.widget.LinearLayout
import app.util2.AppPreferences
import com.branelia.phonetracker.ui.dashboard.DashboardFragment
import com.vt.lib.adcenter.AdCenterManager

class DashboardAdListener (private val fragment: DashboardFragment) : AdCenterManager.NativeAdCallback {
    override fun onAdShown(linearLayout: LinearLayout) {
        if (!fragment.isDetached && !fragment.isRemoving && fragment.view != null) {
            val appPreferences = AppPreferences.instance()
            if (!appPreferences.isAdFree())
                fragment.binding!!.adContainer.visibility = View.VISIBLE
        }
    }

    override fun onAdHidden(linearLayout: LinearLayout) {
        if (!fragment.isDetached && !fragment.isRemoving && fragment.view!=null)
            fragment.binding!!.adContainer.visibility = View.GONE
    }
}
