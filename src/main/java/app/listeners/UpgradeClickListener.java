/*
 * Handles clicks on the upgrade screen: action 0 selects plan 0 and logs a product view, and any
 * other action closes the screen.
 */
package app.listeners;

import android.view.View;

import com.branelia.phonetracker.ui.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeClickListener implements View.OnClickListener {

    public final int action;
    public final UpgradeActivity activity;

    public UpgradeClickListener(UpgradeActivity upgradeActivity, int i) {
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
                // Here the plan is selected before logging, the reverse of the order in
                // UpgradeFinishClickListener's action 1.
                upgradeActivity.selectPlan(0);
                upgradeActivity.logProductView();
                return;
            default:
                int i3 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                // This branch finishes without calling endConnection on the billing client.
                upgradeActivity.finish();
                return;
        }
    }
}
