/*
 * Shows a centered XPopup dialog with a single confirm button; tapping it notifies
 * DeleteSuccessListener and then dismisses the popup.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class DeleteSuccessPop(context: Context, var listener: DeleteSuccessListener) : CenterPopupView(context) {
    interface DeleteSuccessListener {
        fun onConfirm()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.delete_success_pop
    }

    /**
     * XPopup calls onCreate after inflating the layout from getImplLayoutId, so the confirm view
     * can be found here.
     */
    override fun onCreate() {
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirm() }
    }

    private fun onConfirm()  {
        listener.onConfirm()
        dismiss()
    }
}
