/*
 * Drives the invite and profile screens by tapping through them from the launcher, and checks each
 * result both on screen and on the backend that BackendRule serves to the whole class. Every test
 * starts with home(), which launches through AppHost and steps past the guide. It then moves on
 * with tap(), which clicks a view and returns the activity host.settle() reports. A second device
 * is built over FriendService: otherUser() registers it and can link it to this device, and
 * seenBy() reads back how that device sees this one. Uploads from the app are therefore checked on
 * the server side rather than inside the app.
 */
package com.branelia.phonetracker.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.AppHost
import com.branelia.phonetracker.BackendRule
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.data.Info
import com.branelia.phonetracker.network.FriendListData
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.SecurityCodeData
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
        @ClassRule
        @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val host = AppHost(app, null)
    /**
     * Reaches the same backend as the app, since both are built by ApiClient.createRetrofit().
     */
    private val service = ApiClient.createRetrofit().create(FriendService::class.java)

    /** Location granted (the profile asks for it before anything else). */
    init {
        // Property initializers and this block run at construction, before JUnit applies the host
        // rule, so the permission is in place before any test launches the app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The app from its icon, past the guide, to the home tab. */
    private fun home(): Activity {
        val top = host.launch()
        // On a first launch the guide is on top; clicking R.id.textView51 leaves it, so the result
        // is the home activity either way.
        return if (top is GuideActivity) tap(top, R.id.textView51) else top
    }

    private fun tap(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        return host.settle()
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Another phone with the app (its code and device data uploaded); with linked, a friend of this one. */
    private fun otherUser(linked: Boolean): String {
        // The backend hands out a fresh security code for the other device; the !! calls fail the
        // test at once on an empty body or a missing code.
        val code = Gson().fromJson(service.securityCode.execute().body()!!.string(), SecurityCodeData::class.java)
            .data.securityCode!!
        service.locationUpload(json(Gson().toJson(Friend(code, 1, Info("other", 50, "", 0), null, null)))).execute()
        if (linked) {
            // The relationship runs from the other device (myCode) to this one (friendCode), so
            // this device appears in the other device's friend list; this device's code must
            // already be stored, so call this after home().
            service.relationShip(json("""{"relationship":1,"myCode":"$code","friendCode":"${AppPreferences.instance.securityCode}"}""")).execute()
        }
        return code
    }

    /** How the friend sees this device. */
    private fun seenBy(friend: String) = Gson().fromJson(
        service.friends(friend).execute().body()!!.string(), FriendListData::class.java,
    ).data.single()

    /**
     * Fixes come from the GPS provider; calling this before home() gives the app a position as
     * soon as it starts listening.
     */
    private fun simulateFix(lat: Double, lon: Double) = shadowOf(app.getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })

    @Test
    fun inviteLinkCarriesTheOwnCodeFetchedOnDemand() {
        val main = home()
        // Kept only to prove that the invite screen fetches a new code rather than reusing this
        // one.
        val firstCode = AppPreferences.instance.securityCode!!
        // Clearing the stored code is what makes the invite screen fetch a code on demand.
        AppPreferences.instance.securityCode = null
        val invite = tap(main, R.id.invite_friends)
        tap(invite, R.id.imageView7)
        // Sharing is off (as first installed): fetching the code starts no tracking.
        assertEquals(emptyList<Any>(), shadowOf(app.getSystemService(LocationManager::class.java)).locationUpdateListeners)
        val code = AppPreferences.instance.securityCode!!
        // The link is read from the clipboard, so tapping imageView7 both fetches the code and
        // copies the link.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals("https://tracker.example/$code", clip.toString())
        assertEquals(clip, invite.findViewById<TextView>(R.id.textView38).text.toString())
        assertNotEquals(firstCode, code)
        tap(invite, R.id.textView39)
        // The shared text is the share_tip string followed directly by the link, with nothing in
        // between.
        assertEquals("${invite.getString(R.string.share_tip)}$clip", shared())
    }

    @Test
    fun sharingSwitchReachesTheServerAndSurvivesARestart() {
        // The fix exists before launch, so the upload that carries the sharing state has a
        // position to send.
        simulateFix(1.0, 2.0)
        val main = home()
        val friend = otherUser(linked = true)
        var invite = tap(main, R.id.invite_friends)
        tap(invite, R.id.imageView6)
        // Each tap flips the sharing switch, and the backend reports the result as locationState:
        // the first tap gives 0 and the second gives 1.
        assertEquals(0, seenBy(friend).info!!.locationState)
        tap(invite, R.id.imageView6)
        assertEquals(1, seenBy(friend).info!!.locationState)
        tap(invite, R.id.imageView6)
        // Backing out and reopening rebuilds the screen, so the switch drawable must come from
        // stored state; after the third tap it shows icon_switch_on while the server reports 0, as
        // it did after the first tap.
        invite = tap(tap(invite, R.id.back_button), R.id.invite_friends)
        assertEquals(R.mipmap.icon_switch_on,
            shadowOf(invite.findViewById<ImageView>(R.id.imageView6).drawable).createdFromResId)
        assertEquals(0, seenBy(friend).info!!.locationState)
    }

    @Test
    fun typedLinkAddsAFriend() {
        val invite = tap(home(), R.id.invite_friends)
        val friend = otherUser(linked = false)
        // The link sits inside other words, so the code has to be picked out of free text.
        invite.findViewById<EditText>(R.id.friend_link).setText("see https://tracker.example/$friend")
        tap(tap(invite, R.id.add_friend), R.id.confirm)
        // The other device now lists exactly this one, under this device's code.
        assertEquals(AppPreferences.instance.securityCode, seenBy(friend).code)
    }

    @Test
    fun editedNameAndNumberReachTheProfile() {
        val profile = tap(home(), R.id.my_profile)
        val friend = otherUser(linked = true)
        tap(profile, R.id.btn_edit)
        profile.findViewById<EditText>(R.id.et_name).setText("Ann")
        tap(profile, R.id.btn_save)
        // Saving uploads the name; the server copy and both labels must agree, and the initial is
        // the name's first letter.
        assertEquals("Ann", seenBy(friend).profile!!.name)
        assertEquals("Ann", profile.findViewById<TextView>(R.id.name_text).text.toString())
        assertEquals("A", profile.findViewById<TextView>(R.id.tv_initial).text.toString())
        // The surrounding spaces are deliberate: the number reaches the server trimmed, with "+1-"
        // put in front.
        profile.findViewById<EditText>(R.id.number_input).setText(" 5551234567 ")
        tap(profile, R.id.submit_button)
        assertEquals("+1-5551234567", seenBy(friend).profile!!.phonenumber)
    }

    /** The text the app last handed to the share sheet. */
    private fun shared() = host.outside().last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)

    @Test
    fun profileShowsThePositionThatTheUploadSendsTogglesTrackingAndSharesTheLink() {
        // With switchOn set before launch, the app starts its location upload straight away.
        AppPreferences.instance.switchOn = true
        simulateFix(52.52, 13.39)
        val profile = tap(home(), R.id.my_profile)
        val friend = otherUser(linked = true)
        // Lets the app's pending work run after the other device is linked, before the server is
        // read.
        host.settle()
        val seen = seenBy(friend)
        // The server holds the simulated fix to within 1e-6 degrees, and the screen shows the same
        // pair as "latitude, longitude".
        assertEquals(52.52, seen.location!!.latitude, 1e-6)
        assertEquals(13.39, seen.location!!.longitude, 1e-6)
        assertEquals("52.52, 13.39", profile.findViewById<TextView>(R.id.location_text).text.toString())
        // locationState is still 0 even though switchOn was set; tapping track_switch turns it to
        // 1.
        assertEquals(0, seen.info!!.locationState)
        tap(profile, R.id.track_switch)
        assertEquals(1, seenBy(friend).info!!.locationState)

        val sheet = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } }
        // Without an activity for a plain-text ACTION_SEND the share would have no target; this
        // entry gives it one, so shared() can read the text.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), sheet)
        tap(profile, R.id.share)
        // The link ends in the code the server returned for this device, which is the device's own
        // code.
        assertEquals("Hi, I invite you to use Phone Tracker: Location Sharing, click the link: https://tracker.example/${seen.code}", shared())
    }
}
