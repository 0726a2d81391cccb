/*
 * Bundles a target, an argument and a kind, so one Runnable class can carry different small jobs.
 * run switches on kind, and a kind without a branch does nothing.
 */
package app.tasks

import com.android.billingclient.api.ProductDetails
import com.branelia.phonetracker.ui.UpgradeActivity

/**
 * Runs a small task, selected by [kind], on the given target and argument (posted to the UI thread).
 */
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                // The lifetime product's details (BillingResultListener): kept for launchPurchase,
                // with its price shown.
                @Suppress("UNCHECKED_CAST")
                val details = target as List<ProductDetails>?
                val activity = argument as UpgradeActivity
                for (product in details.orEmpty()) {
                    // Keyed by productId, so a repeated id replaces the earlier entry. Each
                    // product with one-time offer details overwrites the price text, so the last
                    // such product's price is shown.
                    activity.productDetailsMap[product.productId] = product
                    product.oneTimePurchaseOfferDetails?.let { activity.binding.priceText.text = it.formattedPrice }
                }
            }
        }
    }
}
