/*
 * One listener object serves both queries. subscribed is null for the first answer and holds that
 * answer's result for the second. The first answer received is therefore treated as the
 * subscription result, and the same instance is reused for the in-app query. For example,
 * subscriptions bought and lifetime not bought writes setVip(true).
 */
package app.billing

import app.util2.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Restores the VIP flag at launch from what billing answers as bought: the subscriptions the splash
 * asks for, then the lifetime (in-app) product, asked here. The flag is written only once both
 * answers are OK; on any other answer it stays as stored. The splash's client is ended afterwards.
 */
class PurchasesQueryListener(
    private val billingClient: BillingClient,
) : PurchasesResponseListener {
    private var subscribed: Boolean? = null

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            billingClient.endConnection()
            return
        }
        // Only PURCHASED counts; a pending purchase does not grant VIP.
        val bought = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // The local copy lets Kotlin smart-cast the mutable nullable field.
        val subscribed = subscribed
        if (subscribed == null) {
            this.subscribed = bought
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            billingClient.queryPurchasesAsync(params, this)
            return
        }
        AppPreferences.instance.setVip(subscribed || bought)
        billingClient.endConnection()
    }
}
