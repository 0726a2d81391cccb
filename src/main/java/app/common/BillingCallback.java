package app.common;

import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * The SkuDetails answer (onSkuDetailsResponse), under the name BillingResultListener gives it.
 */
public interface BillingCallback extends SkuDetailsResponseListener {
}
