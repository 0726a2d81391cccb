/*
 * Routes the answer from the location confirmation popup on the GPS location screen. Confirming
 * starts the activity's permission request, and cancelling runs its permission-denied handling.
 */
package app.listeners

import com.branelia.phonetracker.ui.GPSLocationActivity
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop

class GpsConfirmListener(
    private val activity: GPSLocationActivity,
) : LocationConfirmPop.LocationConfirmListener {

    override fun onConfirm() {
        activity.requestLocationPermissions()
    }

    override fun onCancel() {
        GPSLocationActivity.showPermissionDenied(activity)
    }
}
