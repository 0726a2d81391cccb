/*
 * Click listener for the profile screen whose int kind picks one of two actions. Kind 0 shares an
 * invite: it runs ShareInviteAction at once if a security code is stored, or fetches the code with
 * FriendService and hands the action to SecurityCodeCallback. Any other kind flips the activity's
 * allowTrack flag, saves it and refreshes the tracking display.
 */
package com.branelia.phonetracker.ui.profile;

import android.view.View;

import com.branelia.phonetracker.network.FriendService;

import app.geocode.ApiClient;
import app.profile.SecurityCodeCallback;
import app.util2.AppPreferences;

public final class ProfileClickListener implements View.OnClickListener {

    /** Selects which profile click handler runs. */
    public final int kind;
    public final ProfileActivity activity;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                ProfileActivity activity = this.activity;
                ShareInviteAction onCodeReady = new ShareInviteAction(activity);
                String securityCode = AppPreferences.getInstance().getSecurityCode();
                // Use the stored code if present, otherwise fetch it first
                if (securityCode != null && securityCode.length() > 0) {
                    onCodeReady.invoke();
                } else {
                    ApiClient.getRetrofit().create(FriendService.class).getSecurityCode()
                            .enqueue(new SecurityCodeCallback(activity, onCodeReady));
                }
            }
            default -> {
                ProfileActivity activity = this.activity;
                // ^= flips the field in place and returns the new value, for example false becomes
                // true. The field and the saved preference therefore always get the same value.
                boolean allowTrack = activity.allowTrack ^= true;
                // apply() queues the write, so refreshTrackState runs without waiting for it to
                // reach storage.
                AppPreferences.getInstance().preferences.edit().putBoolean("KEY_ALLOW_TRACK", allowTrack).apply();
                activity.refreshTrackState(true);
            }
        }
    }

    public ProfileClickListener(ProfileActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }
}
