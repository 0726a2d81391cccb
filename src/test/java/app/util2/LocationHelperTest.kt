package app.util2

import PhotonServer
import android.app.Application
import app.geocode.PhotonGeocoder
import com.branelia.phonetracker.data.LocationResult
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Addresses of positions, answered by the Photon stand-in of stubs/photon (Robolectric's Geocoder finds none). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHelperTest {

    companion object {
        private val photonSetting = System.getProperty("phonetracker.photon.url")
        private lateinit var server: HttpServer

        private fun pointAtServer() =
            System.setProperty("phonetracker.photon.url", "http://127.0.0.1:${server.address.port}")

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = PhotonServer.start(0)
            pointAtServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.setProperty("phonetracker.photon.url", photonSetting)
            server.stop(0)
        }
    }

    /** What a screen's LocationCallback hears, in order. */
    private class Heard : LocationHelper.LocationCallback {
        val calls = LinkedBlockingQueue<Any>()
        override fun onLocationResult(result: LocationResult?) { calls.add(result!!) }
        override fun onResult(address: String) { calls.add(address) }
        override fun onLocationError(error: String) { calls.add("error: $error") }
        fun next(): Any? = calls.poll(10, TimeUnit.SECONDS)
    }

    /** As the GPS screens ask: through the shared helper, made by the first of them. */
    private fun lookUp(lat: Double, lon: Double): Heard {
        if (LocationHelper.instance == null) LocationHelper.instance = LocationHelper(RuntimeEnvironment.getApplication())
        return Heard().also { LocationHelper.instance.logSignal(lat, lon, it) }
    }

    @Test
    fun aKnownPositionGetsTheNearestAddress() {
        val heard = lookUp(52.5166, 13.3779) // 40 m from the Brandenburger Tor, 230 m from the Reichstag
        val result = heard.next() as LocationResult
        assertEquals("Brandenburger Tor, Pariser Platz, 10117 Berlin, Germany", result.address)
        assertEquals("DE", result.countryCode)
        assertEquals(52.516275, result.latitude, 1e-6)
        assertEquals(result.address, heard.next())
    }

    @Test
    fun noAddressReachesTheErrorPath() {
        val heard = lookUp(0.5, -30.0) // open sea
        assertEquals("error: No address found", heard.next())
        assertNull(heard.calls.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun theCacheAnswersANearbyLookupWithoutTheServer() {
        val geocoder = PhotonGeocoder()
        val first = geocoder.reverseGeocode(2.2945, 48.8584)
        System.setProperty("phonetracker.photon.url", "http://127.0.0.1:1") // nobody listens
        try {
            assertSame(first, geocoder.reverseGeocode(2.2950, 48.8586)) // 40 m away
            assertNull(geocoder.reverseGeocode(2.2945, 48.8684)) // 1.1 km away: asks the server
        } finally {
            pointAtServer()
        }
    }
}
