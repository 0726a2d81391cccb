/*
 * Shows a live readout of location, battery and motion, light, pressure, magnetic and rotation
 * sensors on one screen. onCreate sets up the layout, an optional native ad and the sensor
 * handles, then either shows a location-confirm popup or starts location updates. onResume, only
 * with a location permission, reads the battery level, registers a battery receiver and every
 * sensor found, and onPause removes both. Location comes from the GPS provider (when enabled) and
 * the network provider through one listener, under a five-second timeout that a fix cancels; each
 * changed fix starts GpsSignalTask on a new thread. Permission requests, their results and the
 * return from app settings all lead back to startLocationUpdates, which checks the permission
 * again each time.
 */
package com.branelia.phonetracker.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.listeners.GpsSignalTask
import app.listeners.SignalAdListener
import app.listeners.SignalConfirmListener
import com.lxj.xpopup.core.PopupInfo
import app.util2.AppPreferences
import binding.ActivityGpsSignalDetectorBinding
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop
import com.branelia.phonetracker.ui.dialog.LocationPermissionPop
import com.vt.lib.adcenter.AdCenterManager
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt
import tasks.TaskRunnable
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/**
 * Registers itself as the SensorEventListener for every sensor it finds, so onSensorChanged tells
 * the events apart by sensor type.
 */
class GPSSignalDetector : AppCompatActivity(), SensorEventListener {
    /**
     * Set in onCreate before any receiver, listener or launcher callback that writes to it can be
     * registered or fired.
     */
    lateinit var binding: ActivityGpsSignalDetectorBinding

    private lateinit var sensorManager: SensorManager
    private lateinit var permissionPop: LocationPermissionPop
    /**
     * Each sensor stays null when the device has none of that type; onResume then writes a
     * not-found text into its row instead of registering it.
     */
    private var lightSensor: Sensor? = null
    private var pressureSensor: Sensor? = null
    private var magneticSensor: Sensor? = null
    private var accelerometer: Sensor? = null
    private lateinit var locationManager: LocationManager
    /**
     * Coordinates of the last fix that started a GpsSignalTask; a fix equal to them in both values
     * starts no new task.
     */
    private var lastLatitude = 0.0
    private var lastLongitude = 0.0

    private var rotationSensor: Sensor? = null
    /**
     * Accelerometer state kept between events: the magnitudes of the last two readings and a
     * running sum of their differences that decays by 0.9 per event.
     */
    private var smoothedAcceleration: Float = 0f
    private var currentAcceleration: Float = 0f
    private var previousAcceleration: Float = 0f


