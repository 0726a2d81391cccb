/*
 * Gathers small device jobs behind static calls that Java callers reach through @JvmStatic:
 * reading the device's ANDROID_ID, hashing text to hex, checking and opening battery and app
 * settings, and starting share and maps intents. Two flags live in AppPreferences' shared
 * preferences: the stored device id, whose presence alone isSaved tests, and the share flag that
 * prepare sets and isReady reads. Nothing here clears either key.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import java.security.MessageDigest

/**
 * Device helpers: the device id, the request-token hash, the background-run (battery
 * optimisation) state and the app's settings page, and the location share and nearby-places
 * intents.
 */
object DeviceIdProvider {
    /**
     * Preference key for the stored device id; isSaved checks only that the key exists, not its
     * value.
     */
    private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
    /**
     * Preference key of the boolean that prepare sets to true; isReady reads it with false as the
     * default, so a fresh install reads as not ready.
     */
    private const val KEY_SHARE_PREPARED = "KEY_SHARE_PREPARED"

    /**
     * Reads ANDROID_ID from secure settings; Settings.Secure.getString yields null when the
     * setting is missing, hence the nullable return. The lint check on hardware ids is silenced
     * for this read.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** MD5 of the text, as lower-case hex. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** True when the system lets the app run in the background (battery optimisation off). */
    @JvmStatic
    fun isBackgroundRunAllowed(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .isIgnoringBatteryOptimizations(context.packageName)

    /** Opens the app's own settings page, where permissions and battery use are granted. */
    @JvmStatic
    fun openSettings(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may be an application or service
        // context, and starting an activity from one of those without a new task fails.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Whether the device id has been stored (after the first friend was added). */
    @JvmStatic
    fun isSaved(activity: Activity): Boolean =
        AppPreferences.instance.preferences.contains(KEY_DEVICE_ID)

    /**
     * Writes the current ANDROID_ID under KEY_DEVICE_ID. apply() updates the in-memory preferences
     * at once and writes to disk later, so isSaved sees the key right away.
     */
    @JvmStatic
    fun save(activity: Activity) {
        AppPreferences.instance.preferences.edit().putString(KEY_DEVICE_ID, getDeviceId(activity)).apply()
    }

    /** Whether the first share of the invite link has been recorded. */
    @JvmStatic
    fun isReady(activity: Activity): Boolean =
        AppPreferences.instance.preferences.getBoolean(KEY_SHARE_PREPARED, false)

    /**
     * Marks the share as prepared; like save, it uses apply(), so isReady sees true immediately.
     */
    @JvmStatic
    fun prepare(activity: Activity) {
        AppPreferences.instance.preferences.edit().putBoolean(KEY_SHARE_PREPARED, true).apply()
    }

    /** Shares a maps link to the given position through the share sheet. */
    @JvmStatic
    fun shareLocation(activity: Activity, lat: Double?, long: Double?) {
        val text = if (lat == null || long == null) "" else "https://maps.google.com/?q=$lat,$long"
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser has no title, so the system's default heading is used. An Activity context
        // needs no new-task flag here.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens the places near the given position (or near the device) in a maps app. */
    @JvmStatic
    fun openNearbyPlaces(context: Context, lat: Double?, long: Double?) {
        // Without both coordinates, the geo URI is centred on 0,0 and carries only the query. With
        // 48.8 and 2.35 it reads geo:48.8,2.35?q=nearby places.
        val at = if (lat == null || long == null) "0,0" else "$lat,$long"
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:$at?q=nearby places"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
