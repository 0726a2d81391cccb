package com.branelia.phonetracker.ui

import BackendServer
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.AppHost
import com.branelia.phonetracker.network.FriendListData
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.SecurityCodeData
import com.branelia.phonetracker.service.UploadService
import com.branelia.phonetracker.ui.profile.ProfileActivity
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/** Invite, profile and the upload service, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class InviteProfileTest {

    companion object {
        private lateinit var server: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("phonetracker.api.url", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("phonetracker.api.url")
            server.stop(0)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val host = AppHost(app, null)
    private val service = ApiClient.createRetrofit().create(FriendService::class.java)

    /** The device: an ANDROID_ID, and location granted (the profile asks for it before anything else). */
    init {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Starts the app, which fetches its own code, and links a new user of the backend to it. */
    private fun startWithFriend(): Pair<String, String> {
        host.launch()
        val friend = Gson().fromJson(service.securityCode.execute().body()!!.string(), SecurityCodeData::class.java)
            .data.securityCode!!
        val me = AppPreferences.instance.securityCode!!
        service.relationShip("""{"relationship":1,"myCode":"$friend","friendCode":"$me"}"""
            .toRequestBody("application/json".toMediaType())).execute()
        return me to friend
    }

    private fun open(type: Class<out Activity>): Activity = host.start(Intent(app, type))

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        host.settle()
    }

    /** How the friend sees this device. */
    private fun seenBy(friend: String) = Gson().fromJson(
        service.friends(friend).execute().body()!!.string(), FriendListData::class.java,
    ).data.single()

    /** Runs the upload service as the system would, once the app has asked for it. */
    private fun runUploadService() {
        val intent = shadowOf(app).nextStartedService
        assertEquals(UploadService::class.java.name, intent.component!!.className)
        Robolectric.buildService(UploadService::class.java, intent).create().startCommand(0, 1)
        host.settle()
    }

    @Test
    fun inviteLinkCarriesTheOwnCodeFetchedOnDemand() {
        host.launch()
        val firstCode = AppPreferences.instance.securityCode!!
        AppPreferences.instance.securityCode = null
        val invite = open(InviteYourFriendsActivity::class.java)
        click(invite, R.id.imageView7)
        val code = AppPreferences.instance.securityCode!!
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals("https://tracker.example/$code", clip.toString())
        assertEquals(clip, invite.findViewById<TextView>(R.id.textView38).text.toString())
        assertNotEquals(firstCode, code)
    }

    @Test
    fun sharingSwitchReachesTheServerAndSurvivesARestart() {
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.0; longitude = 2.0 })
        val (_, friend) = startWithFriend()
        var invite = open(InviteYourFriendsActivity::class.java)
        click(invite, R.id.imageView6)
        runUploadService()
        assertEquals(0, seenBy(friend).info!!.locationState)
        click(invite, R.id.imageView6)
        assertEquals(1, seenBy(friend).info!!.locationState)
        click(invite, R.id.imageView6)
        invite.finish()
        host.settle()
        invite = open(InviteYourFriendsActivity::class.java)
        assertEquals(R.mipmap.icon_switch_on,
            shadowOf(invite.findViewById<ImageView>(R.id.imageView6).drawable).createdFromResId)
        assertEquals(0, seenBy(friend).info!!.locationState)
    }

    @Test
    fun typedLinkAddsAFriend() {
        host.launch()
        val friend = Gson().fromJson(service.securityCode.execute().body()!!.string(), SecurityCodeData::class.java)
            .data.securityCode!!
        val invite = open(InviteYourFriendsActivity::class.java)
        invite.findViewById<EditText>(R.id.friend_link).setText("see https://tracker.example/$friend")
        click(invite, R.id.add_friend)
        click(invite, R.id.confirm)
        assertEquals(AppPreferences.instance.securityCode, seenBy(friend).code)
    }

    @Test
    fun editedNameReachesTheProfile() {
        val (_, friend) = startWithFriend()
        val profile = open(ProfileActivity::class.java)
        val name = profile.findViewById<TextView>(R.id.name_text)
        val x = name.width - 1f
        name.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1f, 0))
        profile.findViewById<EditText>(R.id.name).setText("Ann")
        click(profile, R.id.confirm)
        assertEquals("Ann", seenBy(friend).profile!!.name)
        assertEquals("A", profile.findViewById<TextView>(R.id.tv_initial).text.toString())
    }

    @Test
    fun uploadShowsAsTheFriendsLastLocation() {
        AppPreferences.instance.switchOn = true
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.39 })
        val (_, friend) = startWithFriend()
        open(ProfileActivity::class.java)
        runUploadService()
        val seen = seenBy(friend).location!!
        assertEquals(52.52, seen.latitude, 1e-6)
        assertEquals(13.39, seen.longitude, 1e-6)
    }
}
