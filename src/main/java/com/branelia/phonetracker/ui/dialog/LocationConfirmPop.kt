/*
 * Shows a centered XPopup dialog from location_confirm_pop with confirm and cancel buttons. Each
 * button calls LocationConfirmListener and then dismisses, and the text comes only from the
 * layout.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class LocationConfirmPop(context: Context, var listener: LocationConfirmListener) : CenterPopupView(context) {
    interface LocationConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.location_confirm_pop
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirm() }
        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClick() }
    }

    /**
     * Calling the listener before dismiss lets it react while the popup is still attached.
     */
    private fun onConfirm()  {
        listener.onConfirm()
        dismiss()
    }

    private fun onCancelClick()  {
        listener.onCancel()
        dismiss()
    }
}
