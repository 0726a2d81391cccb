/*
 * Shows a centered XPopup dialog asking the user to confirm a deletion and reports the answer
 * through DeleteConfirmListener. Both buttons call the listener first and dismiss afterwards, so
 * the listener runs while the popup is still showing.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class DeleteConfirmPop @JvmOverloads constructor(context: Context, var listener: DeleteConfirmListener, var showDefaultTexts : Boolean = true) : CenterPopupView(context) {
    interface DeleteConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.delete_confirm_pop
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirm() }
        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClick() }
        // When showDefaultTexts is false, the title and message keep whatever text the layout
        // defines.
        if(showDefaultTexts){
            findViewById<TextView>(R.id.textView84).let {
                it.text = context.getString(R.string.delete_friend)
            }
            findViewById<TextView>(R.id.textView85).let {
                it.text = context.getString(R.string.are_you_sure_to_delete_this_friend)
            }
        }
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
