/*
 * Handles clicks on the nearby-place screen. Action 0 either asks for location access or shares
 * the last known position, action 1 opens a map search for bus stops, and any other action
 * searches for stadiums.
 */
package app.listeners;

import android.location.Location;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.branelia.phonetracker.ui.NearByPlaceActivity;
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import com.lxj.xpopup.core.PopupInfo;
import app.util2.DeviceIdProvider;

public final class NearByPlaceClickListener implements View.OnClickListener {

    public final int action;
    public final NearByPlaceActivity activity;

    public NearByPlaceClickListener(NearByPlaceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        NearByPlaceActivity nearByPlaceActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(nearByPlaceActivity, "this$0");
                // A permission check returns 0 when granted, so this branch runs only when neither
                // fine nor coarse location is granted. Either permission alone is enough to go on
                // to sharing.
                if (ContextCompat.checkSelfPermission(nearByPlaceActivity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(nearByPlaceActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    if (ContextCompat.checkSelfPermission(nearByPlaceActivity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(nearByPlaceActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        PopupInfo popupOptions = new PopupInfo();
                        // The location popup is shown without the dimmed shadow background.
                        popupOptions.hasShadowBg = false;
                        BasePopupView locationConfirmPop = new LocationConfirmPop(nearByPlaceActivity, new NearByPlaceConfirmListener(nearByPlaceActivity));
                        locationConfirmPop.popupInfo = popupOptions;
                        locationConfirmPop.show();
                        return;
                    }
                    nearByPlaceActivity.startLocationTracking();
                    return;
                }
                // lastLocation may still be null; in that case both latitude and longitude are
                // passed as null rather than zero.
                Location location = nearByPlaceActivity.lastLocation;
                Double latitude = location != null ? Double.valueOf(location.getLatitude()) : null;
                Location location2 = nearByPlaceActivity.lastLocation;
                DeviceIdProvider.shareLocation(nearByPlaceActivity, latitude, location2 != null ? Double.valueOf(location2.getLongitude()) : null);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(nearByPlaceActivity, "this$0");
                nearByPlaceActivity.openMapSearch("Bus stop");
                return;
            // Every action other than 0 and 1 lands here, so any unknown value searches for
            // stadiums.
            default:
                Intrinsics.checkNotNullParameter(nearByPlaceActivity, "this$0");
                nearByPlaceActivity.openMapSearch("Stadium");
                return;
        }
    }
}
