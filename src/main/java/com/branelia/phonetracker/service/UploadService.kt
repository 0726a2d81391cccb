/*
 * Runs as a started service that keeps the newest fix from the GPS and network providers in
 * lastLocation and pushes it, with a looked-up address, through MainApplication.uploadLocation.
 * onCreate seeds lastLocation from a cached fix, registers for updates and starts the periodic
 * timer. Every onStartCommand uploads at once, and onDestroy cancels both the timer and the
 * updates. The location listener and the timer thread both touch lastLocation, hence its volatile
 * mark.
 */
package com.branelia.phonetracker.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import app.util2.LocationHelper
import com.branelia.phonetracker.MainApplication
import com.branelia.phonetracker.data.Location
import com.branelia.phonetracker.data.LocationResult
import java.util.Timer
import kotlin.concurrent.timerTask

/**
 * Uploads the device's location and battery (MainApplication.uploadLocation) while location
 * sharing runs: at each start, at the first fix, and then every UPLOAD_PERIOD, the friends list's
 * refresh period. Started only with location permission; stopped when sharing is switched off.
 */
class UploadService : Service() {
    private lateinit var locationManager: LocationManager
    @Volatile private var lastLocation: android.location.Location? = null
    private val timer = Timer()
    private val locationListener = LocationListener { location ->
        val first = lastLocation == null
        lastLocation = location
        // Only the first fix triggers an upload here. Later fixes just replace lastLocation and
        // wait for the next timer tick.
        if (first) upload()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // A disabled provider is skipped entirely. With both off, nothing is seeded or requested,
        // and every upload returns early while lastLocation stays null.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (locationManager.isProviderEnabled(provider)) {
                // GPS is tried first; the network's cached fix is used only when GPS had none.
                lastLocation = lastLocation ?: locationManager.getLastKnownLocation(provider)
                // Updates are requested no more often than UPLOAD_PERIOD (300000 ms), and only
                // after at least 8 metres of movement.
                locationManager.requestLocationUpdates(provider, UPLOAD_PERIOD, 8f, locationListener)
            }
        }
        // The first tick comes after one full period, because onStartCommand has already uploaded
        // at start.
        timer.schedule(timerTask { upload() }, UPLOAD_PERIOD, UPLOAD_PERIOD)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        upload()
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, which this method never reads.
        return START_STICKY
    }

    override fun onDestroy() {
        timer.cancel()
        locationManager.removeUpdates(locationListener)
        super.onDestroy()
    }

    /** Uploads the latest fix with its address; without a fix yet, the first one uploads. */
    private fun upload() {
        val fix = lastLocation ?: return
        LocationHelper(this).findAddress(fix.latitude, fix.longitude, object : LocationHelper.LocationCallback {
            override fun onLocationResult(result: LocationResult?) {
                // Uses fix, captured when upload began, so the coordinates sent match the
                // looked-up address even if lastLocation has moved on since.
                MainApplication.instance!!.uploadLocation(
                    this@UploadService,
                    Location(
                        result?.country ?: "", result?.city ?: "", result?.region ?: "",
                        result?.address ?: "", result?.postCode ?: "", fix.longitude, fix.latitude,
                    ),
                )
            }

            // A failed lookup still uploads the coordinates, with every address field empty.
            override fun onLocationError(error: String) = onLocationResult(null)
        })
    }

    companion object {
        /**
         * 5 * 60 * 1000 = 300000 ms, used both as the timer period and as the providers' minimum
         * update interval.
         */
        const val UPLOAD_PERIOD = 5 * 60 * 1000L
    }
}
