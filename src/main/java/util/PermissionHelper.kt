package util

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import app.util2.DeviceIdProvider

/**
 * The location permission from a screen's own button: asked through the system dialog until the
 * system stops showing it (denied for good), then only the app's settings page can grant it.
 */
object PermissionHelper {
    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private var asked = false

    /** After one request, a permission whose rationale the system no longer offers is denied for good. */
    @JvmStatic
    fun shouldOpenSettings(activity: Activity): Boolean =
        asked && LOCATION.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    @JvmStatic
    fun openAppSettings(activity: Activity) = DeviceIdProvider.openSettings(activity)

    @JvmStatic
    fun requestPermissions(activity: Activity) {
        asked = true
        ActivityCompat.requestPermissions(activity, LOCATION, 0)
    }
}
