/*
 * Application entry point that runs startup setup and posts the device's position to the server.
 * onCreate initialises shared services, publishes the instance, asks the server for a security
 * code when none is stored, starts the ad center and stamps open times in preferences.
 * uploadLocation reads that stored code as the user ID. It combines the code with battery level,
 * device ID, the sharing switch and the given location into a Friend object. The object is sent as
 * JSON through Retrofit.
 */
package com.branelia.phonetracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.BatteryManager
import app.geocode.ApiClient
import com.google.gson.Gson
import com.branelia.phonetracker.ad.manager.AdManager
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.data.Info
import com.branelia.phonetracker.data.Location
import com.branelia.phonetracker.network.FriendService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import securitycode.SecurityCodeCallback
import startup.AppInitializer
import app.util2.AppPreferences
import app.util2.DeviceIdProvider

class MainApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: MainApplication? = null
    }

    /**
     * 上传当前位置
     */
    fun uploadLocation(context: Context, location: Location? = null) {
        val preferences = AppPreferences.instance
        // Without a stored security code no upload happens; the method returns silently.
        val userId = preferences.securityCode ?: return
        // BATTERY_PROPERTY_CAPACITY reports remaining charge as a percentage from 0 to 100.
        val batteryPercent = (context.getSystemService(BATTERY_SERVICE) as BatteryManager).getIntProperty(
            BatteryManager.BATTERY_PROPERTY_CAPACITY
        )
        // Placeholder with zero coordinates, sent in place of a location when the caller passes
        // none.
        val emptyLocation = Location(
            "", "", "", "", "",
            0.0, 0.0
        )
        // Seconds since the epoch, not milliseconds; for example 1700000000123 ms becomes
        // 1700000000.
        val locTimestamp = System.currentTimeMillis() / 1000
        // The !! throws NullPointerException if the provider returns null, ending the call before
        // anything is sent.
        val androidId =
            DeviceIdProvider.getDeviceId(context)!!
        // Inverted switch, sent as 1 when the switch is off and 0 when it is on.
        val sharingOff = !preferences.switchOn
        val deviceData = Info(
            androidId,
            batteryPercent,
            "",
            if (sharingOff) 1 else 0
        )
        val friendData = Friend(
            userId,
            locTimestamp,
            deviceData,
            location ?: emptyLocation,
            null
        )
        // Gson serialises the whole Friend tree, including the nested Info and Location, as the
        // request body.
        val jsonData = Gson().toJson(friendData).toRequestBody("application/json".toMediaType())
        // A new Retrofit instance is built per call; enqueue returns at once and the outcome goes
        // to LocationUploadCallback.
        ApiClient.createRetrofit()
            .create(FriendService::class.java)
            .locationUpload(jsonData)
            .enqueue(LocationUploadCallback())
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before instance is assigned, so MainApplication.instance is still null while
        // AppInitializer.initialize executes.
        AppInitializer.initialize(this)
        instance = this

        val preferences = AppPreferences.instance
        val currentUserId = preferences.securityCode

        // Null and empty codes are both treated as missing; SecurityCodeCallback receives this
        // application to handle the reply.
        if (currentUserId.isNullOrEmpty()) {
            ApiClient.createRetrofit()
                .create(FriendService::class.java)
                .securityCode.enqueue(SecurityCodeCallback(this))
        }

        // Ad init
        AdManager.getInstance().initAdCenter(this)

        // Record the open time on every launch; the timer start is only stored once.
        val nowTime = System.currentTimeMillis()
        val pref = AppPreferences.instance

        pref.preferences
            .edit()
            .putLong("FIRST_OPEN_TIME", nowTime)
            .apply()

        val currentTime = System.currentTimeMillis()
        var firstTimerShowed = pref.preferences.getLong("FIRST_OPEN_TIME_TIMER", 0L)

        // A stored 0L is the getLong default and means the key was never written; any non-zero
        // value is left untouched.
        if (firstTimerShowed == 0L) {
            firstTimerShowed = currentTime
            pref.preferences
                .edit()
                .putLong("FIRST_OPEN_TIME_TIMER", firstTimerShowed)
                .apply()
        }
    }
}
