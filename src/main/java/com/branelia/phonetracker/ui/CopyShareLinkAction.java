package com.branelia.phonetracker.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The invite screen's copy button (imageView7, through ViewClickDispatcher kind 2), run once the
 * own code is there: puts the invite link on the clipboard.
 */
public final class CopyShareLinkAction implements Function0<Unit> {
    public final InviteYourFriendsActivity activity;

    public CopyShareLinkAction(InviteYourFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Share link", activity.getShareLink()));
        Toast.makeText(activity, "Copied", Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
