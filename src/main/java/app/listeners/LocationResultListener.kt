/*
 * Passes location results to the GPS location screen. Null results are dropped, and the rest are
 * posted through runOnUiThread so showLocationResult runs on the main thread. Errors are ignored.
 */
package app.listeners

import com.branelia.phonetracker.data.LocationResult
import com.branelia.phonetracker.ui.GPSLocationActivity
import app.util2.LocationHelper

class LocationResultListener(
    private val activity: GPSLocationActivity,
) : LocationHelper.LocationCallback {

    override fun onLocationResult(result: LocationResult?) {
        if (result == null) return

        activity.runOnUiThread { activity.showLocationResult(result) }
    }

    override fun onLocationError(error: String) {}
}
