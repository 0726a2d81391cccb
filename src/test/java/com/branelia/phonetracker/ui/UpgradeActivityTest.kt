/*
 * Tests UpgradeActivity and the VIP flag by calling the billing listeners directly with hand-built
 * BillingResult, Purchase and SkuDetails objects. Activities are set up and the main looper is
 * drained before checks. AppPreferences.instance.isVip() and MoreFunctionActivity's ad container
 * show what a purchase, a restore or a failed buy changed.
 */
package com.branelia.phonetracker.ui

import android.os.Looper
import android.view.View
import app.billing.PurchasesQueryListener
import app.util2.AppPreferences
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import controller.SplashAdController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import java.time.Duration

/** Upgrade and the VIP flag, on the real Play Billing library (no store answers here), in the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class UpgradeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * The signature is empty, and the token is built from the product id, e.g. token-abc for abc.
     */
    private fun purchase(productId: String) =
        Purchase("""{"productId":"$productId","purchaseState":0,"purchaseToken":"token-$productId"}""", "")

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idling runs what the activity's start-up posted.
     */
    private fun open() = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get().also { idle() }

    @Test
    fun withoutStoreTheUpgradeStaysUnpaid() {
        val activity = open()
        activity.binding.continueButton.performClick()
        idle()
        assertEquals(View.VISIBLE, activity.binding.plansView.visibility)

        // Where ProductDetails is unsupported, the plans come as SkuDetails; buying one then
        // reports the store unavailable.
        activity.isSubscriptionSupported = false
        // The listener is fed one plan, the discount yearly product at 9.99, and the price label
        // then shows that price string as given.
        activity.purchasesListener.onSkuDetailsResponse(result(BillingResponseCode.OK), mutableListOf(SkuDetails(
            """{"productId":"${activity.discountYearlyProductId}","type":"subs","price":"9.99"}""")))
        assertEquals("9.99", activity.binding.yearlyPrice.text.toString())
        activity.binding.continueButton.performClick()
        idle()
        assertEquals(View.VISIBLE, activity.binding.retryView.visibility)
        assertEquals(View.GONE, activity.binding.plansView.visibility)
        assertFalse(AppPreferences.instance.isVip())
        assertFalse(activity.isFinishing)
    }

    private fun adShown(): Boolean {
        val screen = Robolectric.buildActivity(MoreFunctionActivity::class.java).setup().get()
        // The looper clock moves 5 seconds so delayed ad work can run before the container's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return screen.binding.adContainer.visibility == View.VISIBLE
    }

    @Test
    fun boughtPurchaseMakesTheUserVipAndRemovesTheAds() {
        assertTrue(adShown())
        val activity = open()
        // An OK answer holding the lifetime product is enough to set VIP before any dialog is
        // touched.
        activity.purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK),
            mutableListOf(purchase(activity.lifetimeProductId)))
        assertTrue(AppPreferences.instance.isVip())
        // The dialog's enjoy button closes the upgrade screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.enjoy).performClick()
        assertTrue(activity.isFinishing)
        // A VIP user who opens the screen again is sent away at once.
        assertTrue(open().isFinishing)
        assertFalse(adShown())
    }

    @Test
    fun launchRestoresOnlyFromOkAnswers() {
        val client = SplashAdController(app) { _, _ -> }
        // Each restore feeds one listener two answers in order, subscriptions first and then
        // in-app, each with the given purchases.
        fun restore(subs: List<Purchase>, inapp: List<Purchase>, inappCode: Int = BillingResponseCode.OK) =
            PurchasesQueryListener(client).run {
                onQueryPurchasesResponse(result(BillingResponseCode.OK), subs.toMutableList())
                onQueryPurchasesResponse(result(inappCode), inapp.toMutableList())
                idle()
            }
        restore(emptyList(), listOf(purchase("phonetracker_lifetime_20231130")))
        assertTrue(AppPreferences.instance.isVip())
        // A failed in-app answer changes nothing, so the flag set before survives.
        restore(emptyList(), emptyList(), BillingResponseCode.SERVICE_UNAVAILABLE)
        assertTrue(AppPreferences.instance.isVip())
        restore(emptyList(), emptyList())
        // Two OK, empty answers clear the flag: only OK answers can grant or take away VIP.
        assertFalse(AppPreferences.instance.isVip())
    }
}