    /**
     * Both launchers are registered while the activity is constructed, as the Activity Result API
     * requires registration before the activity is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
            handlePermissionResult(this, result)
        }
    /**
     * The result is ignored: coming back from the app settings screen just reruns
     * startLocationUpdates, which rechecks the permission itself.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            startLocationUpdates()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window draw behind a transparent status bar, so the layout's own background
        // shows there.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityGpsSignalDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get navigation bar height
        val resources: Resources = resources
        // Looks the navigation bar height up by resource name; where the platform has no such
        // dimension the id is 0 and no bottom padding is added.
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight: Int = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }

        // Apply padding to the bottom of the root layout
        binding.root.setPadding(0, 0, 0, navigationBarHeight)
        binding.include.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.include.title.text = getString(R.string.gps_signal_detector)

        // The native ad is only requested when ads are enabled in preferences; it loads into
        // adLayout and reports through SignalAdListener.
        if (AppPreferences.instance.isAdsEnabled()) {
            AdCenterManager.getInstance().setActivityForAds(this@GPSSignalDetector)
            AdCenterManager.getInstance()
                .loadNativeAdWithCallback(
                    AdPlaceType.GPS_SIGNAL.type,
                    binding.adLayout,
                    SignalAdListener(this)
                )
        }
        // The popup is shown only when neither fine nor coarse location is granted; either one
        // alone is enough to go straight to location updates.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            val options = PopupInfo()
            options.isViewMode = false
            LocationConfirmPop(this, SignalConfirmListener(this)).apply {
                this.popupInfo = options
            }.show()
        } else {
            startLocationUpdates()
        }
        // Runs on both branches; without permission it fills every row with the permission text
        // and hides the loading indicator.
        startLocationUpdates()
        // The grant button starts the system permission request; its answer arrives in
        // handlePermissionResult.
        binding.grantPermission.setOnClickListener {
            requestLocationPermissions()
        }

        // Initialize Sensor Manager
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        // Get Sensors
        lightSensor =
            sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) // Light Sensor (Brightness)
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) // Pressure Sensor
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) // Acceleration
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    }

    /**
     * unregisterReceiver throws if the receiver was never registered, which happens when onResume
     * ran without location permission. The catch absorbs that. onResume registers both again.
     */
    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(batteryReceiver)
            // Sensors are registered in the same granted branch of onResume as the receiver, so
            // when unregisterReceiver throws there are no sensor registrations left to remove.
            sensorManager.unregisterListener(this@GPSSignalDetector)
        } catch (e: Exception) {

        }

    }

    /** The location updates, which a fix keeps from the timeout's removal, end with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        // locationManager is only assigned in startLocationUpdates past its permission check;
        // without permission it was never set and there is nothing to remove.
        if (::locationManager.isInitialized) locationManager.removeUpdates(locationListener)
    }

    override fun onResume() {
        super.onResume()

        // Without permission nothing is registered, so the sensor and battery rows keep the
        // permission text startLocationUpdates wrote.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,

                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e("TAG", "PERMISSION DENIED")

        } else {
            Log.e("TAG", "PERMISSION GRANTED")

            val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
            // A percentage, so a capacity of 87 shows as "87%".
            val batteryLevel: Int = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            binding.batteryLevel.text = "$batteryLevel%"

            val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state at once instead of waiting for the next change.
            registerReceiver(batteryReceiver, batteryFilter)
            if (lightSensor == null) {
                binding.brightness.text = getString(R.string.sensor_not_found)// Check if sensor is available
            } else {
                sensorManager.registerListener(
                    this@GPSSignalDetector,
                    lightSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            if (accelerometer == null) {
                binding.acceleration.text = getString(R.string.sensor_not_found)
            } else {
                sensorManager.registerListener(
                    this@GPSSignalDetector,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            if (pressureSensor == null) {
                binding.pressure.text = getString(R.string.sensor_not_found)
            } else {
                sensorManager.registerListener(
                    this@GPSSignalDetector,
                    pressureSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            if (magneticSensor == null) {
                binding.magnitude.text = getString(R.string.sensor_not_found)
            } else {
                sensorManager.registerListener(
                    this@GPSSignalDetector,
                    magneticSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            if (rotationSensor == null) {
                binding.rotation.text = "Sensor nor found"
            } else {
                sensorManager.registerListener(
                    this@GPSSignalDetector,
                    rotationSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
        }
    }


    /**
     * EXTRA_TEMPERATURE is in tenths of a degree Celsius and EXTRA_VOLTAGE is in millivolts. For
     * example, 315 and 4200 show as "31.5°C 4.2V". A null intent or missing extras show 0.0. The
     * power source (EXTRA_PLUGGED) leads: AC, USB, Wireless, or Unplugged.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val chargingSource = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val temperatureRaw = intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
            val voltageRaw = intent?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0

            val voltage = voltageRaw / 1000.0 // Convert mV to Volts
            val temperature = temperatureRaw / 10.0 // Convert to °C

            val source = when (chargingSource) {
                BatteryManager.BATTERY_PLUGGED_AC -> "AC"
                BatteryManager.BATTERY_PLUGGED_USB -> "USB"
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> "Wireless"
                else -> "Unplugged"
            }
            binding.batteryAc.text = "$source (${temperature}${'\u00B0'}C ${voltage}V)" // Set to TextView
        }
    }


    /**
     * Each event updates only the row of its own sensor type; the light and pressure rows show the
     * raw first value as is.
     */
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_LIGHT -> {
                val lightValue = event.values[0]
                binding.brightness.text = lightValue.toString()
            }

            Sensor.TYPE_PRESSURE -> {
                val pressureValue = event.values[0]
                binding.pressure.text = pressureValue.toString()
            }

            Sensor.TYPE_ACCELEROMETER -> {
                val x = event.values[0]
                val y = event.values[1]
                // Tilt per axis scaled by 10 and truncated: for x = 0.35 and y = -1.27, pitch is
                // -12 and roll is 3, so the row reads "D12 L03" (negative pitch is D, positive
                // roll is L, a one-character value gets a leading zero).
                val pitch = (y * 10).toInt()
                val roll = (x * 10).toInt()
                val finalPitch = if (pitch == 0) {
                    "0"
                } else if (pitch < 0) {
                    "D"
                } else {
                    "U"
                }
                val finalRoll = if (roll == 0) {
                    "0"
                } else if (roll > 0) {
                    "L"
                } else {
                    "R"
                }
                val pitchFinal = if (pitch.toString().length < 2) {
                    "0${kotlin.math.abs(pitch)}"
                } else {
                    "${kotlin.math.abs(pitch)}"
                }
                val rollFinal = if (roll.toString().length < 2) {
                    "0${kotlin.math.abs(roll)}"
                } else {
                    "${kotlin.math.abs(roll)}"
                }
                binding.pitchRoll.text = "$finalPitch$pitchFinal $finalRoll$rollFinal"
                // Calculate the change in acceleration
                val ax = event.values[0]
                val ay = event.values[1]
                val az = event.values[2]

                // Calculate acceleration magnitude
                previousAcceleration = currentAcceleration
                // Magnitude of the full acceleration vector, gravity included, so a phone lying
                // still reads about 9.81.
                currentAcceleration = sqrt((ax * ax + ay * ay + az * az).toDouble()).toFloat()

                // Calculate the change in acceleration
                val deltaAcceleration = currentAcceleration - previousAcceleration

                // Apply smoothing
                smoothedAcceleration = 0.9f * smoothedAcceleration + deltaAcceleration

                // Update UI (we now observe the smoothed value), truncated to two decimals
                val truncatedAcceleration = (smoothedAcceleration * 100).toInt()

                // Update UI with the truncated value
                binding.acceleration.text =
                    "${kotlin.math.abs(truncatedAcceleration / 100.0)}"
            }

            Sensor.TYPE_MAGNETIC_FIELD -> {  // Checking for magnetic field sensor
                // Fetching the sensor values
                val x = event.values[0].toDouble()
                val y = event.values[1]
                val z = event.values[2]

                // Field strength as the length of the vector; for 30, 40 and 0 it is 50.0, and in
                // tesla 5.0E-5.
                val magneticField = Math.sqrt(
                    (x * x + y * y + z * z).toDouble()
                )  // Calculating the magnetic field magnitude
                // Truncates, not rounds, to two decimals: 47.789 shows as 47.78.
                val roundedMagneticField = (magneticField * 100).toInt() / 100.0


                // Run this on the main thread to update the UI
                runOnUiThread(Runnable {
                    binding.magnitude.text =
                        roundedMagneticField.toString() // Updating the UI
                })
                // The same field in tesla (1 µT = 1e-6 T), shown by TaskRunnable's app branch.
                val tesla = Ref.DoubleRef()
                tesla.element = magneticField / 1_000_000
                runOnUiThread(TaskRunnable(this, tesla, TESLA_TEXT))
            }

            Sensor.TYPE_ROTATION_VECTOR -> {
                val rotationMatrix = FloatArray(9)
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // getOrientation gives the azimuth in radians from -π to π; after conversion,
                // negatives are shifted so -90° shows as 270°, giving 0 to 359 degrees.
                var azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                if (azimuth < 0) {
                    azimuth += 360
                }
                binding.rotation.text = "${azimuth.toInt()}${'\u00B0'}"
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /** Asks the providers for a fix again, as the first start did. */
    fun refreshSignal() {
        startLocationUpdates()
    }

    /** The address lookup found nothing for the fix: its reason stands in the address row. */
    fun showSignalError(error: String) {
        binding.address.text = error
    }

    companion object {
        /** TaskRunnable's kinds 0, 2 and 8 are library tasks; any other one writes teslaText. */
        private const val TESLA_TEXT = 15
    }

    /**
     * Background location is asked for only on API 29 exactly; every other level asks for fine and
     * coarse alone.
     */
    fun requestLocationPermissions() {
        val permissions = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        permissionLauncher.launch(permissions)
    }

    private fun handlePermissionResult(
        activity: GPSSignalDetector,
        result: Map<String, Boolean>
    ) {
        // Map.getOrDefault exists only from API 24, so older devices read the granted state
        // through checkSelfPermission instead of the result map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            when {
                // Fine wins over coarse, but either one starts updates; only a denial of both
                // opens the settings dialog.
                result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    activity.startLocationUpdates()
                }

                result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    activity.startLocationUpdates()
                }

                else -> {
                    activity.showPermissionDialog()
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                activity.startLocationUpdates()
            } else {
                activity.showPermissionDialog()
            }
        }
    }

    private fun startLocationUpdates() {
        // Same check as onCreate: updates need fine or coarse location, and with neither the
        // method only writes the permission text into every row.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            binding.latitude.text = getString(R.string.permission_require)
            binding.longitude.text = getString(R.string.permission_require)
            binding.address.text = getString(R.string.permission_require)
            binding.pitchRoll.text = getString(R.string.permission_require)
            binding.speed.text = getString(R.string.permission_require)
            binding.magnitude.text = getString(R.string.permission_require)
            binding.rotation.text = getString(R.string.permission_require)
            binding.altitude.text = getString(R.string.permission_require)
            binding.batteryLevel.text = getString(R.string.permission_require)
            binding.brightness.text = getString(R.string.permission_require)
            binding.pressure.text = getString(R.string.permission_require)
            binding.acceleration.text = getString(R.string.permission_require)
            binding.loading.visibility = View.GONE
            return
        }
        // The loading indicator stays until a fix arrives or the timeout hides it; the grant
        // button reappears only through the timeout.
        binding.loading.visibility = View.VISIBLE
        binding.grantPermission.visibility = View.GONE
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is requested only while its provider is on; the network provider is always
        // requested, both with no time limit and an 8 m minimum distance.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Request location updates if GPS provider is enabled
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0L,    // Minimum time between updates (milliseconds)
                8f, // Minimum distance between updates (meters)
                locationListener
            )
        }
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0L,    // Minimum time between updates (milliseconds)
            8f, // Minimum distance between updates (meters)
            locationListener
        )
        // Each call posts another five-second timeout; the first fix removes every pending copy at
        // once.
        handler.postDelayed(timeoutTask, locationTimeoutMs)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val locationTimeoutMs: Long = 5000
    @SuppressLint("MissingPermission")
    private val timeoutTask = Runnable {
        binding.loading.visibility = View.GONE
        binding.grantPermission.visibility = View.VISIBLE
        // locationManager is always assigned here, as the task is only posted after
        // startLocationUpdates has set it.
        locationManager.removeUpdates(locationListener)
    }

    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            try {
                // removeCallbacks drops every pending copy of the timeout, so a fix keeps updates
                // running until onDestroy removes them.
                handler.removeCallbacks(timeoutTask)
            } catch (e: Exception) {
            }
            // Handle the new location here
            binding.latitude.text = location.latitude.toString()
            binding.longitude.text = location.longitude.toString()
            binding.speed.text = location.speed.toString()

            binding.altitude.text = location.altitude.toString()


            Log.e("Update", lastLatitude.toString().plus(", ").plus(lastLongitude))
            Log.e("Update", location.longitude.toString().plus(", ").plus(location.longitude))
            // Only a changed position starts a new background GpsSignalTask; repeated fixes at the
            // same spot still refresh the rows but start no task.
            if (lastLatitude != location.latitude || lastLongitude != location.longitude) {
                lastLatitude = location.latitude
                lastLongitude = location.longitude
                Thread(GpsSignalTask(this@GPSSignalDetector, location.latitude, location.longitude)).start()

            }
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Log.i("GPSLocation", "onStatusChanged: ")
        }

        override fun onProviderEnabled(provider: String) {
            Log.i("GPSLocation", "onProviderEnabled: ")
        }

        override fun onProviderDisabled(provider: String) {
            Log.i("GPSLocation", "onProviderDisabled: ")
        }
    }

    private fun showPermissionDialog() {
        val options = PopupInfo()
        options.isViewMode = false
        options.isBlurEnabled = false
        // A new popup is built on each denial; confirming sends the user to this app's details
        // page in system settings, cancelling does nothing.
        permissionPop = LocationPermissionPop(this, object : LocationPermissionPop.LocationPermissionListener {
            override fun onConfirm() {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts(
                            "package",
                            this@GPSSignalDetector.packageName, null
                        )
                    }
                // Launched through settingsLauncher so that returning from settings runs
                // startLocationUpdates again.
                settingsLauncher.launch(intent)
            }

            override fun onCancel() {

            }
        }).apply {
            popupInfo = options
            show()
        }


    }
}
