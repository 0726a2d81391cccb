/*
 * Handles clicks on the upgrade screen in three cases: 0 closes it, 1 logs a product view and
 * selects plan 2, and any other value ends the billing connection before closing.
 */
package app.listeners;

import android.view.View;

import com.branelia.phonetracker.ui.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeFinishClickListener implements View.OnClickListener {

    public final int action;
    public final UpgradeActivity activity;

    public UpgradeFinishClickListener(UpgradeActivity upgradeActivity, int i) {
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
                // This path only finishes; endConnection is not called here.
                upgradeActivity.finish();
                return;
            case 1:
                int i3 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                upgradeActivity.logProductView();
                // Logging comes before selection here, while the other upgrade listeners select
                // first.
                upgradeActivity.selectPlan(2);
                return;
            default:
                int i4 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                // The billing connection is ended first, so it is released as this screen closes.
                upgradeActivity.getBillingClient().endConnection();
                upgradeActivity.finish();
                return;
        }
    }
}
