/*
 * Lets a class implement onPurchaseHistory alone and still serve as a
 * ProductDetailsResponseListener. The default method forwards each product details answer
 * unchanged.
 */
package app.common;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

/**
 * The ProductDetails answer, which BillingResultListener receives as onPurchaseHistory.
 */
public interface BillingResultCallback extends ProductDetailsResponseListener {
    void onPurchaseHistory(BillingResult billingResult, List<ProductDetails> list);

    @Override
    default void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        onPurchaseHistory(billingResult, list);
    }
}
