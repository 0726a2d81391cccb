/*
 * Keeps one process-wide asked flag in this object: requestPermissions sets it, and
 * shouldOpenSettings combines it with the system's rationale answer for both location permissions.
 * Before any request the system offers no rationale either, so the flag keeps shouldOpenSettings
 * false until a request has run; after a permanent denial both rationale checks are false and it
 * turns true.
 */
package util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util2.DeviceIdProvider

/**
 * The location permission: whether it is held and, from a screen's own button, asked through the
 * system dialog until the system stops showing it (denied for good), then only the app's settings
 * page can grant it.
 */
object PermissionHelper {
    /** Fine and coarse location; either one is enough where the app shows or sends a position. */
    @JvmField
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Lives as long as the process and is never reset, so after one request every later check in
     * the process counts as asked.
     */
    private var asked = false

    /**
     * True if either permission is granted, e.g. coarse alone.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        LOCATION.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** After one request, a permission whose rationale the system no longer offers is denied for good. */
    @JvmStatic
    fun shouldOpenSettings(activity: Activity): Boolean =
        asked && LOCATION.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    @JvmStatic
    fun openAppSettings(activity: Activity) = DeviceIdProvider.openSettings(activity)

    @JvmStatic
    fun requestPermissions(activity: Activity) {
        // Set before the dialog shows, so from here on shouldOpenSettings relies on the rationale
        // answer.
        asked = true
        // Asks for both permissions with request code 0; the result arrives in the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, LOCATION, 0)
    }
}
