/*
 * Toggles the phone-number screen's ad container as the native ad appears or disappears. It shows
 * the container only for sessions not marked verified, and always hides it when the ad is hidden.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import app.util2.AppPreferences
import com.branelia.phonetracker.ui.PhotoNumberActivity
import com.vt.lib.adcenter.AdCenterManager

class PhotoNumberAdListener(
    private val activity: PhotoNumberActivity,
) : AdCenterManager.NativeAdCallback {

    override fun onAdShown(ad: LinearLayout) {
        if (!AppPreferences.session.isVerified) {
            activity.binding.adContainer.visibility = View.VISIBLE
        }
    }

    override fun onAdHidden(ad: LinearLayout) {
        activity.binding.adContainer.visibility = View.GONE
    }
}
