/*
 * Walks the phone-number tile from the home tab: a number is typed for the United Kingdom and
 * submitted. The details screen then either adds a registered owner as a friend or offers to
 * invite the number by SMS or through the share sheet. lookUp() holds the shared path and returns
 * the screen reached after submitting. click() returns the activity host.settle() reports, so a
 * refused number leaves the same screen on top. Known numbers are set up beforehand through
 * FriendService on the backend from BackendRule, and outcomes are read back from the same service.
 */
package com.branelia.phonetracker.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.AppHost
import com.branelia.phonetracker.BackendRule
import com.branelia.phonetracker.data.Country
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.data.Info
import com.branelia.phonetracker.network.FriendListData
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.SecurityCodeData
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/** Phone-number location: look a number up, then track or invite it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PhoneNumberLocationTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendRule()

    }

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val host = AppHost(app, null)
    private val service = ApiClient.createRetrofit().create(FriendService::class.java)

    private fun click(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        return host.settle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Starts the app (past the guide), opens the phone-number tile and asks for a UK number. */
    private fun lookUp(number: String): Activity {
        var top = host.launch()
        if (top is GuideActivity) top = click(top, R.id.textView51)
        val screen = click(top, R.id.phone_number_location)
        val spinner = screen.findViewById<Spinner>(R.id.spinner)
        // Picks the spinner entry whose Country.locale is "GB"; first() throws if the list has no
        // such entry.
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as Country).locale == "GB" })
        screen.findViewById<EditText>(R.id.phone_input).setText(number)
        return click(screen, R.id.textView9)
    }

    @Test
    fun validNumberShowsItsRegionAndCarrier() {
        val details = lookUp("07400 123456")
        // The national leading 0 is dropped in the international form, and the region and carrier
        // come from the number itself.
        assertEquals("+44 7400 123456", text(details, R.id.mobile))
        assertEquals("United Kingdom", text(details, R.id.country))
        assertEquals("Three", text(details, R.id.network))
    }

    @Test
    fun emptyOrInvalidNumberIsRefused() {
        // A blank input is refused with a toast before any lookup takes place.
        val screen = lookUp(" ")
        assertEquals("Please enter the phone number", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.phone_input).setText("7700 900123")
        // A number of the right length can still be refused; the same activity staying on top
        // shows that no new screen opened.
        assertEquals(screen, click(screen, R.id.textView9))
        assertEquals("Please enter the correct phone number", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun numberTheServerKnowsIsAddedAsAFriend() {
        val friend = Gson().fromJson(service.securityCode.execute().body()!!.string(), SecurityCodeData::class.java)
            .data.securityCode!!
        val json = "application/json".toMediaType()
        // Another phone with the app: its device data and its profile with the number uploaded.
        service.locationUpload(Gson().toJson(Friend(friend, 1, Info("other", 50, "", 0), null, null)).toRequestBody(json)).execute()
        // The profile stores the number in "+44-" form, while the lookup below types it without
        // the leading 0; the two must still match on the server.
        service.profileUpload("""{"code":"$friend","name":"Ann","phonenumber":"+44-7400123456"}""".toRequestBody(json)).execute()
        // track shows the matching owner's profile name before anything is added.
        val details = click(lookUp("7400123456"), R.id.track)
        assertEquals("Ann", text(details, R.id.name))
        click(details, R.id.confirm)
        assertEquals("This friend has been added successfully", ShadowToast.getTextOfLatestToast())
        val friends = Gson().fromJson(service.friends(friend).execute().body()!!.string(), FriendListData::class.java)
        // The other device's friend list holds exactly this device, which proves the link was
        // made.
        assertEquals(AppPreferences.instance.securityCode, friends.data.single().code)
    }

    @Test
    fun unknownNumberIsInvitedBySmsOrShare() {
        // For a number with no owner, confirming opens the invite options instead of adding a
        // friend.
        val details = click(click(lookUp("7400 654321"), R.id.track), R.id.confirm)
        val link = "Hi, I invite you to use Phone Tracker: Location Sharing, click the link: " +
            "https://tracker.example/" + AppPreferences.instance.securityCode
        val options = details.findViewById<View>(R.id.share)
        assertEquals(View.VISIBLE, options.visibility)
        click(details, R.id.cancel)
        assertEquals(View.GONE, options.visibility)
        // No messaging app (a tablet): nothing opens, and the app goes on.
        shadowOf(app).checkActivities(true)
        val before = host.outside().size
        click(details, R.id.sms)
        assertEquals(before, host.outside().size)
        val messages = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "sms.app"; name = "Messages" } }
        // The SMS intent targets the number as displayed, spaces included, so the resolver is
        // registered for that exact URI.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+44 7400 654321")), messages)
        click(details, R.id.sms)
        // Turned off again once the SMS target is in place.
        shadowOf(app).checkActivities(false)
        val sms = host.outside().last()
        assertEquals("smsto:+44 7400 654321", sms.dataString)
        // The message body is the same invitation text, ending in this device's code.
        assertEquals(link, sms.getStringExtra("sms_body"))

        val sheet = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), sheet)
        click(details, R.id.via)
        val shared = host.outside().last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the link followed by a phonenumber parameter: the number without its
        // plus sign.
        assertEquals("$link?phonenumber=44 7400 654321", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
