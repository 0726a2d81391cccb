/*
 * Closes the upgrade screen from a dialog button: a click dismisses the given dialog and then
 * finishes the UpgradeActivity, the same steps as DialogActionClickListener's non-zero action.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.branelia.phonetracker.ui.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final UpgradeActivity activity;

    public DialogDismissClickListener(Dialog dialog2, UpgradeActivity upgradeActivity) {
        this.dialog = dialog2;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        UpgradeActivity upgradeActivity = this.activity;
        int i = UpgradeActivity.DEFAULT_INDEX;
        // If either reference is null, this throws before anything is dismissed or finished.
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
        dialog2.dismiss();
        upgradeActivity.finish();
    }
}
