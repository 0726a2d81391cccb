/*
 * Reacts to the billing client finishing setup. On a success response code it queries the user's
 * subscription purchases and passes the asynchronous result to a PurchasesQueryListener built
 * around the same client. Disconnection is ignored, so nothing here reconnects.
 */
package app.listeners

import android.util.Log
import app.billing.PurchasesQueryListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams

class BillingConnectionListener(
    private val billingClient: BillingClient?,
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {}

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.e("Billing", "-----------------------------connected")
        when {
            billingResult.responseCode == 0 -> {
                // A null client skips the purchase query silently, even after a successful setup.
                billingClient?.let { client ->
                    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType("subs")
                        .build()
                    client.queryPurchasesAsync(queryPurchasesParams, PurchasesQueryListener(client))
                }
            }
        }
    }
}
