/*
 * Handles a click whose two Object fields are read as different types depending on action. For
 * action 0 they are a TrafficFinderActivity and a Friend; for any other value they are a Dialog
 * and an UpgradeActivity. Callers must pass them as (first, second, action) in the pairing that
 * matches the action, or the casts in onClick throw ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.branelia.phonetracker.data.Friend;
import com.branelia.phonetracker.ui.TrafficFinderActivity;
import com.branelia.phonetracker.ui.UpgradeActivity;
import com.branelia.phonetracker.ui.dialog.DeleteConfirmPop;

import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.core.PopupInfo;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    public DialogActionClickListener(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 0:
                TrafficFinderActivity trafficFinderActivity = (TrafficFinderActivity) first;
                Friend friend = (Friend) second;
                Intrinsics.checkNotNullParameter(trafficFinderActivity, "this$0");
                Intrinsics.checkNotNullParameter(friend, "$friend");
                // The friend panel is hidden (8 is View.GONE) before the confirmation popup
                // appears.
                trafficFinderActivity.getBinding().friendPanel.setVisibility(8);
                String code = friend.getCode();
                // A friend with a null code stops here with an exception, so no popup is shown for
                // it.
                Intrinsics.checkNotNull(code);
                PopupInfo popupOptions = new PopupInfo();
                // The delete listener receives the activity and this friend's code, read at click
                // time.
                BasePopupView deleteConfirmPop = new DeleteConfirmPop(trafficFinderActivity, new DeleteFriendConfirmListener(trafficFinderActivity, code));
                deleteConfirmPop.popupInfo = popupOptions;
                deleteConfirmPop.show();
                return;
            default:
                Dialog dialog = (Dialog) first;
                UpgradeActivity upgradeActivity = (UpgradeActivity) second;
                int i3 = UpgradeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                // The dialog is dismissed before the activity is finished.
                dialog.dismiss();
                upgradeActivity.finish();
                return;
        }
    }
}
