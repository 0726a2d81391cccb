/*
 * Shows a centered XPopup dialog from the invite_confirm_pop layout with confirm and cancel
 * buttons. Each tap notifies InviteConfirmListener first and then dismisses. All texts come from
 * the layout, since onCreate sets none.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class InviteConfirmPop(context: Context, var listener: InviteConfirmListener) : CenterPopupView(context) {
    interface InviteConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    lateinit var title : String

    override fun getImplLayoutId(): Int {
        return R.layout.invite_confirm_pop
    }

    override fun onCreate() {
        // Both clicks are wired in onCreate, after XPopup has inflated the layout.
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirm() }
        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClick() }
    }

    private fun onConfirm()  {
        listener.onConfirm()
        dismiss()
    }

    private fun onCancelClick()  {
        listener.onCancel()
        dismiss()
    }
}
