/*
 * Drives the app from launch through AppHost against the backend that BackendRule starts once for
 * the class, checking the screens opened, the stored own code and the friend links the backend
 * reports. Helpers call FriendService directly to create another device's code, upload its data
 * and read friend lists, so each check compares what the app shows with what the server holds.
 * Invites arrive three ways: a view intent, copied clipboard text and a Play Store install
 * referrer. Each invite is confirmed through confirmAdds, which clicks the popup's confirm and
 * then checks the backend, the selected tab and the list's size.
 */
package com.branelia.phonetracker

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.data.Info
import com.branelia.phonetracker.network.FriendListData
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.SecurityCodeData
import com.branelia.phonetracker.ui.GuideActivity
import com.branelia.phonetracker.ui.MainActivity
import com.branelia.phonetracker.ui.SettingActivity
import com.branelia.phonetracker.ui.UpgradeActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/** The app's start (AppHost) up to the main screen, and the friends added from an invite, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * As a class rule it wraps every test's AppHost rule, so the server is running before any test
     * launches the app and one server serves the whole class.
     */
    companion object {
        @ClassRule
        @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val host = AppHost(app, null)
    private val service = ApiClient.createRetrofit().create(FriendService::class.java)

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Another phone with the app: its own code, and its device data uploaded. */
    private fun otherCode(): String {
        // The body is parsed with Gson by hand, and the !! make a missing body or code fail the
        // test at once.
        val code = Gson().fromJson(service.securityCode.execute().body()!!.string(), SecurityCodeData::class.java).data.securityCode!!
        // Uploading gives the new code device data on the backend, so a list that includes this
        // code has an info entry for it.
        service.locationUpload(json(Gson().toJson(Friend(code, 1, Info("other", 50, "", 0), null, null)))).execute()
        return code
    }

    private fun friendsOf(code: String) =
        Gson().fromJson(service.friends(code).execute().body()!!.string(), FriendListData::class.java)

    /** A first launch, then the user goes through the guide's pages and allows location. */
    private fun throughTheGuide(): MainActivity {
        val guide = host.launch() as GuideActivity
        // Each page is found among the ViewPager2's current children by its title text rather than
        // by position, because the pager's children need not match the page index one to one.
        for (page in guide.titles.indices) {
            val pager = guide.binding.viewPager2
            (0 until pager.childCount).map { pager.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.guide_title).text == guide.titles[page] }
                .findViewById<View>(R.id.guide_button).performClick()
            // Runs whatever the click queued on the main looper before the next page is searched
            // for.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The last page's click must have requested permissions; Robolectric shows no dialog, so
        // the grant and the callback are both given by hand.
        val request = shadowOf(guide).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        guide.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        // settle returns the activity on top, which after the grant must be MainActivity or the
        // cast fails.
        return host.settle() as MainActivity
    }

    /** The user confirms the invite's popup; the friends are then on the backend and in the Friends tab. */
    private fun confirmAdds(main: MainActivity, vararg friends: String) {
        main.findViewById<View>(R.id.confirm).performClick()
        host.settle()
        // Compared as sets, so the order and any duplicates in the backend's answer do not matter,
        // but a missing or extra code fails.
        assertEquals(friends.toSet(), friendsOf(AppPreferences.instance.securityCode!!).data.map { it.code }.toSet())
        assertEquals(R.id.navigation_dashboard, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        // Counts the Friends tab adapter's rows, so the list must already show the added friends
        // once settle returns.
        assertEquals(friends.size, main.dashboardFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    private fun link(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/$code"))

    /** Play Store as the install's source, answering the install referrer. */
    private fun installedWithReferrer(referrer: String) {
        // The referrer is served through a bound service: the package is installed, declares the
        // service with the bind intent filter, and has a binder registered for it.
        val playStore = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply { packageName = playStore.packageName; versionCode = 80837300 })
        packages.addServiceIfNotPresent(playStore)
        packages.addIntentFilterForService(playStore, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // The overridden method answers every request with a Bundle whose install_referrer is the
        // given text.
        shadowOf(app).setComponentNameAndServiceForBindService(playStore, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    @Test
    fun firstLaunchShowsTheGuideAndFetchesTheOwnCode() {
        // On a first launch the splash leads to the guide, and by then the own code is stored in
        // AppPreferences.
        assertTrue(host.launch() is GuideActivity)
        assertEquals(listOf("SplashActivity", "GuideActivity"), host.opened())
        val myCode = AppPreferences.instance.securityCode!!
        // The location upload that follows the fetch: a friend sees this device's data.
        val friend = otherCode()
        // Links the other code to this device's code, so the other code's list holds exactly this
        // device, with the info its upload gave.
        service.relationShip(json("""{"relationship":1,"myCode":"$friend","friendCode":"$myCode"}""")).execute()
        val me = friendsOf(friend).data.single()
        assertEquals(myCode, me.code)
        assertTrue(me.info != null)
    }

    @Test
    fun finishingTheGuideOpensHomeAndALaterLaunchGoesToMain() {
        val main = throughTheGuide()
        assertEquals(R.id.navigation_home, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        assertTrue(main.homeFragment!!.isVisible)
        // Backing out of main and launching again must skip the guide; opened lists every activity
        // created across both launches, in order.
        main.onBackPressedDispatcher.onBackPressed()
        host.settle()
        assertTrue(host.launch() is MainActivity)
        assertEquals(listOf("SplashActivity", "GuideActivity", "MainActivity", "SplashActivity", "MainActivity"), host.opened())
    }

    @Test
    fun theFriendsTabAndTheSettingsAndVipIcons() {
        val main = throughTheGuide()
        main.findViewById<View>(R.id.navigation_dashboard).performClick()
        host.settle()
        assertTrue(main.dashboardFragment!!.isVisible)
        assertFalse(main.homeFragment!!.isVisible)
        // imageView opens settings, and backing out of SettingActivity must return to MainActivity
        // before the VIP icon is tried.
        main.findViewById<View>(R.id.imageView).performClick()
        (host.settle() as SettingActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(host.settle() is MainActivity)
        main.findViewById<View>(R.id.vip_icon).performClick()
        assertTrue(host.settle() is UpgradeActivity)
    }

    @Test
    fun aDeepLinkAddsAFriendAtTheStartOrLater() {
        val first = otherCode()
        // A view intent on a fresh app lands directly on MainActivity with the invite popup,
        // without the guide.
        val main = host.start(link(first)) as MainActivity
        confirmAdds(main, first)
        // A later link, on the Friends tab: the list follows the added friend (FriendsChangedEvent).
        val second = otherCode()
        // The second link reaches the running main screen, so confirmAdds then expects both codes
        // on the backend and two rows.
        host.start(link(second))
        confirmAdds(main, first, second)
    }

    @Test
    fun aCopiedLinkAddsAFriend() {
        val friend = otherCode()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("invite", "Track me: https://tracker.example/$friend"))
        confirmAdds(throughTheGuide(), friend)
    }

    @Test
    fun anInstallReferrerAddsAFriend() {
        val friend = otherCode()
        // utm_source carries the friend's code as the whole referrer value.
        installedWithReferrer("utm_source=$friend")
        confirmAdds(throughTheGuide(), friend)
    }

    @Test
    fun anOrganicReferrerAddsNone() {
        installedWithReferrer("utm_source=google-play&utm_medium=organic")
        // An organic referrer carries no code, so no confirm popup exists and findViewById returns
        // null.
        assertNull(throughTheGuide().findViewById<View>(R.id.confirm))
    }
}
