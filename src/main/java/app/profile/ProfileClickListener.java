/*
 * Click handler for the profile screen whose behaviour is fixed by the action code given at
 * construction. The submit path checks the number, puts the screen into a loading state and passes
 * a combined code-number string to the activity's uploadProfile.
 */
package app.profile;

import android.view.View;

import com.branelia.phonetracker.ui.profile.ProfileActivity;

import kotlin.text.StringsKt;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;
    public ProfileClickListener(final ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final ProfileActivity activity = this.activity;
        // action 0 goes back; any other submits the selected code and the entered number
        switch (action) {
            case 0:
            {
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default:
            {
                // The length test counts the raw, untrimmed text, so at least eight characters
                // including spaces are needed; shorter input is ignored.
                if(activity.getBinding().numberInput.getText().length() > 7) {
                    // Locks the input and shows the progress bar in place of the submit button and
                    // result before the upload starts.
                    activity.getBinding().numberInput.setEnabled(false);
                    activity.getBinding().submitButton.setVisibility(8);
                    activity.getBinding().progressBar.setVisibility(0);
                    activity.getBinding().resultView.setVisibility(8);
                    // Joins the selected spinner item and the trimmed input with a dash, so +1 and
                    // " 5551234567 " give +1-5551234567.
                    final StringBuilder sb = new StringBuilder();
                    sb.append(activity.getBinding().codeSpinner.getSelectedItem());
                    sb.append('-');
                    sb.append(StringsKt.trim(activity.getBinding().numberInput.getText().toString()).toString());
                    activity.uploadProfile(sb.toString());
                    return;
                }
                return;
            }
        }
    }
}
