/*
 * On the signal detector screen, confirming the location popup starts the permission request, and
 * cancelling does nothing.
 */
package app.listeners

import com.branelia.phonetracker.ui.GPSSignalDetector
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop

class SignalConfirmListener(
    private val detector: GPSSignalDetector,
) : LocationConfirmPop.LocationConfirmListener {

    override fun onConfirm() {
        detector.requestLocationPermissions()
    }

    override fun onCancel() {
    }
}
