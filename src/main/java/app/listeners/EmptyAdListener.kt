/*
 * Native ad callback whose shown and hidden events both do nothing.
 */
package app.listeners

import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

class EmptyAdListener : AdCenterManager.NativeAdCallback {

    override fun onAdShown(ad: LinearLayout) {

    }

    override fun onAdHidden(ad: LinearLayout) {

    }
}
