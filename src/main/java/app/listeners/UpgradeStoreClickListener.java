/*
 * Handles clicks on the upgrade screen: action 0 ends billing and closes, action 1 starts a
 * purchase once a plan is chosen, and any other action opens the Play Store subscriptions page for
 * this app.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.branelia.phonetracker.ui.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeStoreClickListener implements View.OnClickListener {

    public final int action;
    public final UpgradeActivity activity;

    public UpgradeStoreClickListener(UpgradeActivity upgradeActivity, int i) {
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
                // A selectedPlan of -1 makes the click do nothing; any other value starts the
                // purchase flow.
                if (upgradeActivity.selectedPlan != -1) {
                    upgradeActivity.launchPurchase();
                    return;
                }
                return;
            default:
                int i4 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                String packageName = upgradeActivity.getPackageName();
                try {
                    // The page is opened with a VIEW intent whose link carries this app's package
                    // name as its package parameter.
                    upgradeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=" + packageName)));
                    return;
                } catch (Exception e) {
                    ToastUtils.showShort("Cant open the play store");
                    e.printStackTrace();
                    return;
                }
        }
    }
}
