/*
 * Handles clicks on the upgrade screen: action 0 ends the billing connection and closes the
 * screen, action 1 selects plan 1 and logs a product view, and any other action restores the plan
 * layout and starts the purchase again.
 */
package app.listeners;

import android.view.View;

import com.branelia.phonetracker.ui.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeOptionClickListener implements View.OnClickListener {

    public final int action;
    public final UpgradeActivity activity;

    public UpgradeOptionClickListener(UpgradeActivity upgradeActivity, int i) {
        this.action = i;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UpgradeActivity upgradeActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                upgradeActivity.getBillingClient().endConnection();
                upgradeActivity.finish();
                return;
            case 1:
                int i3 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                upgradeActivity.selectPlan(1);
                upgradeActivity.logProductView();
                return;
            default:
                int i4 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                // The retry view is hidden (8 is View.GONE), and the header, plans, footer and
                // price are shown (0 is View.VISIBLE). This puts the normal purchase layout back.
                upgradeActivity.getBinding().retryView.setVisibility(8);
                upgradeActivity.getBinding().headerView.setVisibility(0);
                upgradeActivity.getBinding().plansView.setVisibility(0);
                upgradeActivity.getBinding().footerView.setVisibility(0);
                upgradeActivity.getBinding().priceText.setVisibility(0);
                // The purchase starts only after the views are switched back, with no check of
                // selectedPlan on this path.
                upgradeActivity.launchPurchase();
                return;
        }
    }
}
