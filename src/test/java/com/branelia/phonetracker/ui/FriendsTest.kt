/*
 * Follows the main screen's tiles, the background location banner and the friends list against the
 * backend that BackendRule starts once for the class. Friends are created directly through
 * FriendService: each gets a fresh code, uploads its device info and a location, and links itself
 * to this device. The list opened from the My friends tile is then read through its
 * DashboardFragment binding. From a row the friend's map opens, where the friend can be deleted,
 * and the tests check both the backend and the updated list. Navigation goes through AppHost,
 * whose settle gives the activity on top after each tap.
 */
package com.branelia.phonetracker.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.AppHost
import com.branelia.phonetracker.BackendRule
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.data.Info
import com.branelia.phonetracker.data.Location
import com.branelia.phonetracker.network.FriendListData
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.SecurityCodeData
import com.branelia.phonetracker.ui.dashboard.DashboardFragment
import com.branelia.phonetracker.view.BatteryView
import databinding.FragmentDashboardBinding
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/** Home tiles, the friends list from the backend stand-in, a friend on the map and deleting them, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()

    }

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val host = AppHost(app, null)
    private val service = ApiClient.createRetrofit().create(FriendService::class.java)

    /** The app from its icon to the main screen, with its own code from the backend. */
    private fun main(): MainActivity {
        var top = host.launch()
        // A launch may open the guide first; textView51 leaves it, and the cast fails on any
        // screen other than main.
        if (top is GuideActivity) top = tap(top.findViewById(R.id.textView51))
        return top as MainActivity
    }

    private fun tap(view: View): Activity {
        view.performClick()
        return host.settle()
    }

    private fun back(): Activity {
        // Back is done by finishing the top activity rather than dispatching a back press, then
        // settling.
        host.top().finish()
        return host.settle()
    }

    private fun friends(code: String) =
        Gson().fromJson(service.friends(code).execute().body()!!.string(), FriendListData::class.java).data

    @Test
    fun tilesReachTheirScreens() {
        val home = main().homeFragment!!.binding!!
        val tiles = listOf(
            home.phoneNumberLocation to PhotoNumberActivity::class.java,
            home.myLocation to GPSLocationActivity::class.java,
            home.inviteFriends to InviteYourFriendsActivity::class.java,
            home.myFriends to TrackingFriendsListActivity::class.java,
            home.locationService to MoreFunctionActivity::class.java,
            home.myProfile to com.branelia.phonetracker.ui.profile.ProfileActivity::class.java,
            home.gpsSignalDetector to GPSSignalDetector::class.java,
        )
        for ((tile, screen) in tiles) {
            // Each tile must open exactly its screen's class, and finishing that screen must
            // return to MainActivity before the next tile.
            assertEquals(screen, tap(tile).javaClass)
            assertTrue(back() is MainActivity)
        }
    }

    @Test
    fun bannerAsksForBackgroundLocationAndFollowsTheAnswers() {
        val main = main()
        val banner = main.homeFragment!!.binding!!.constraintLayout
        assertEquals(View.VISIBLE, banner.visibility)
        tap(banner)
        // The banner must ask for background location alone; the grant and the callback are given
        // by hand, after which the banner hides.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.GONE, banner.visibility)

        // Location answered on the invite screen refreshes the banner too (its RefreshEvent).
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val invite = tap(main.homeFragment!!.binding!!.inviteFriends)
        tap(invite.findViewById(R.id.textView40)) // sharing on asks for location
        val asked = shadowOf(invite).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // A zero-filled IntArray is PERMISSION_GRANTED for every entry, since that constant is 0;
        // with background location denied again, the banner shows once more.
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(View.VISIBLE, banner.visibility)
    }

    /**
     * New users of the backend who upload as their device does (the first with an update time, the
     * others without) and link to this device; returns its list.
     */
    private fun listWithFriend(info: Info, vararg others: Info): Pair<String, FragmentDashboardBinding> {
        val home = main().homeFragment!!.binding!!
        val me = AppPreferences.instance.securityCode!!
        // listOf(info, *others) keeps the first Info at index 0, so only that device gets the
        // nonzero update value.
        for ((i, device) in listOf(info, *others).withIndex()) {
            val code = Gson().fromJson(service.securityCode.execute().body()!!.string(), SecurityCodeData::class.java).data.securityCode!!
            val upload = Friend(code, if (i == 0) 1_700_000_000 else 0, device, Location("DE", "Berlin", "BE", "Unter den Linden 1", "10117", 13.39, 52.52), null)
            service.locationUpload(Gson().toJson(upload).toRequestBody("application/json".toMediaType())).execute()
            // The new code links to this device, so it appears in this device's list.
            service.relationShip("""{"relationship":1,"myCode":"$code","friendCode":"$me"}""".toRequestBody("application/json".toMediaType())).execute()
        }
        val list = tap(home.myFriends) as TrackingFriendsListActivity
        // The binding is returned so that tests can read the list's rows again after later screens
        // change it.
        return me to (list.supportFragmentManager.findFragmentById(R.id.friends_fragment) as DashboardFragment).binding
    }

    @Test
    fun friendOnServerIsListedWithBatteryOpenedOnMapAndDeleted() {
        val (me, dashboard) = listWithFriend(Info("Pixel", 80, "", 0))
        // One linked friend gives a count of 1 and hides the empty hint.
        assertEquals("Friends list (1)", dashboard.friendCountText.text.toString())
        assertEquals(View.GONE, dashboard.noFriend.visibility)
        val row = dashboard.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Pixel", row.findViewById<TextView>(R.id.textView44).text.toString())
        assertEquals("80%", row.findViewById<TextView>(R.id.battery_level).text.toString())
        // Battery 80 from the Info shows as the text 80% and as the BatteryView's level 80.
        assertEquals(80, row.findViewById<BatteryView>(R.id.battery).level)
        // imageView19 stays hidden because the Info's last value is 0; the stopped-sharing test
        // sets it to 1 and expects it shown.
        assertEquals(View.GONE, row.findViewById<View>(R.id.imageView19).visibility)

        val map = tap(row) as TrafficFinderActivity
        assertEquals("Unter den Linden 1", map.binding.address.text.toString())
        // Without location permission the screen asks; declining leaves the friend shown, with the hint.
        tap(map.findViewById(R.id.cancel))
        assertEquals(View.VISIBLE, map.binding.noLocationLayout.visibility)

        // Tapping delete hides the friend panel and asks for confirmation; only the confirm tap
        // removes the friend and returns to the list.
        tap(map.binding.delete)
        assertEquals(View.GONE, map.binding.friendPanel.visibility)
        assertTrue(tap(map.findViewById(R.id.confirm)) is TrackingFriendsListActivity)
        // After the confirm the backend has no friends for this device, and the label, the empty
        // hint and the adapter all show zero.
        assertTrue(friends(me).isEmpty())
        assertEquals("Friends list (0)", dashboard.friendCountText.text.toString())
        assertEquals(View.VISIBLE, dashboard.noFriend.visibility)
        assertEquals(0, dashboard.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aFriendWithoutAnUpdateShowsNoDateInTheRowOfADeletedOne() {
        // Pixel, with the update value, sits at position 0 and Nokia, without one, after it;
        // deleting Pixel moves Nokia to position 0.
        val (_, dashboard) = listWithFriend(Info("Pixel", 80, "", 0), Info("Nokia", 40, "", 0))
        // Looked up on every call, because the view holder at position 0 changes after the delete.
        fun row() = dashboard.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row().findViewById<TextView>(R.id.textView45).text.isNotEmpty())
        val map = tap(row()) as TrafficFinderActivity
        tap(map.findViewById(R.id.cancel))
        tap(map.binding.delete)
        tap(map.findViewById(R.id.confirm))
        assertEquals("Nokia", row().findViewById<TextView>(R.id.textView44).text.toString())
        // With an update value of 0, textView45 is empty rather than showing a date.
        assertEquals("", row().findViewById<TextView>(R.id.textView45).text.toString())
    }

    @Test
    fun friendWhoStoppedSharingIsMarkedAndNotOpened() {
        // An Info whose last value is 1 marks the friend as no longer sharing.
        val (_, dashboard) = listWithFriend(Info("Pixel", 15, "", 1))
        val row = dashboard.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.imageView19).visibility)
        // The tap stays on the list and shows only a toast instead of opening the map.
        assertTrue(tap(row) is TrackingFriendsListActivity)
        assertEquals("Unable to obtain friend location", ShadowToast.getTextOfLatestToast())
    }
}
