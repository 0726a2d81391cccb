/*
 * Handles clicks on the mobile-location details screen. Action 0 opens one of two invite popups,
 * depending on whether a profile has been loaded. Any other action shares an invite text, holding
 * the saved security code and the typed phone number, through the system share sheet. Both paths
 * read the same activity's profile, binding and package manager.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.branelia.phonetracker.data.Profile;
import com.branelia.phonetracker.ui.MobileLocationDetailsActivity;
import com.branelia.phonetracker.ui.dialog.InviteConfirmPop;
import com.branelia.phonetracker.ui.dialog.InviteFoundPop;

import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.core.PopupInfo;
import app.util2.AppPreferences;

public final class InviteShareClickListener implements View.OnClickListener {

    public final int action;
    public final MobileLocationDetailsActivity activity;

    public InviteShareClickListener(MobileLocationDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MobileLocationDetailsActivity mobileLocationDetailsActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(mobileLocationDetailsActivity, "this$0");
                Profile profile = mobileLocationDetailsActivity.profile;
                // With no profile, the generic invite confirmation popup is shown instead of the
                // found-profile popup.
                if (profile == null) {
                    PopupInfo popupOptions = new PopupInfo();
                    BasePopupView inviteConfirmPop = new InviteConfirmPop(mobileLocationDetailsActivity, new InviteConfirmListener(mobileLocationDetailsActivity));
                    inviteConfirmPop.popupInfo = popupOptions;
                    inviteConfirmPop.show();
                    return;
                }
                PopupInfo popupOptions2 = new PopupInfo();
                String name = profile.getName();
                // A profile whose name is null is shown as "PT" in the popup.
                BasePopupView inviteFoundPop = new InviteFoundPop(mobileLocationDetailsActivity, new InviteFoundListener(profile, mobileLocationDetailsActivity), name == null ? "PT" : name);
                inviteFoundPop.popupInfo = popupOptions2;
                inviteFoundPop.show();
                return;
            default:
                Intrinsics.checkNotNullParameter(mobileLocationDetailsActivity, "this$0");
                String code = AppPreferences.getInstance().getSecurityCode();
                // With no stored security code nothing is shared, but the share options are still
                // hidden below.
                if (code != null) {
                    // The number is read as typed and only "+" is removed later, so "+1 555-0100"
                    // ends up as "1 555-0100" in the link.
                    String phoneNumber = mobileLocationDetailsActivity.getBinding().phoneInput.getText().toString();
                    // The looked-up number is appended after replacing every "+" with nothing, so
                    // "+123" becomes "phonenumber=123".
                    String message = "Hi, I invite you to use Phone Tracker: Location Sharing, click the link: https://tracker.example/" + code + "?phonenumber=" + phoneNumber.replace("+", "");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", message);
                    intent.setType("text/plain");
                    // The chooser opens only when some app accepts a plain-text SEND intent;
                    // otherwise the click shares nothing.
                    if (intent.resolveActivity(mobileLocationDetailsActivity.getPackageManager()) != null) {
                        mobileLocationDetailsActivity.startActivity(Intent.createChooser(intent, "Share using"));
                    }
                }
                // This runs on every path of this branch, so the share options close whether or
                // not anything was shared.
                mobileLocationDetailsActivity.getBinding().shareOptions.setVisibility(8);
                return;
        }
    }
}
