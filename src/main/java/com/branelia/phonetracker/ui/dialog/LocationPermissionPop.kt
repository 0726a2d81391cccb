/*
 * Shows a centered XPopup dialog from location_permission_pop and reports the user's choice to
 * LocationPermissionListener, dismissing the popup after each callback.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class LocationPermissionPop(context: Context, var listener: LocationPermissionListener) : CenterPopupView(context) {
    interface LocationPermissionListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.location_permission_pop
    }

    override fun onCreate() {
        // Tapping the image counts as cancel and tapping textView34 counts as confirm.
        findViewById<ImageView>(R.id.imageView17).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.textView34).setOnClickListener { onConfirm() }
    }

    private fun onConfirm()  {
        listener.onConfirm()
        dismiss()
    }

    /**
     * Cancel still calls the listener, so callers learn that the user declined rather than only
     * seeing the popup close.
     */
    private fun onCancelClick()  {
        listener.onCancel()
        dismiss()
    }
}
