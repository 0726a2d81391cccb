/*
 * Wraps the profile screen's share action as a Kotlin no-argument callback. invoke builds a
 * ShareClickListener on the activity, fires it on the binding's share view and returns Unit, so
 * Kotlin code can run it later.
 */
package com.branelia.phonetracker.ui.profile;

import app.profile.ShareClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The profile's share button (ProfileClickListener kind 0), run once the own code is there: shares
 * the invite link.
 */
public final class ShareInviteAction implements Function0<Unit> {
    public final ProfileActivity activity;

    public ShareInviteAction(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        new ShareClickListener(activity, 1).onClick(activity.getBinding().share);
        return Unit.INSTANCE;
    }
}
