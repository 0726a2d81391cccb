/*
 * Gets Play Billing results for the upgrade screen, with one object handling both the
 * product-details and purchase-history callbacks for the same UpgradeActivity. Product details
 * fill the activity's skuDetailsMap and price label for the lifetime product. Purchase history
 * goes to a DispatchRunnable on the UI thread.
 */
package app.listeners;

import com.android.billingclient.api.SkuDetails;
import com.branelia.phonetracker.ui.UpgradeActivity;

import java.util.List;

import app.common.BillingCallback;
import app.common.BillingResultCallback;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.DispatchRunnable;

public final class BillingResultListener implements BillingCallback, BillingResultCallback {
    public final UpgradeActivity activity;

    public BillingResultListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        UpgradeActivity upgradeActivity = this.activity;
        int i = UpgradeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the billing library's OK code. Any other code, or a null list, leaves
        // the map and price label untouched.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (SkuDetails next : (List<SkuDetails>) list) {
                // Only the SKU equal to lifetimeProductId is kept. If the list held it twice, the
                // later entry would overwrite both the map entry and the shown price.
                if (Intrinsics.areEqual(next.getSku(), upgradeActivity.lifetimeProductId)) {
                    upgradeActivity.skuDetailsMap.put(upgradeActivity.lifetimeProductId, next);
                    upgradeActivity.getBinding().priceText.setText(next.getPrice());
                }
            }
        }
    }

    @Override
    public final void onPurchaseHistory(com.android.billingclient.api.BillingResult billingResult, List list) {
        UpgradeActivity upgradeActivity = this.activity;
        int i = UpgradeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The list is passed on as delivered, null included, and the response code is not checked
        // on this path.
        upgradeActivity.runOnUiThread(new DispatchRunnable(list, upgradeActivity, 16));
    }
}
