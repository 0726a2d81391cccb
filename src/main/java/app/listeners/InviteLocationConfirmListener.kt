package app.listeners

import com.branelia.phonetracker.ui.InviteYourFriendsActivity
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop

class InviteLocationConfirmListener(
    private val activity: InviteYourFriendsActivity
) : LocationConfirmPop.LocationConfirmListener {

    override fun onConfirm() {
        val activity = activity
        val activityTag = InviteYourFriendsActivity.activityTag
        activity.requestLocationPermissions()
    }

    /**
     * Declining turns the switch off in both the flag and the view, then calls showProgress.
     */
    override fun onCancel() {
        val activity = activity
        activity.switchOn = false
        activity.updateSwitch(false)
        activity.showProgress()
    }
}
