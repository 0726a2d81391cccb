/*
 * Confirming the invite dialog reveals the details screen's invite layout; cancelling leaves the
 * screen as it was.
 */
package app.listeners

import android.view.View
import com.branelia.phonetracker.ui.MobileLocationDetailsActivity
import com.branelia.phonetracker.ui.dialog.InviteConfirmPop

class InviteConfirmListener(
    private val activity: MobileLocationDetailsActivity
) : InviteConfirmPop.InviteConfirmListener {

    override fun onConfirm() {
        activity.binding.inviteLayout.visibility = View.VISIBLE
    }

    override fun onCancel() {

    }
}
