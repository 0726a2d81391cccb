/*
 * Tests the settings screen under Robolectric by clicking its entries and checking what each one
 * starts, shows or clears. Each test instance builds its own SettingActivity after AppPreferences
 * is initialised. The helpers click a view and drain the main looper, read a view's text, or pop
 * the next started intent. The deletion test talks through the app's own FriendService.
 */
package com.branelia.phonetracker.ui

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.BackendRule
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.ui.dialog.DeleteSuccessPop
import com.branelia.phonetracker.ui.profile.ProfileActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.util.Function
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/** Robolectric, where System.exit (the account deletion's exitProcess) throws a SecurityException instead of ending the JVM. */
class ExitRunner(test: Class<*>) : RobolectricTestRunner(test) {
    /**
     * Robolectric's own interceptors are kept. This one only reroutes System.exit calls made from
     * instrumented classes, such as those the test class's Config adds.
     */
    override fun findInterceptors() = super.findInterceptors() + ExitInterceptor()
}

class ExitInterceptor : Interceptor(MethodRef(System::class.java, "exit")) {
    /**
     * On this path the arguments are ignored, so the message always reads exit 0.
     */
    override fun handle(signature: MethodSignature) = Function<Any?, Any?> { _, _, _ -> exit(0) }
    /**
     * For call sites bound through method handles, the static exit must match the call's type: an
     * int in and nothing out.
     */
    override fun getMethodHandle(name: String, type: MethodType): MethodHandle =
        MethodHandles.lookup().findStatic(ExitInterceptor::class.java, "exit", type)

    companion object {
        // Without JvmStatic only the companion's instance method exists, and findStatic fails.
        @JvmStatic
        fun exit(status: Int): Unit = throw SecurityException("exit $status")
    }
}

/** The settings menu: its entries, rating the app, and deleting the account. */
@RunWith(ExitRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.listeners.DeleteConfirmListener"])
class SettingActivityTest {
    companion object {
        /**
         * JUnit needs a ClassRule to be a public static field, which JvmField on the companion
         * provides.
         */
        @ClassRule
        @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is built anew for each test instance. The let only makes AppPreferences.init run before
     * the build, and drops its result.
     */
    private val activity = AppPreferences.init(app).let { Robolectric.buildActivity(SettingActivity::class.java).setup().get() }

    /**
     * Clicks post their effects, so the looper is drained before any check.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Pops the oldest started intent, or null when none is left, so each click pairs with one
     * call.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun entriesReachTheirTargets() {
        val targets = mapOf(R.id.bind to ProfileActivity::class.java, R.id.textView74 to PermissionsActivity::class.java,
            R.id.textView77 to UpgradeActivity::class.java, R.id.vip to UpgradeActivity::class.java)
        for ((id, target) in targets) {
            click(id)
            assertEquals(target.name, next().component!!.className)
        }
        click(R.id.textView76)
        assertEquals(activity.getString(R.string.delete_account), text(R.id.textView84))
        click(R.id.cancel)
        assertNull(text(R.id.textView84))
        activity.binding.include.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ratingOpensThePlayStoreOrElseItsWebPage() {
        val details = "details?id=${app.packageName}"
        click(R.id.textView75)
        click(R.id.rate_stars)
        // No app resolves the market intent yet, so the web page opens.
        assertEquals(Uri.parse("https://play.google.com/store/apps/$details"), next().data)

        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://$details"))
        // Now the store package resolves the market intent, so the market intent opens, addressed
        // to that package.
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                name = "Store"
                packageName = "com.android.vending"
                applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
            }
        })
        click(R.id.textView75)
        click(R.id.rate_stars)
        val opened = next()
        assertEquals(market.data, opened.data)
        assertEquals("com.android.vending", opened.component!!.packageName)
    }

    @Test
    fun deletingTheAccountReachesTheServerThenClearsTheDeviceAndCloses() {
        val service = ApiClient.createRetrofit().create(FriendService::class.java)
        // The code sits under data.securityCode in the JSON answer.
        val code = JSONObject(service.securityCode.execute().body()!!.string()).getJSONObject("data").getString("securityCode")
        AppPreferences.instance.securityCode = code
        click(R.id.textView76)
        click(R.id.confirm)
        // The request takes real time, so the loop sleeps 20 ms between drains and stops after
        // 5000 ms, which is at most about 250 rounds.
        val end = System.currentTimeMillis() + 5000
        // Once the success popup shows, the confirm view that is found sits inside a
        // DeleteSuccessPop.
        fun shown() = generateSequence(activity.findViewById<View>(R.id.confirm)) { it.parent as? View }.any { it is DeleteSuccessPop }
        while (!shown() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The loop asserts nothing, so the refused second deletion is what proves the account is
        // gone.
        val again = service.deleteAccount("""{"myCode": "$code"}""".toRequestBody("application/json".toMediaType()))
        assertFalse(again.execute().isSuccessful)

        // Its confirm ends the process.
        assertThrows(SecurityException::class.java) { click(R.id.confirm) }
        assertNull(AppPreferences.instance.securityCode)
        assertTrue(activity.isFinishing)
    }
}
