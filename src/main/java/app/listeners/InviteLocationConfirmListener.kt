/*
 * Confirming the location dialog asks the invite screen for location permissions. Cancelling turns
 * the switch off, both the switchOn flag and the shown control, and then shows progress.
 */
package app.listeners

import com.branelia.phonetracker.ui.InviteYourFriendsActivity
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop

class InviteLocationConfirmListener(
    private val activity: InviteYourFriendsActivity
) : LocationConfirmPop.LocationConfirmListener {

    override fun onConfirm() {
        activity.requestLocationPermissions()
    }

    override fun onCancel() {
        activity.switchOn = false
        activity.updateSwitch(false)
        activity.showProgress()
    }
}
