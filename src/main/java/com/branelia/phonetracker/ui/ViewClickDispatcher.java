/*
 * One click listener shared by several screens and dialogs: the int kind picks the handler and
 * target is cast to the type that handler expects. Kinds 0 to 6 refresh a screen, open another
 * screen, request permissions or go back. Kinds 7 to 10 close a confirm dialog and then call its
 * listener. Any other kind puts ProfileActivity into name-editing mode. The cast happens at click
 * time, so a target of the wrong type for its kind throws ClassCastException only when the view is
 * tapped.
 */
package com.branelia.phonetracker.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.branelia.phonetracker.ui.dashboard.DashboardFragment;
import com.branelia.phonetracker.ui.dialog.DeleteConfirmPop;
import com.branelia.phonetracker.ui.dialog.EditNamePop;
import com.branelia.phonetracker.ui.dialog.InviteConfirmPop;
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop;
import com.branelia.phonetracker.ui.profile.ProfileActivity;

import util.PermissionHelper;

public final class ViewClickDispatcher implements View.OnClickListener {

    /** Selects which screen's click handler runs; target is that screen. */
    public final int kind;
    /**
     * Must be the exact type cast in the matching case, for example a DeleteConfirmPop for kind 7.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                GPSLocationActivity activity = (GPSLocationActivity) target;
                activity.refreshLocation();
            }
            case 1 -> {
                GPSSignalDetector activity = (GPSSignalDetector) target;
                activity.refreshSignal();
            }
            case 2 -> {
                InviteYourFriendsActivity activity = (InviteYourFriendsActivity) target;
                // The callback is built from the same activity that starts the fetch.
                activity.fetchShareLink(new CopyShareLinkAction(activity));
            }
            case 3 -> {
                // The MainActivity target is used only as a Context to launch the settings screen.
                Context context = (MainActivity) target;
                context.startActivity(new Intent(context, SettingActivity.class));
            }
            case 4 -> {
                PermissionsActivity activity = (PermissionsActivity) target;
                // If PermissionHelper.shouldOpenSettings returns true, the app settings screen is
                // opened through the helper. Otherwise the permissions are requested again from
                // the activity.
                if (PermissionHelper.shouldOpenSettings(activity)) {
                    PermissionHelper.openAppSettings(activity);
                } else {
                    PermissionHelper.requestPermissions(activity);
                }
            }
            case 5 -> {
                ComponentActivity activity = (TrackingFriendsListActivity) target;
                // Goes through the back dispatcher rather than finish(), so any registered back
                // callbacks get the press first.
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
            case 6 -> {
                Fragment fragment = (DashboardFragment) target;
                // requireContext throws if the fragment is not attached when the click arrives.
                fragment.startActivity(new Intent(fragment.requireContext(), InviteYourFriendsActivity.class));
            }
            case 7 -> {
                // In cases 7 to 10, dismiss() runs before the listener. A null listener is allowed and
                // just skips the confirm callback.
                DeleteConfirmPop pop = (DeleteConfirmPop) target;
                pop.dismiss();
                DeleteConfirmPop.DeleteConfirmListener listener = pop.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            case 8 -> {
                EditNamePop pop = (EditNamePop) target;
                pop.dismiss();
                EditNamePop.EditNameListener listener = pop.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            case 9 -> {
                InviteConfirmPop pop = (InviteConfirmPop) target;
                pop.dismiss();
                InviteConfirmPop.InviteConfirmListener listener = pop.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            case 10 -> {
                LocationConfirmPop pop = (LocationConfirmPop) target;
                pop.dismiss();
                LocationConfirmPop.LocationConfirmListener listener = pop.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            // Reached for every kind outside 0 to 10, negative values included. The name field
            // becomes editable, cancel and save get one visibility value and the edit button gets
            // another.
            default -> {
                ProfileActivity activity = (ProfileActivity) target;
                activity.getBinding().etName.setEnabled(true);
                activity.getBinding().btnCancel.setVisibility(0);
                activity.getBinding().btnSave.setVisibility(0);
                activity.getBinding().btnEdit.setVisibility(8);
            }
        }
    }

    /**
     * Arguments come in the order target, kind, which is the reverse of the field order.
     */
    public ViewClickDispatcher(Object target, int kind ) {
        this.kind = kind;
        this.target = target;
    }
}
