/*
 * Handles clicks on the traffic-finder screen: action 0 goes through the back-press dispatcher,
 * and any other action requests location permissions.
 */
package app.listeners;

import android.view.View;

import com.branelia.phonetracker.ui.TrafficFinderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficFinderClickListener implements View.OnClickListener {
    public final int action;
    public final TrafficFinderActivity activity;

    public TrafficFinderClickListener(TrafficFinderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TrafficFinderActivity trafficFinderActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(trafficFinderActivity, "this$0");
                // The dispatcher gives registered back callbacks a chance to act before the
                // activity finishes.
                trafficFinderActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(trafficFinderActivity, "this$0");
                // Any non-zero action reaches this request.
                trafficFinderActivity.requestLocationPermissions();
                return;
        }
    }
}
