/*
 * Handles the location confirmation popup on the nearby-places screen. Confirming launches the
 * activity's permission launcher with the permissions to request. Cancelling opens nearby places
 * straight away using the activity's last known coordinates, which are null when no location has
 * been stored.
 */
package app.listeners

import android.Manifest
import android.os.Build
import app.util2.DeviceIdProvider
import com.branelia.phonetracker.ui.NearByPlaceActivity
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop

class NearByPlaceConfirmListener(
    private val activity: NearByPlaceActivity,
) : LocationConfirmPop.LocationConfirmListener {

    override fun onConfirm() {
        activity.permissionLauncher.launch(
            when {
                // Background location is added only on API level 29; every other level requests
                // fine and coarse location alone.
                Build.VERSION.SDK_INT == 29 -> arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    "android.permission.ACCESS_BACKGROUND_LOCATION",
                )

                else -> arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            },
        )
    }

    override fun onCancel() {
        DeviceIdProvider.openNearbyPlaces(
            context = activity,
            lat = activity.lastLocation?.latitude,
            long = activity.lastLocation?.longitude,
        )
    }
}
