/*
 * Shows the upgrade screen: lets the user pick one of three plan buttons, connects to Google Play
 * Billing, loads the catalogue and starts a purchase for the chosen plan. After onCreate builds
 * the BillingClient and starts the connection, a successful setup runs processPurchases on a
 * background coroutine. That method uses ProductDetails queries when the feature is supported,
 * otherwise SkuDetails queries, and records the mode in isSubscriptionSupported. selectPlan turns
 * a button index into selectedPlan, from which productId and priceModel are derived.
 * launchPurchase reads the matching details map by productId, so a plan's details must be loaded
 * before its purchase can start.
 */
package com.branelia.phonetracker.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryProductDetails
import app.listeners.BillingResultListener
import app.listeners.DialogDismissClickListener
import com.branelia.phonetracker.app.listeners.PurchasesUpdateListener
import app.listeners.UpgradeClickListener
import app.listeners.UpgradeFinishClickListener
import app.listeners.UpgradeOptionClickListener
import app.listeners.UpgradeStoreClickListener
import app.util2.AppPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding.ActivityUpgradeBinding

class UpgradeActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before startConnection, which is the first code to use it; any earlier
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Counts reconnect attempts made from onBillingServiceDisconnected, which retries only while
     * the count is below 3.
     */
    var retryCount = 0
    /**
     * Set and cleared within one synchronous logPurchase call, so it only blocks a nested call
     * made while that call is running.
     */
    var isReporting = false
    /**
     * Decides whether the middle button maps to the discounted or the original yearly product, and
     * which page type the logs report.
     */
    var isDiscountPage = true
    val monthlyProductId = "phonetracker_monthly_20231130"
    @JvmField
    val lifetimeProductId = "phonetracker_lifetime_20231130"
    val discountYearlyProductId = "phonetracker_discount_yearly_20231130"
    val originalYearlyProductId = "phonetracker_original_yearly_20231130"
    /**
     * Used with exceptionHandler so that an exception thrown by processPurchases is printed rather
     * than crashing the process.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    val exceptionHandler = ErrorHandler()
    /**
     * Written by processPurchases after its feature check; launchPurchase uses it to choose
     * between skuDetailsMap and productDetailsMap.
     */
    var isSubscriptionSupported = true
    var source = ""
    @JvmField
    var selectedPlan = -1
    /**
     * Keyed by product id; processPurchases fills it on the UI thread, the same thread the click
     * handlers that reach launchPurchase run on.
     */
    var productDetailsMap = HashMap<String, ProductDetails>()
    @JvmField
    var skuDetailsMap = HashMap<String, SkuDetails>()
    /**
     * Passed to the BillingClient builder and holds a reference to this activity.
     */
    val purchasesListener = PurchasesUpdateListener(this)

    /**
     * Logs the current plan together with the launch source and page type just before a billing
     * flow starts.
     */
    fun logSelectionDetails() {
        val information = JSONObject()
            .put("priceModel", priceModel)
            .put("productId", productId)
            .put("source", source)
            .put("type", if (!isDiscountPage) "normalsubscriptionpage" else "Discountsubscriptionpage")

        Log.e("Reporting", "--------------------------------")
        Log.e("Reporting", information.toString())
    }

    /**
     * Maps selectedPlan to a product id, for example plan 3 gives discountYearlyProductId, and
     * launchPurchase looks up the details maps by this key.
     */
    val productId: String
        get() = when (selectedPlan) {
            MONTHLY_INDEX -> {
                monthlyProductId
            }

            YEARLY_INDEX -> {
                originalYearlyProductId
            }

            LIFETIME_INDEX -> {
                lifetimeProductId
            }

            DISCOUNT_YEARLY_INDEX -> {
                discountYearlyProductId
            }

            else -> {
                ""
            }
        }

    fun logProductView() {
        val information = JSONObject()
            .put("priceModel", priceModel)
            .put("productId", productId)

        Log.e("Reporting", "--------------------------------")
        Log.e("Reporting", information.toString())
    }

    /**
     * Reports a purchase outcome under the given id and response code, not the currently selected
     * productId.
     */
    fun logPurchase(success: Boolean, purchaseProductId: String, googleCode: Int) {
        if (isReporting) {
            return
        }

        isReporting = true

        val information = JSONObject()
            .put("success", success)
            .put("priceModel", priceModel)
            .put("productId", purchaseProductId)
            .put("GoogleCode", googleCode)
            .put("source", source)
            .put("type", if (!isDiscountPage) "normalsubscriptionpage" else "Discountsubscriptionpage")

        Log.e("Reporting", "----------------PURCHASE----------------")
        Log.e("Reporting", information.toString())

        isReporting = false
    }

    lateinit var binding: ActivityUpgradeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the window draw behind a transparent status bar instead of a translucent one.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT

        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Looks up the platform navigation_bar_height dimension by name and falls back to 0 if
        // that resource does not exist.
        val softNavBarHeight =
            with(resources) {
                val id = getIdentifier("navigation_bar_height", "dimen", "android")
                if (id > 0) getDimensionPixelSize(id) else 0
            }

        binding.root.setPadding(0, 0, 0, softNavBarHeight)

        // The builder rejects a missing purchases listener
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
        // Runs right after build because the connection callbacks need billingClient to be
        // assigned.
        startConnection()

        // Each button gets a listener built from this activity and an integer, and the same
        // listener classes are reused with different integers.
        binding.closeTryAgain.setOnClickListener(UpgradeOptionClickListener(this, 0))
        binding.closeDeclined.setOnClickListener(UpgradeStoreClickListener(this, 0))
        binding.monthly.setOnClickListener(UpgradeClickListener(this, 0))

        binding.yearly.setOnClickListener(UpgradeOptionClickListener(this, 1))
        binding.lifetime.setOnClickListener(UpgradeFinishClickListener(this, 1))
        binding.continueButton.setOnClickListener(UpgradeStoreClickListener(this, 1))
        binding.ok.setOnClickListener(UpgradeClickListener(this, 1))

        binding.tryAgain.setOnClickListener(UpgradeOptionClickListener(this, 2))
        binding.enjoyMyApp.setOnClickListener(UpgradeFinishClickListener(this, 2))
        binding.cancel.setOnClickListener(UpgradeStoreClickListener(this, 2))

        val isVip = AppPreferences.isVIPUser

        // finish does not return from onCreate, so the rest of setup still runs for a VIP user
        // before the activity closes.
        if (isVip) {
            runOnUiThread { finish() }
        }

        // Adds the strike-through flag to the existing paint flags rather than replacing them.
        binding.yearlyDiscountedPrice.paintFlags =
            binding.yearlyDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // A missing intent, extras bundle or key all give an empty source.
        this.source = intent?.extras?.getString("source", "") ?: ""
        // Preselects the middle button; because isDiscountPage starts true, selectedPlan becomes
        // DISCOUNT_YEARLY_INDEX (3).
        selectPlan(1)

        binding.close.setOnClickListener(UpgradeFinishClickListener(this, 0))
    }

    /**
     * Shows a non-cancelable dialog from the vip_popup layout whose enjoy button is wired to
     * DialogDismissClickListener with the dialog and this activity.
     */
    fun showVipPopup() {
        try {
            val dialog = Dialog(this)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.vip_popup)
            // Skips show while the activity is finishing, which avoids showing a dialog for a
            // window that is going away; the button is still wired because setContentView has
            // already inflated it.
            if (!this@UpgradeActivity.isFinishing) {
                dialog.show()
            }
            val enjoy = dialog.findViewById<TextView>(R.id.enjoy)
            enjoy.setOnClickListener(DialogDismissClickListener(dialog, this))
        } catch (e: Exception) {
            // If building or showing the dialog fails, the activity finishes on the UI thread
            // instead of staying open without the popup.
            try {
                runOnUiThread { finish() }
                Log.e("Error", "----------------------------------------------------")
                e.printStackTrace()
            } catch (e: Exception) {
                Log.e("Error", "----------------------------------------------------")
                e.printStackTrace()
            }
        }
    }

    /**
     * Prints any uncaught exception from a coroutine launched with it in its context, without
     * rethrowing.
     */
    class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * The listener for connection to the GooglePlay Store.
     */
    private fun startConnection() {
        // The anonymous listener calls startConnection again from inside itself, so each retry
        // registers a new listener.
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val state = billingResult.responseCode
                // Any code other than OK leaves both details maps empty, so launchPurchase returns
                // without doing anything.
                if (state == BillingClient.BillingResponseCode.OK) {
                    Log.e("Billing", "Connection created")
                    scope.launch(Dispatchers.Default + exceptionHandler) {
                        val isVip = AppPreferences.isVIPUser

                        // The VIP flag is read again here because it may have changed since
                        // onCreate, and product loading is skipped for VIP users.
                        if (!isVip) {
                            processPurchases()
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Billing", "Connection failed")

                // Three retries plus the first attempt gives at most four connection attempts per
                // activity instance.
                if (retryCount < 3) {
                    retryCount++
                    // Make it retry
                    startConnection()
                }
            }
        })
    }

    /**
     * Takes a button index: 0 is monthly, 1 yearly, 2 lifetime; it highlights that button's
     * background and colours and updates selectedPlan, and any other value changes nothing.
     */
    fun selectPlan(index: Int) {
        if (index == 0) {
            // Monthly
            binding.monthly.setBackgroundResource(R.drawable.selected_vip_option_bg)

            // Yearly
            binding.yearly.setBackgroundResource(R.drawable.unselected_vip_option_bg)

            // Lifetime
            binding.lifetime.setBackgroundResource(R.drawable.unselected_vip_option_bg)

            binding.monthlyText.setTextColor(resources.getColor(R.color.price_color))
            binding.yearlyText.setTextColor(resources.getColor(R.color.text_222222))
            binding.lifetimeText.setTextColor(resources.getColor(R.color.text_222222))

            binding.monthlyPrice.setTextColor(resources.getColor(R.color.price_color))
            binding.yearlyPrice.setTextColor(resources.getColor(R.color.text_222222))
            binding.lifetimePrice.setTextColor(resources.getColor(R.color.text_222222))

            this.selectedPlan = MONTHLY_INDEX
        } else if (index == 1) {
            // Yearly
            binding.yearly.setBackgroundResource(R.drawable.selected_vip_option_bg)

            // Monthly
            binding.monthly.setBackgroundResource(R.drawable.unselected_vip_option_bg)

            // Lifetime
            binding.lifetime.setBackgroundResource(R.drawable.unselected_vip_option_bg)

            binding.monthlyText.setTextColor(resources.getColor(R.color.text_222222))
            binding.yearlyText.setTextColor(resources.getColor(R.color.price_color))
            binding.lifetimeText.setTextColor(resources.getColor(R.color.text_222222))

            binding.monthlyPrice.setTextColor(resources.getColor(R.color.text_222222))
            binding.yearlyPrice.setTextColor(resources.getColor(R.color.price_color))
            binding.lifetimePrice.setTextColor(resources.getColor(R.color.text_222222))
            // Button 1 stores plan 3 on the discount page and plan 1 otherwise, so productId
            // follows isDiscountPage.
            this.selectedPlan =
                if (isDiscountPage) DISCOUNT_YEARLY_INDEX else YEARLY_INDEX
        } else if (index == 2) {
            // Lifetime
            binding.lifetime.setBackgroundResource(R.drawable.selected_vip_option_bg)

            // Yearly
            binding.yearly.setBackgroundResource(R.drawable.unselected_vip_option_bg)

            // Monthly
            binding.monthly.setBackgroundResource(R.drawable.unselected_vip_option_bg)

            binding.monthlyText.setTextColor(resources.getColor(R.color.text_222222))
            binding.yearlyText.setTextColor(resources.getColor(R.color.text_222222))
            binding.lifetimeText.setTextColor(resources.getColor(R.color.price_color))

            binding.monthlyPrice.setTextColor(resources.getColor(R.color.text_222222))
            binding.yearlyPrice.setTextColor(resources.getColor(R.color.text_222222))
            binding.lifetimePrice.setTextColor(resources.getColor(R.color.price_color))
            this.selectedPlan = LIFETIME_INDEX
        }
    }

    /**
     * Starts a Play purchase for the selected product using the API chosen by
     * isSubscriptionSupported; it does nothing if that map is still empty.
     */
    fun launchPurchase() {
        if (!isSubscriptionSupported) {
            // An empty-check only guards against nothing being loaded at all; the !! below still
            // throws if the selected id in particular is missing from a non-empty map.
            if (skuDetailsMap.isEmpty())
                return

            logSelectionDetails()

            val flowParams: BillingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsMap[productId]!!)
                .build()

            billingClient.launchBillingFlow(this, flowParams)
        } else {
            if (productDetailsMap.isEmpty())
                return

            logSelectionDetails()

            Log.e("Billing", "start purchasing ${productDetailsMap[productId]}")

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                    .setProductDetails(productDetailsMap[productId]!!)
                    // To make an offer token optional, for example for an in-app purchase.
                    .apply {
                        // Only subscriptions need an offer token; the first offer's token is used,
                        // or an empty string if the product has no offers.
                        if (productDetailsMap[productId]!!.productType == BillingClient.ProductType.SUBS) {
                            this.setOfferToken(
                                productDetailsMap[productId]?.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                            )
                        }
                    }
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // The returned BillingResult is only logged; the purchase outcome itself arrives
            // through the builder's purchases listener.
            val result = billingClient.launchBillingFlow(this, billingFlowParams)

            Log.e("Billing", "purchase result \n$result")
        }
    }

    /**
     * Derived from the same selectedPlan as productId and used as a reporting label: plans 0 and 1
     * give "Monthly", 2 "Lifetime", 3 "MonthlyDiscount", anything else an empty string.
     */
    val priceModel: String
        get() = when (selectedPlan) {
            MONTHLY_INDEX, YEARLY_INDEX -> {
                "Monthly"
            }

            LIFETIME_INDEX -> {
                "Lifetime"
            }

            DISCOUNT_YEARLY_INDEX -> {
                "MonthlyDiscount"
            }

            else -> {
                ""
            }
        }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Loads the products through ProductDetails where that is supported, else through SkuDetails.
     */
    suspend fun processPurchases() {
        Log.e("Billing", "processing")

        // A response other than OK switches the whole class to the SkuDetails path until this
        // method runs again.
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            isSubscriptionSupported = false
            Log.e("Billing", "--------------------NOT SUPPORTED")
            val anotherParams = SkuDetailsParams.newBuilder()
                .setSkusList(
                    listOf(
                        monthlyProductId,
                        originalYearlyProductId,
                        discountYearlyProductId
                    )
                )
                .setType(BillingClient.SkuType.SUBS)
                .build()

            // Subscriptions and the in-app lifetime product need separate queries because each
            // SkuDetailsParams carries a single type.
            billingClient.querySkuDetailsAsync(anotherParams,
                PurchasesUpdateListener(
                    this
                )
            )

            val anotherParams2 = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(lifetimeProductId))
                .setType(BillingClient.SkuType.INAPP)
                .build()

            billingClient.querySkuDetailsAsync(anotherParams2,
                BillingResultListener(
                    this
                )
            )
            // Returns early so that the ProductDetails queries below never run in fallback mode.
            return
        } else {
            Log.e("Billing", "--------------------SUPPORTED")
            isSubscriptionSupported = true
        }

        val queryProductParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(monthlyProductId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(originalYearlyProductId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(discountYearlyProductId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        Log.e("Billing", "so far so good.")
        // queryProductDetails is the suspending extension, so this coroutine waits for the three
        // subscription results before going on.
        val productDetailsResult = withContext(Dispatchers.Default) {
            billingClient.queryProductDetails(queryProductParams)
        }

        // A null result or billingResult collapses to -1, which is treated like any other failure
        // and only logged.
        val code = productDetailsResult?.billingResult?.responseCode ?: -1
        if (code == BillingClient.BillingResponseCode.OK) {
            Log.e("Billing", "Products size --- " + productDetailsResult?.productDetailsList?.size)
            productDetailsResult?.productDetailsList?.let {
                // The map is filled on the UI thread so that writes do not overlap reads from
                // launchPurchase; a product Play did not return simply gets no entry.
                runOnUiThread {
                    for (details in it) {
                        productDetailsMap[details.productId] = details
                    }
                }
            }
        } else Log.e("Billing", "Product detail code --- " + productDetailsResult?.billingResult)

        val anotherParams1 = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(lifetimeProductId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()

        // The lifetime product is in-app, so it gets its own query, and its results go
        // asynchronously to BillingResultListener instead of this coroutine.
        billingClient.queryProductDetailsAsync(anotherParams1, BillingResultListener(this))
    }

    /**
     * MONTHLY_INDEX and DEFAULT_INDEX are both 0; indexes 0 to 3 are plan indexes stored in
     * selectedPlan, not button indexes.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        private const val MONTHLY_INDEX = 0
        private const val YEARLY_INDEX = 1
        private const val LIFETIME_INDEX = 2
        private const val DISCOUNT_YEARLY_INDEX = 3
    }
}
