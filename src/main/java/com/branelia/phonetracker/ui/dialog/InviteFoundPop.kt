/*
 * Shows a centered XPopup dialog with a name and its first letter as a profile initial, and offers
 * confirm and cancel. Each button notifies InviteFoundListener and then dismisses the popup.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class InviteFoundPop(context: Context, var listener: InviteFoundListener, var name: String) : CenterPopupView(context) {
    interface InviteFoundListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.invite_found_pop
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirm() }
        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.name).let { it.text = name }
        // name must hold at least one character, because substring(0,1) throws
        // StringIndexOutOfBoundsException on an empty string. For "Anna" it shows "A".
        findViewById<TextView>(R.id.profile_letter).let { it.text = name.substring(0,1) }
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
