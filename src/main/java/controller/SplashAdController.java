/*
 * Wraps a real Play Billing client inside a BillingClient subclass. The constructor builds the
 * inner client with the purchase listener and with pending purchases enabled, and every override
 * forwards to it unchanged. All connection state lives in the inner client, so isReady and
 * getConnectionState report that client's state. Callers use this class like any BillingClient:
 * startConnection first, queries and flows once connected, and endConnection when done.
 */
package controller;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * The billing client the splash makes to restore the VIP flag. Play Billing keeps its own client
 * class hidden behind BillingClient.newBuilder(), so this one is built that way and answers every
 * call through it.
 */
public class SplashAdController extends BillingClient {
    /**
     * Every overridden call goes to this instance, and none is handled by this object itself.
     */
    private final BillingClient client;

    /**
     * The listener receives purchase updates from the inner client, including the results of flows
     * started through launchBillingFlow.
     */
    public SplashAdController(Context context, PurchasesUpdatedListener listener) {
        // With pending purchases enabled, a purchase can arrive in the PENDING state, and it
        // should only count once it is PURCHASED.
        client = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }

    /**
     * Reports the inner client's state, so the value changes only as startConnection and
     * endConnection act on that client.
     */
    @Override public int getConnectionState() { return client.getConnectionState(); }
    @Override public BillingResult isFeatureSupported(String feature) { return client.isFeatureSupported(feature); }
    /**
     * Needs a connected client. The returned result covers only the launch; the purchase itself
     * arrives later through the constructor's listener.
     */
    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { return client.launchBillingFlow(activity, params); }
    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) { return client.showAlternativeBillingOnlyInformationDialog(activity, listener); }
    @Override public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) { return client.showExternalOfferInformationDialog(activity, listener); }
    @Override public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) { return client.showInAppMessages(activity, params, listener); }
    /**
     * Play refunds a purchase that is left unacknowledged for three days.
     */
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) { client.acknowledgePurchase(params, listener); }
    /**
     * Consuming marks a one-time purchase as used so the product can be bought again; it also
     * counts as acknowledging it.
     */
    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) { client.consumeAsync(params, listener); }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) { client.createAlternativeBillingOnlyReportingDetailsAsync(listener); }
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) { client.createExternalOfferReportingDetailsAsync(listener); }
    /**
     * After this the inner client is closed and cannot reconnect, so a new instance is needed to
     * use billing again.
     */
    @Override public void endConnection() { client.endConnection(); }
    @Override public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) { client.getBillingConfigAsync(params, listener); }
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) { client.isAlternativeBillingOnlyAvailableAsync(listener); }
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) { client.isExternalOfferAvailableAsync(listener); }
    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) { client.queryProductDetailsAsync(params, listener); }
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) { client.queryPurchaseHistoryAsync(params, listener); }
    /**
     * The String overloads take a product type such as inapp or subs, and are forwarded just like
     * the params forms.
     */
    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) { client.queryPurchaseHistoryAsync(type, listener); }
    /**
     * Returns the purchases the user currently owns, which is what restoring a flag on startup
     * relies on.
     */
    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) { client.queryPurchasesAsync(params, listener); }
    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener listener) { client.queryPurchasesAsync(type, listener); }
    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) { client.querySkuDetailsAsync(params, listener); }
    /**
     * Connecting is asynchronous: onBillingSetupFinished reports the outcome, and calls made
     * before it reports OK fail with a not-ready result.
     */
    @Override public void startConnection(BillingClientStateListener listener) { client.startConnection(listener); }
    /**
     * True only while the inner client is connected.
     */
    @Override public boolean isReady() { return client.isReady(); }
}
