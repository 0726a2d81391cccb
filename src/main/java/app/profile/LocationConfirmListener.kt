/*
 * Routes the location confirmation dialog's answers back to ProfileActivity: confirming asks for
 * location permissions, while cancelling turns location off, refreshes the location display and
 * shows a tip.
 */
package app.profile

import com.branelia.phonetracker.ui.dialog.LocationConfirmPop
import com.branelia.phonetracker.ui.profile.ProfileActivity

/**
 * Location confirm callback listener for ProfileActivity
 */
internal class LocationConfirmListener(
    private val activity: ProfileActivity
) : LocationConfirmPop.LocationConfirmListener {

    override fun onConfirm() {
        activity.requestLocationPermissions()
    }

    override fun onCancel() {
        activity.locationEnabled = false
        activity.refreshLocationState(false)
        activity.showLocationTip()
    }
}
