/*
 * Checks the app's ad behaviour from launch through AppHost: which opening ad the splash shows for
 * each ad configuration entry, native ads on each screen, rewarded ads before features, consent,
 * remote config values, Facebook app events and VIP users. Before each test, static ad singletons
 * are reset and a lifecycle callback records every created activity with its time on Robolectric's
 * clock. Tests then compare the screen order, and the moment the guide opened, with the splash
 * timeout. Ad results are read from views, ShadowLog messages and the recorded screens, while
 * BackendRule's server supplies codes and friends.
 */
package com.branelia.phonetracker.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppOpenAdManager
import app.geocode.ApiClient
import app.util2.AppPreferences
import applovin.ApplovinInterstitialManager
import com.branelia.phonetracker.AppHost
import com.branelia.phonetracker.BackendRule
import com.branelia.phonetracker.ad.manager.AdManager
import com.branelia.phonetracker.ad.manager.AdPreferences
import com.branelia.phonetracker.data.*
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.SecurityCodeData
import com.branelia.phonetracker.ui.*
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.vt.lib.adcenter.AdCenterManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/** Issue 3's ad jobs, each from the app's start (AppHost), on the ad stand-ins and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val host = AppHost(app, null)

    /** The screens the app opens, each with its time (Robolectric's clock) since the test began. */
    private val screens = mutableListOf<Pair<String, Long>>()

    @Before
    fun aNewProcess() {
        // Robolectric keeps static fields from one test to the next; a new process starts without them.
        AdCenterManager.instance = null
        AppOpenAdManager.instance = null
        AppOpenAdManager.isShowingAd = false
        // Called after the reset, so the ad center is set up on the cleared statics.
        AdManager.getInstance().initAdCenter(app)
        // Times are measured from this point, so each value in screens is the delay since setup
        // rather than since launch.
        val start = SystemClock.uptimeMillis()
        // Only creation is recorded, so an activity brought back to the front is not listed again.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                screens += activity.javaClass.simpleName to SystemClock.uptimeMillis() - start
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The app's start with this entry first in its app-open list, as adcenter.json would give it. */
    private fun launchWithOpeningAd(entry: String): Activity {
        // The entry text is spliced into a JSON array, so several comma-separated entries can be
        // passed, which gives a fallback order.
        AdCenterManager.getInstance().initAdConfig("""{"interstitial":[$entry]}""")
        return host.launch()
    }

    /** The splash waits its cold or its (shorter) hot-start duration for the opening ad. */
    private val timeout get() = AdManager.getInstance().showSplashPageHotInDuration()

    /** The splash led on to the guide once; the time it did. */
    private fun guideOnce(): Long {
        // Interstitial activities are filtered out so one check fits ads that open their own
        // screen; a single GuideActivity means the splash led on only once, even when an ad and
        // the timeout both fired.
        assertEquals(listOf("SplashActivity", "GuideActivity"), screens.map { it.first }.filter { !it.startsWith("Interstitial") })
        return screens.last().second
    }

    /** From the icon to the home tab, past the guide. */
    private fun home(atGuide: (Activity) -> Unit = {}): MainActivity {
        val guide = host.launch()
        atGuide(guide)
        // textView51 leaves the guide directly, and settle must end on MainActivity.
        guide.findViewById<View>(R.id.textView51).performClick()
        return host.settle() as MainActivity
    }

    private fun tap(view: View): Activity {
        view.performClick()
        return host.settle()
    }

    private fun open(screen: Class<out Activity>) = host.start(Intent(app, screen))

    /**
     * Counts matching lines across the whole log, so the value only grows during a test and checks
     * compare it with earlier counts.
     */
    private fun rewards() = ShadowLog.getLogs().count { "onUserEarnedReward" in it.msg }

    private fun adLog() = ShadowLog.getLogsForTag(logging.AdLog.TAG).map { it.msg }

    /** A screen's native ad: the ad view in its ad_layout, in a shown ad_container where it has one. */
    private fun View.showsAd(): Boolean {
        // Where a screen has no ad_container the layout's own visibility decides, and a visible
        // container with an empty ad_layout still counts as no ad.
        val layout = findViewById<ViewGroup>(R.id.ad_layout)
        val container = findViewById<View>(R.id.ad_container) ?: layout
        return container.visibility == View.VISIBLE && layout.childCount > 0
    }

    private fun Activity.showsAd() = window.decorView.showsAd()

    /** A number typed on PhotoNumber and searched: its details open. */
    private fun search(phone: Activity): Activity {
        phone.findViewById<EditText>(R.id.phone_input).setText("2015550123")
        return tap(phone.findViewById(R.id.textView9))
    }

    /** Whether each screen with an ad place shows its native ad: the guide, both tabs, the features, the number's details. */
    private fun nativeAdsOnEveryScreen(): List<Boolean> {
        // The ten results come in a fixed order: guide, home tab, Friends tab, four feature tiles,
        // nearby places from MoreFunctionActivity, the phone number screen and the number's
        // details.
        val shown = mutableListOf<Boolean>()
        val main = home { shown += it.showsAd() }
        shown += listOf(main.homeFragment!!, main.dashboardFragment!!).map { it.requireView().showsAd() }
        val tiles = main.homeFragment!!.binding!!
        for (tile in listOf(tiles.gpsSignalDetector, tiles.myLocation, tiles.inviteFriends, tiles.locationService)) {
            val screen = tap(tile)
            shown += screen.showsAd()
            if (screen is MoreFunctionActivity) shown += tap(screen.findViewById(R.id.textView53)).showsAd() // nearby places
            // Starts MainActivity again so that each tile is tapped with the main screen on top.
            open(MainActivity::class.java)
        }
        val phone = tap(tiles.phoneNumberLocation)
        shown += phone.showsAd()
        shown += search(phone).showsAd()
        return shown
    }

    @Test
    fun openAdsShowsTheOpenAdThenTheNextScreenOnce() {
        launchWithOpeningAd("""{"type":"openads","adId":"open-1"}""")
        // Passing before the timeout means the ad closed and led on by itself rather than the
        // splash waiting it out.
        assertTrue(guideOnce() < timeout)
    }

    @Test
    fun admobShowsItsInterstitialThenTheNextScreenOnce() {
        launchWithOpeningAd("""{"type":"admob","adId":"inter-1"}""")
        assertTrue(guideOnce() < timeout)
    }

    @Test
    fun openAdsNativeShowsTheNativeAdUntilClosedThenTheNextScreenOnce() {
        val ad = launchWithOpeningAd("""{"type":"openads_native","adId":"native-1"}""")
        // The native ad opens its own activity, and nothing follows it until it is closed.
        assertEquals(listOf("SplashActivity", "InterstitialNativeActivity"), screens.map { it.first })
        assertTrue("the timeout waits for the ad's close", screens.last().second < timeout && host.top() == ad)
        tap(ad.findViewById(R.id.close))
        guideOnce()
    }

    @Test
    fun applovinHandsItsEntryToMaxWhichCannotLoadHereSoTheTimeoutLeadsOn() {
        launchWithOpeningAd("""{"type":"applovin","adId":"max-1","placement":"splash"}""")
        // The entry's adId reaches the AppLovin manager, but the guide opens only once the timeout
        // has passed.
        assertEquals(listOf("max-1"), ApplovinInterstitialManager.getInstance().adIds)
        assertTrue(guideOnce() >= timeout)
    }

    @Test
    fun anOpeningAdThatFailsFallsToTheNextEntry() {
        // The empty adId makes the first entry fail, and the AdMob entry after it then shows and
        // leads on in time.
        launchWithOpeningAd("""{"type":"openads","adId":""},{"type":"admob","adId":"inter-1"}""")
        assertTrue("the AdMob entry's interstitial closes before the timeout", guideOnce() < timeout)
    }

    @Test
    fun anOpeningAdThatFailsLeadsOnOnceAtTheTimeout() {
        // With its only entry failing, the splash waits the full timeout and still opens the guide
        // just once.
        launchWithOpeningAd("""{"type":"openads","adId":""}""")
        assertTrue(guideOnce() >= timeout)
    }

    @Test
    fun eachScreenShowsItsNativeAdInItsContainer() {
        assertEquals(List(10) { true }, nativeAdsOnEveryScreen())
    }

    @Test
    fun rewardedAdsShowBeforeTheFeaturesThatAskForThemAndTheFeatureGoesOn() {
        // A friend with a location, for a row of the Friends tab (group B).
        val service = ApiClient.createRetrofit().create(FriendService::class.java)
        val friend = Gson().fromJson(service.securityCode.execute().body()!!.string(), SecurityCodeData::class.java).data.securityCode!!
        val json = "application/json".toMediaType()
        // The upload includes a Location so that the friend's row on the Friends tab can open a
        // map.
        service.locationUpload(Gson().toJson(Friend(friend, 1, Info("", 50, "", 0), Location("", "", "", "", "", 13.4, 52.5), null)).toRequestBody(json)).execute()
        val main = home()
        // Linked after home() has stored this device's code, with this device as myCode and the
        // friend as friendCode.
        service.relationShip("""{"relationship":1,"myCode":"${AppPreferences.instance.securityCode}","friendCode":"$friend"}""".toRequestBody(json)).execute()

        val phone = tap(main.findViewById(R.id.phone_number_location)) // group A, over the tile's screen
        assertTrue(phone is PhotoNumberActivity && rewards() == 1)
        assertTrue(search(phone) is MobileLocationDetailsActivity && rewards() == 2) // group C, over the details
        open(MainActivity::class.java)
        val invite = tap(main.findViewById(R.id.invite_friends))
        // Kept as the base for the next checks, each of which expects exactly one more reward.
        val shown = rewards() // and group A again
        invite.findViewById<EditText>(R.id.friend_link).setText("https://tracker.example/$friend")
        tap(invite.findViewById(R.id.add_friend)) // group C, before the friend's confirm
        assertTrue(invite.findViewById<View>(R.id.confirm) != null && rewards() == shown + 1)
        open(MainActivity::class.java)
        tap(main.findViewById(R.id.navigation_dashboard))
        val friends = main.dashboardFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // getChildAt(0) is the first laid-out row, which is the only friend.
        assertTrue(tap(friends.getChildAt(0)) is TrafficFinderActivity && rewards() == shown + 2) // group B, over the friend's map
    }

    @Test
    fun mainAsksForConsentWhichTheStandInCompletesAsNotRequired() {
        // A view intent with no code in its path still opens MainActivity, and its consent request
        // is then checked in the ad log.
        val main = host.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.example/")))
        assertTrue(main is MainActivity)
        assertTrue(adLog().containsAll(listOf(
            "requestConsentInfoUpdate OnConsentInfoUpdateSuccessListener, loadAndShowConsentFormIfRequired",
            "requestConsentInfoUpdate Consent has been gathered.")))
    }

    @Test
    fun remoteConfigReachesTheAdGates() {
        // What an earlier fetch left: no home native ad, a 30 s splash.
        AdPreferences.instance().setStartShowNativeAdInMainPage(-1)
        AdPreferences.instance().setSplashActDuration(30)
        // With -1 stored the home native ad gate is closed before launch, so only the fetch during
        // the launch can reopen it.
        assertFalse(AdManager.getInstance().canShowMainNativeAd())
        host.launch()
        assertTrue(AdManager.getInstance().canShowMainNativeAd()) // 0 minutes in the fetched config
        // The remote value is multiplied by 1000 because the duration is returned in milliseconds;
        // the stored 30 would have given 30000.
        assertEquals(FirebaseRemoteConfig.getInstance().getLong("AdManager_SplashActDuration") * 1000, AdManager.getInstance().showSplashPageDuration())
    }

    @Test
    fun splashAndHomeLogTheirFacebookAppEvents() {
        // The SDK's own record of each event it creates; kept on the device, never sent.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        // Events are flushed only on explicit request, so they are read back from their creation
        // log lines.
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        home()
        val events = ShadowLog.getLogsForTag("FacebookSDK.AppEvents").map { it.msg }.filter { it.startsWith("Created app event") }
        assertEquals(listOf("SplashPageOpen", "HomePageOpen"),
            events.map { JSONObject(it.substringAfter('\'').substringBeforeLast('\'')).getString("_eventName") })
    }

    @Test
    fun aVipUserSeesNoAd() {
        AppPreferences.instance.setVip(true) // as billing sets it for an owned subscription
        assertEquals(List(10) { false }, nativeAdsOnEveryScreen())
        // Only the first three creations are checked, so no opening ad activity came between
        // splash, guide and main.
        assertEquals(listOf("SplashActivity", "GuideActivity", "MainActivity"), screens.take(3).map { it.first })
        // No app open ad is loaded, and no reward is earned anywhere in the walk through every
        // screen.
        assertNull(AppOpenAdManager.getInstance().appOpenAd)
        assertEquals(0, rewards())
    }
}
