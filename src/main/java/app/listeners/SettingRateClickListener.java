/*
 * Handles clicks on the settings screen: action 0 shows the star-rating popup, and any other
 * action opens the upgrade screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.branelia.phonetracker.ui.SettingActivity;
import com.branelia.phonetracker.ui.UpgradeActivity;
import com.branelia.phonetracker.ui.dialog.RateStarsPop;

import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.core.PopupInfo;

public final class SettingRateClickListener implements View.OnClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingRateClickListener(SettingActivity activity, int action) {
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
                // The popup's options are assigned before show() is called on it.
                PopupInfo popupOptions = new PopupInfo();
                // RateStarsPop takes only the activity; no result listener is attached here.
                BasePopupView rateStarsPop = new RateStarsPop(settingActivity);
                rateStarsPop.popupInfo = popupOptions;
                rateStarsPop.show();
                return;
            default:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The settings screen is not finished, so pressing back on the upgrade screen
                // returns here.
                settingActivity.startActivity(new Intent(settingActivity, (Class<?>) UpgradeActivity.class));
                return;
        }
    }
}
