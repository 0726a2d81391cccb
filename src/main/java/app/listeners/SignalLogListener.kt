/*
 * Reports location errors on the signal detector screen. Each error is logged and passed to
 * showSignalError on the UI thread, while results are ignored.
 */
package app.listeners

import android.util.Log
import app.util2.LocationHelper
import com.branelia.phonetracker.data.LocationResult
import com.branelia.phonetracker.ui.GPSSignalDetector

class SignalLogListener(
    private val detector: GPSSignalDetector,
) : LocationHelper.LocationCallback {
    override fun onLocationResult(result: LocationResult?) {}

    override fun onLocationError(error: String) {
        Log.e("RESULT", "*$error")
        detector.runOnUiThread { detector.showSignalError(error) }
    }
}
