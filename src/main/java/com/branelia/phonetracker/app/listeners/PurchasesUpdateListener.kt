/*
 * Both billing callbacks write straight into UpgradeActivity's public state: its binding,
 * billingClient, product ids and skuDetailsMap. A purchase answer ends either in the VIP popup or
 * in the retry layout. A SkuDetails answer fills the map and the three price labels.
 */
package com.branelia.phonetracker.app.listeners

import android.view.View
import app.util2.AppPreferences
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.branelia.phonetracker.ui.UpgradeActivity

/**
 * The upgrade screen's billing answers: the result of a purchase, and the subscriptions' SkuDetails
 * where ProductDetails is not supported.
 */
class PurchasesUpdateListener(
    private val activity: UpgradeActivity,
) : PurchasesUpdatedListener, SkuDetailsResponseListener {

    /**
     * Only an OK answer holding a purchase in state PURCHASED makes the user VIP; the purchase is
     * acknowledged, as billing refunds unacknowledged ones. Any other answer shows the retry view.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val code = billingResult.responseCode
        // A null list counts as empty, and pending purchases are dropped here. So an OK answer
        // holding only a PENDING purchase still takes the failure route.
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (code != BillingClient.BillingResponseCode.OK || bought.isEmpty()) {
            // Logs against the activity's chosen productId, since a failed answer may carry no
            // purchase to name one.
            activity.logPurchase(false, activity.productId, code)
            // The inverse of the retry click (UpgradeOptionClickListener).
            activity.binding.retryView.visibility = View.VISIBLE
            activity.binding.headerView.visibility = View.GONE
            activity.binding.plansView.visibility = View.GONE
            activity.binding.footerView.visibility = View.GONE
            activity.binding.priceText.visibility = View.GONE
            return
        }
        AppPreferences.instance.setVip(true)
        for (purchase in bought) {
            // products.firstOrNull() names what was actually bought; the chosen productId is used
            // only when the purchase lists no product.
            activity.logPurchase(true, purchase.products.firstOrNull() ?: activity.productId, code)
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // The empty lambda discards the acknowledge result.
                activity.billingClient.acknowledgePurchase(params) {}
            }
        }
        activity.showVipPopup()
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        // A failed query leaves the price labels with whatever text they already had.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        for (details in list.orEmpty()) {
            // Every returned SKU is stored under its id. One matching none of the three ids below
            // only lands in the map, because the when has no else branch.
            activity.skuDetailsMap[details.sku] = details
            when (details.sku) {
                activity.monthlyProductId -> activity.binding.monthlyPrice.text = details.price
                activity.discountYearlyProductId -> activity.binding.yearlyPrice.text = details.price
                activity.originalYearlyProductId -> activity.binding.yearlyDiscountedPrice.text = details.price
            }
        }
    }
}
