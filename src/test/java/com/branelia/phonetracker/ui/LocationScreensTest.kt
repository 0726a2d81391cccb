/*
 * Checks the location screens reached from the home tab: my location with its address, the GPS
 * signal detector, nearby places and the permission switches, plus the geocoder's cache. Addresses
 * come from a local HTTP server that PhotonServer starts for the whole class. The system property
 * phonetracker.photon.url points the app at that server and is restored afterwards. Positions,
 * sensors, battery and installed apps are fed in through Robolectric shadows. open() clicks and
 * waits through host.settle() for the next activity, while tap() only idles the main looper and
 * stays on the same screen; address lookups finish later, so tests poll with waitFor().
 */
package com.branelia.phonetracker.ui

import PhotonServer
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.geocode.PhotonGeocoder
import app.util2.LocationHelper
import databinding.FragmentHomeBinding
import com.branelia.phonetracker.AppHost
import com.branelia.phonetracker.BackendRule
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/** Issue 8's screens, started from the app's start, with addresses from the Photon stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocationScreensTest {
    companion object {
        /**
         * Holds the value from before the class ran, so stopPhoton() can set it back.
         */
        private val photonSetting = System.getProperty("phonetracker.photon.url")
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()

        private lateinit var photon: HttpServer

        /**
         * This is the address the geocoder reads; a test changes it mid-run to send lookups to a
         * port where nothing listens.
         */
        private fun pointAtPhoton(port: Int) = System.setProperty("phonetracker.photon.url", "http://127.0.0.1:$port")

        @BeforeClass
        @JvmStatic
        fun startPhoton() {
            // Port 0 lets the system pick a free port, which is then read back from the server's
            // address.
            photon = PhotonServer.start(0)
            pointAtPhoton(photon.address.port)
        }

        @AfterClass
        @JvmStatic
        fun stopPhoton() {
            System.setProperty("phonetracker.photon.url", photonSetting)
            // A delay of 0 stops the server without waiting for open exchanges.
            photon.stop(0)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val host = AppHost(app, null)
    /**
     * One shadow of the LocationManager serves every test, for last-known fixes, simulated fixes
     * and checks on registered listeners.
     */
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun forgetTheLastHelper() {
        // LocationHelper.instance is static and outlives a test; clearing it makes each test build
        // a helper for its own application.
        LocationHelper.instance = null
    }

    /** The app from its icon to the home tab (past the guide on a first launch). */
    private fun home(): FragmentHomeBinding {
        var top = host.launch()
        if (top is GuideActivity) top = open(top.findViewById(R.id.textView51))
        // Throws ClassCastException or NullPointerException if the top activity is not
        // MainActivity or the home fragment has no binding.
        return (top as MainActivity).homeFragment!!.binding!!
    }

    private fun open(view: View): Activity {
        view.performClick()
        return host.settle()
    }

    /**
     * The home tab's location service tile opens the menu that holds nearby places and the
     * permission switches.
     */
    private fun moreFunctions(): Activity = open(home().locationService)
    private fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // Runs whatever the click posted to the main looper, without waiting for a new activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun leave(screen: Activity) {
        screen.finish()
        // settle() lets the finish complete, so tests can then check that listeners were removed.
        host.settle()
    }

    private fun fix(lat: Double, lon: Double) = Location(LocationManager.NETWORK_PROVIDER).apply {
        // The speed 3.5 and altitude 12.0 appear unchanged on the detector screen; time is set to
        // the current clock, like a fresh reading.
        latitude = lat; longitude = lon; speed = 3.5f; altitude = 12.0; time = System.currentTimeMillis()
    }

    private fun waitFor(what: () -> Boolean) {
        // Polls every 50 ms for up to 10 s, idling the main looper each round so that posted
        // results get shown; it never fails by itself, so the assertion after it reports a
        // timeout.
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun myLocationShowsTheNearestAddressOnceAllowedAndTheFallbackWhereThereIsNone() {
        // This last-known fix is the only position the screen has at first; the address expected
        // below is the server's answer for this point.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(52.5166, 13.3779))
        val screen = open(home().myLocation)
        assertEquals(GPSLocationActivity::class.java, screen.javaClass)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.permission_view).visibility)
        grantLocation()
        screen.tap(R.id.confirm) // the popup's "allow"
        assertEquals(View.GONE, screen.findViewById<View>(R.id.permission_view).visibility)
        // After allowing, the popup's views are removed from the activity, not just hidden.
        assertEquals(null, screen.findViewById<View>(R.id.confirm))
        waitFor { screen.text(R.id.address) != "Unknown address" }
        assertEquals("Brandenburger Tor, Pariser Platz, 10117 Berlin, Germany", screen.text(R.id.address))

        // For a point the server has no address for, the screen keeps "Unknown address", while the
        // position line shows each coordinate through Double.toString.
        locations.simulateLocation(fix(0.5, -30.0)) // open sea
        host.settle()
        assertEquals("0.5, -30.0", screen.text(R.id.position))
        assertEquals("Unknown address", screen.text(R.id.address))

        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(48.8584, 2.2945))
        // Refresh reads the last-known fix again, so this new point replaces the simulated one.
        screen.tap(R.id.refresh)
        waitFor { screen.text(R.id.address) != "Unknown address" }
        assertEquals("Tour Eiffel, Avenue Anatole France 5, 75007 Paris, France", screen.text(R.id.address))
    }

    @Test
    fun theDetectorShowsWhatTheDeviceReports() {
        grantLocation()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val types = listOf(Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR)
        // Each type gets one registered sensor, keyed by type so that each event below goes to the
        // matching sensor.
        val byType = types.associateWith { ShadowSensor.newInstance(it).also(sensors::addSensor) }
        // A capacity of 77 is expected to show as "77%".
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 77)

        val screen = open(home().gpsSignalDetector)
        // No fix within 5 s: the loader gives way to the button that asks again.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.grant_permission).visibility)
        // Asking again after the timeout restarts the wait; the simulated fix that follows is the
        // first one the screen receives.
        screen.tap(R.id.grant_permission)
        locations.simulateLocation(fix(0.5, -30.0))
        // EXTRA_TEMPERATURE is in tenths of a degree and EXTRA_VOLTAGE in millivolts, so 315 and
        // 4200 become "31.5°C 4.2V" beside the USB plug type.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        mapOf(
            Sensor.TYPE_LIGHT to floatArrayOf(321.5f), Sensor.TYPE_PRESSURE to floatArrayOf(1013.25f),
            Sensor.TYPE_ACCELEROMETER to floatArrayOf(-1.2f, 0.5f, 9.81f), Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf(30f, 40f, 0f),
            Sensor.TYPE_ROTATION_VECTOR to floatArrayOf(0f, 0f, 0.4f),
        ).forEach { (type, values) -> sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(byType[type], values).build()) }
        // The address is filled last, once the reverse lookup returns; an empty string means it
        // has not arrived yet.
        waitFor { screen.text(R.id.address).isNotEmpty() }

        val shown = listOf(R.id.latitude, R.id.longitude, R.id.speed, R.id.altitude, R.id.address, R.id.battery_level, R.id.battery_ac,
            R.id.brightness, R.id.pressure, R.id.pitch_roll, R.id.acceleration, R.id.magnitude, R.id.tesla_text, R.id.rotation).map { screen.text(it) }
        // The magnetic field (30, 40, 0) µT has a length of 50.0, which is 5.0E-5 in tesla; here
        // the open-sea point gives "No address found", unlike "Unknown address" on the my-location
        // screen.
        assertEquals(listOf("0.5", "-30.0", "3.5", "12.0", "No address found", "77%", "USB (31.5°C 4.2V)",
            "321.5", "1013.25", "U05 R12", "9.89", "50.0", "5.0E-5", "312°"), shown)

        // The fix kept the updates on; leaving the screen ends them.
        leave(screen)
        // Matching by name prefix also catches nested and anonymous listener classes of
        // GPSSignalDetector.
        assertTrue(locations.locationUpdateListeners.none { it.javaClass.name.startsWith(GPSSignalDetector::class.java.name) })
    }

    @Test
    fun withoutPermissionTheDetectorAsksAndShowsNoReading() {
        val screen = open(home().gpsSignalDetector)
        // Without permission, the reading fields show the prompt instead of a value.
        assertEquals("Location permission required", screen.text(R.id.latitude))
        grantLocation()
        // The permission popup is a dialog rather than part of the activity's views, so its
        // confirm button is found through ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once permission is granted, the screen waits for a fix and shows the loader.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun nearbyPlacesGoToAMapsAppAndShareMyPosition() {
        grantLocation()
        val nearby = open(moreFunctions().findViewById(R.id.textView53))
        assertEquals(NearByPlaceActivity::class.java, nearby.javaClass)
        nearby.tap(R.id.traffic_finder)
        // No app handles a geo intent yet, so the screen shows a toast instead of starting an
        // activity.
        assertEquals("No map application found", ShadowToast.getTextOfLatestToast())

        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        // Registering a maps activity for ACTION_VIEW with the geo scheme makes the search
        // resolvable; the search intent is then pinned to that package.
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo")
        })
        // The position shared below is this simulated fix.
        locations.simulateLocation(fix(52.5, 13.4))
        nearby.tap(R.id.bar)
        nearby.tap(R.id.share_location)
        host.settle()
        // single() requires exactly one search and exactly one chooser among the intents
        // host.outside() has recorded.
        val search = host.outside().single { it.action == Intent.ACTION_VIEW }
        val share = host.outside().single { it.action == Intent.ACTION_CHOOSER }
        assertEquals("geo:0,0?q=nearby+bars", search.dataString)
        assertEquals(maps.packageName, search.`package`)
        assertEquals("https://maps.google.com/?q=52.5,13.4",
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        leave(nearby)
        // The screen's listener must be removed from the LocationManager once the screen finishes.
        assertFalse((nearby as NearByPlaceActivity).locationListener in locations.locationUpdateListeners)
    }

    @Test
    fun permissionSwitchesFollowTheDeviceAndLeadToSettings() {
        val menu = moreFunctions()
        var screen = open(menu.findViewById(R.id.textView54))
        fun switch(id: Int) = shadowOf(screen.findViewById<ImageView>(id).drawable).createdFromResId
        // Both switches start off, since nothing has been granted.
        assertEquals(listOf(R.mipmap.icon_switch_off, R.mipmap.icon_switch_off), listOf(switch(R.id.imageView12), switch(R.id.imageView13)))

        screen.tap(R.id.imageView13)
        host.settle()
        // Tapping the second switch opens the app's details page in the system settings rather
        // than asking on the spot.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", host.outside().last().action)

        grantLocation()
        screen.tap(R.id.imageView12)
        // Once location is granted, the first switch turns on and starts UploadService.
        assertEquals(R.mipmap.icon_switch_on, switch(R.id.imageView12))
        assertEquals("com.branelia.phonetracker.service.UploadService", shadowOf(app).allStartedServices.last().component!!.className)

        // Reopening the screen reads the battery-optimization state again, so the second switch
        // follows the device setting.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        screen.tap(R.id.back_button)
        host.settle()
        // menu is still open under the finished screen, so its tile can be clicked again.
        screen = open(menu.findViewById(R.id.textView54))
        assertEquals(R.mipmap.icon_switch_on, switch(R.id.imageView13))
    }

    @Test
    fun theGeocoderAnswersANearbyPositionFromItsCache() {
        val geocoder = PhotonGeocoder()
        // The arguments are given longitude first; this first lookup reaches the server and fills
        // the cache.
        val first = geocoder.reverseGeocode(2.2945, 48.8584)!!
        // Nothing listens on port 9, so any request from here on fails.
        pointAtPhoton(9) // nobody listens
        try {
            // assertSame proves the cached object comes back without a request: 0.0005° of
            // longitude and 0.0002° of latitude near 48.86° N come to about 40 m.
            assertSame(first, geocoder.reverseGeocode(2.2950, 48.8586)) // 40 m away
            // 0.01° of latitude is about 1.1 km, beyond the cache's reach, so a request is made,
            // fails and gives null.
            assertNull(geocoder.reverseGeocode(2.2945, 48.8684)) // 1.1 km away: asks the server
        } finally {
            // Restores the server's port so that later tests in the class still get addresses.
            pointAtPhoton(photon.address.port)
        }
    }
}
