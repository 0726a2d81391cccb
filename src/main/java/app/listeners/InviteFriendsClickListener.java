/*
 * Handles clicks on the invite-friends screen: action 0 flips the tracking switch, saves it to
 * preferences and redraws it, and any other action empties the friend-link field.
 */
package app.listeners;

import android.view.View;

import com.branelia.phonetracker.ui.InviteYourFriendsActivity;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityInviteYourFriendsBinding;
import app.util2.AppPreferences;

public final class InviteFriendsClickListener implements View.OnClickListener {

    public final int action;
    public final InviteYourFriendsActivity activity;

    public InviteFriendsClickListener(InviteYourFriendsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        InviteYourFriendsActivity inviteYourFriendsActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(inviteYourFriendsActivity, "this$0");
                // The in-memory flag is flipped first, so the saved value and the redraw both use
                // the new state; each click alternates true and false.
                inviteYourFriendsActivity.switchOn = !inviteYourFriendsActivity.switchOn;
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                AppPreferences.getInstance().preferences.edit().putBoolean("KEY_ALLOW_TRACK", inviteYourFriendsActivity.switchOn).apply();
                inviteYourFriendsActivity.updateSwitch(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(inviteYourFriendsActivity, "this$0");
                ActivityInviteYourFriendsBinding inviteYourFriendsBinding = inviteYourFriendsActivity.binding;
                if (inviteYourFriendsBinding != null) {
                    inviteYourFriendsBinding.friendLink.getText().clear();
                    return;
                } else {
                    // A binding that was never set throws here with an error naming "binding", not
                    // a plain NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
