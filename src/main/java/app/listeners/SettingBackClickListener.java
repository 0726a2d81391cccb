/*
 * Handles clicks on the settings screen: action 0 acts as the back button, and any other action
 * shows a confirmation before deleting the account.
 */
package app.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.branelia.phonetracker.ui.SettingActivity;
import com.branelia.phonetracker.ui.dialog.DeleteConfirmPop;

import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.core.PopupInfo;

public final class SettingBackClickListener implements View.OnClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingActivity settingActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Going through the back-press dispatcher lets any registered back callbacks run
                // first, instead of finishing the activity directly.
                settingActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                PopupInfo popupOptions = new PopupInfo();
                // The same DeleteConfirmPop type used for friends is built here, with a
                // DeleteAccountListener and false as its third argument.
                BasePopupView deleteConfirmPop = new DeleteConfirmPop(settingActivity, new SettingActivity.DeleteAccountListener(settingActivity), false);
                deleteConfirmPop.popupInfo = popupOptions;
                deleteConfirmPop.show();
                return;
        }
    }
}
