/*
 * Confirming the location dialog requests location permissions from the traffic screen; cancelling
 * shows its noLocationLayout instead.
 */
package app.listeners

import android.view.View
import com.branelia.phonetracker.ui.TrafficFinderActivity
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop

class TrafficLocationConfirmListener(
    private val activity: TrafficFinderActivity
) : LocationConfirmPop.LocationConfirmListener {

    override fun onConfirm() {
        activity.requestLocationPermissions()
    }

    override fun onCancel() {
        activity.binding.noLocationLayout.visibility = View.VISIBLE
    }
}
