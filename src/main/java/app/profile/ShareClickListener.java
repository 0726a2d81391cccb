/*
 * Click handler for two profile actions chosen by the action code given at construction: 0 empties
 * the number input, and any other value opens a share chooser with an invitation message.
 */
package app.profile;

import android.content.Intent;
import android.view.View;

import com.branelia.phonetracker.ui.profile.ProfileActivity;

import app.util2.AppPreferences;

public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;
    public ShareClickListener(final ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                final ProfileActivity activity = this.activity;
                activity.getBinding().numberInput.getText().clear();
                return;
            }
            default: {
                final ProfileActivity context = this.activity;

                final Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                // The share URL from AppPreferences is appended directly to this base text, with
                // no separator.
                final StringBuilder shareMsg = new StringBuilder().append("Hi, I invite you to use Phone Tracker: Location Sharing, click the link: ").append("https://tracker.example/");

                shareMsg.append(AppPreferences.getInstance().getShareUrl());

                shareIntent.putExtra("android.intent.extra.TEXT", shareMsg.toString());
                shareIntent.setType("text/plain");

                // The chooser is started only when some activity can handle a plain-text send, so
                // with none available the click does nothing.
                final boolean activityExists = shareIntent.resolveActivity(context.getPackageManager()) != null;
                if(activityExists) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                }
                return;
            }
        }
    }
}
