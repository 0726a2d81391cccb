package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branelia.phonetracker.ui.MobileLocationDetailsActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppPreferences;

/**
 * Mobile location click handler. Action 0 goes through the back-press dispatcher. Any other value
 * sends an SMS invite to the looked-up number.
 */
public final class MobileLocationClickListener implements View.OnClickListener {

    public final int action;
    public final MobileLocationDetailsActivity activity;

    public MobileLocationClickListener(MobileLocationDetailsActivity activity, int action) {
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
                mobileLocationDetailsActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(mobileLocationDetailsActivity, "this$0");
                String code = AppPreferences.getInstance().getSecurityCode();
                // With no stored invite code no SMS is sent, but the share panel is still hidden.
                if (code != null) {
                    String phoneNumber = mobileLocationDetailsActivity.getBinding().phoneInput.getText().toString();
                    String message = "Hi, I invite you to use Phone Tracker: Location Sharing, click the link: "
                            + "https://tracker.example/" + code;
                    // The looked-up number goes into the smsto: URI unchanged, so an empty field opens
                    // the composer with no recipient.
                    Uri uri = Uri.parse("smsto:" + phoneNumber);
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    intent.putExtra("sms_body", message);
                    // The SMS screen opens only where some app handles smsto: (a tablet may have
                    // none); starting it with no handler would throw ActivityNotFoundException.
                    if (intent.resolveActivity(mobileLocationDetailsActivity.getPackageManager()) != null) {
                        mobileLocationDetailsActivity.startActivity(intent);
                    }
                }
                // The share options are hidden (8 is View.GONE) whether or not the SMS screen
                // opened.
                mobileLocationDetailsActivity.getBinding().shareOptions.setVisibility(8);
                return;
        }
    }
}
