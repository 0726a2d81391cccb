/*
 * Shows a centered XPopup dialog with a text field prefilled from name. Confirm copies the field
 * into the shared defaultName before notifying the listener, so an onConfirm handler reads the
 * entered text from EditNamePop.defaultName. Cancel leaves defaultName unchanged.
 */
package com.branelia.phonetracker.ui.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class EditNamePop(context: Context, var listener: EditNameListener, var name: String) : CenterPopupView(context) {
    interface EditNameListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.edit_name_pop
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirm() }
        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClick() }
        findViewById<EditText>(R.id.name).setText(name)
    }

    private fun onConfirm()  {
        defaultName = findViewById<EditText>(R.id.name).text.toString()
        listener.onConfirm()
        dismiss()
    }

    private fun onCancelClick()  {
        listener.onCancel()
        dismiss()
    }

    /**
     * Shared by every EditNamePop; it holds the last confirmed text until the next confirm
     * replaces it.
     */
    companion object EditNameCompanion {
        var defaultName = ""
    }
}
