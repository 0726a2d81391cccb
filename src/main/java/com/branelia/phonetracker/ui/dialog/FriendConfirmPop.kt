/*
 * Shows a centered XPopup confirm/cancel dialog whose heading is the title supplied by the caller.
 * Each button notifies FriendConfirmListener and then dismisses the popup.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class FriendConfirmPop(context: Context, var listener: FriendConfirmListener, var title: String) : CenterPopupView(context) {

    interface FriendConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.friend_confirm_pop
    }

    override fun onCreate() {
        // The title is copied into the view only here, so later changes to the title property are
        // not reflected by this code.
        findViewById<TextView>(R.id.textView84).let { it.text = title }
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
