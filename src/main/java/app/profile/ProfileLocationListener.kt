/*
 * Passes an address string, together with a Location fixed at construction, to ProfileActivity;
 * onLocationResult ignores its result.
 */
package app.profile

import android.location.Location
import android.util.Log
import app.util2.LocationHelper
import com.branelia.phonetracker.data.LocationResult
import com.branelia.phonetracker.ui.profile.ProfileActivity

/**
 * Location callback for ProfileActivity that hands the result string to the UI thread.
 */
internal class ProfileLocationListener(
    private val activity: ProfileActivity,
    private val location: Location
) : LocationHelper.LocationCallback {

    override fun onLocationResult(result: LocationResult) {
    }

    override fun onResult(address: String) {
        Log.e("RESULT", "*$address")
        // runOnUiThread runs the update at once when already on the UI thread and otherwise queues
        // it there.
        activity.runOnUiThread {
            activity.updateLocationAddress(address, location)
        }
    }
}
