/*
 * Handles navigation clicks on the settings screen: action 0 opens the permissions screen, and any
 * other value opens the profile screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.branelia.phonetracker.ui.PermissionsActivity;
import com.branelia.phonetracker.ui.SettingActivity;
import com.branelia.phonetracker.ui.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity activity, int action) {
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
                // Each branch starts its screen with an explicit Intent on top of settings, which
                // stays on the back stack.
                settingActivity.startActivity(new Intent(settingActivity, (Class<?>) PermissionsActivity.class));
                return;
            default:
                // Any non-zero action, not only 1, opens the profile screen.
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.startActivity(new Intent(settingActivity, (Class<?>) ProfileActivity.class));
                return;
        }
    }
}
