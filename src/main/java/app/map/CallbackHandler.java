/*
 * Receives permission results, map taps, a Crashlytics send outcome and a consent-update success
 * through one handler class. Each instance carries a target object that every callback casts and
 * acts on. Only the permission callback reads kind to choose the target's type. The other three
 * callbacks ignore kind and assume a fixed target type, or, for the Crashlytics continuation, none
 * at all. The location branches decide by querying the live permission state rather than reading
 * the delivered result.
 */
package app.map;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.lxj.xpopup.core.BasePopupView;
import com.branelia.phonetracker.ui.GPSLocationActivity;
import com.branelia.phonetracker.ui.InviteYourFriendsActivity;
import com.branelia.phonetracker.ui.PermissionsActivity;
import com.branelia.phonetracker.ui.TrafficFinderActivity;
import com.branelia.phonetracker.ui.home.HomeFragment;
import com.branelia.phonetracker.ui.profile.ProfileActivity;

import com.vt.lib.adcenter.ConsentGatherListener;

import logging.AdLog;

import java.io.File;
import java.util.Map;

// Shared callback object; "kind" selects which callback the instance performs.
public final class CallbackHandler
        implements Continuation,
        ActivityResultCallback, GoogleMap.OnMapClickListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Object each callback casts and acts on. Its required type depends on which callback fires
     * and, for permission results, on kind.
     */
    public final Object target;
    /**
     * Read only by onActivityResult. Values 11 to 15 map to specific screens, and every other
     * value reaches the ProfileActivity branch.
     */
    public final int kind;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind and target must match, or the cast throws ClassCastException. Only kind 13 uses result;
     * the other branches ask ContextCompat for the current grant state of fine and coarse
     * location.
     */
    @Override
    public final void onActivityResult(Object result) {
        // Kinds 11 to 15 are handled explicitly. Any other kind assumes a ProfileActivity
        // target.
        switch (kind) {
            case 11: {
                GPSLocationActivity activity = (GPSLocationActivity) target;
                // The prompt view stays
                // visible only when both fine and coarse location are denied, so either grant is
                // enough.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    activity.binding.permissionView.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.permissionView.setVisibility(View.GONE);
                    // A null popup means none is showing, so only an existing one is dismissed
                    // before the activity is told about the grant.
                    BasePopupView popup = activity.permissionPopup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                    activity.onLocationPermissionGranted();
                }
                return;
            }
            case 12: {
                InviteYourFriendsActivity activity = (InviteYourFriendsActivity) target;
                // On denial this branch changes nothing; the popup and switch keep their state.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    BasePopupView popup = activity.permissionPopup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                    activity.hasLocationPermission = true;
                    activity.updateSwitch(false);
                }
                return;
            }
            case 13:
                // result is handed on as a Map, so this kind must be registered for a request
                // whose result is a map.
                PermissionsActivity.Companion.handlePermissionResult((PermissionsActivity) target, (Map) result);
                return;
            case 14: {
                TrafficFinderActivity activity = (TrafficFinderActivity) target;
                // Either location permission is enough to show the user's own position.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    activity.onLocationPermissionGranted();
                } else {
                    // Only the denial path touches noLocationLayout; a later grant through this
                    // branch does not hide it here.
                    activity.binding.noLocationLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 15:
                ((HomeFragment) target).onPermissionResult();
                return;
            // Same grant test as kinds 12 and 14. On grant the order is: dismiss the popup, notify
            // the activity, set the flag, then refreshLocation(false). On denial nothing happens.
            default: {
                ProfileActivity activity = (ProfileActivity) target;
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    BasePopupView popup = activity.permissionPopup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                    activity.onLocationPermissionGranted();
                    activity.hasLocationPermission = true;
                    activity.refreshLocation(false);
                }
                return;
            }
        }
    }

    /**
     * The tapped position is ignored, so any tap on the map hides the info card.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        TrafficFinderActivity activity = (TrafficFinderActivity) target;
        activity.getBinding().infoCard.setVisibility(View.GONE);
    }

    /**
     * Outcome of sending a Crashlytics report: returns a boxed true when the task succeeded and
     * false otherwise. For example, a successful task whose file cannot be deleted logs a warning
     * but still returns true.
     */
    @Override
    public Object then(Task task) {
        boolean enqueued;
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
            Logger logger = Logger.getLogger();
            logger.d(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.getSessionId()).toString());
            File file = report.getReportFile();
            // A failed delete only changes the log level; it does not affect the returned value.
            if (file.delete()) {
                logger.d(new StringBuilder("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.w(new StringBuilder("Crashlytics could not delete report file: ")
                        .append(file.getPath()).toString(), null);
            }
            enqueued = true;
        } else {
            // On failure the report file is not touched, and the task's exception is attached to
            // the warning.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    /**
     * Once consent info is updated, the shared listener is always notified exactly once on this
     * path. If ads can already be requested, it is called at once with null. Otherwise it is
     * called when the consent form flow ends, with the FormError the UMP library supplies, or null
     * when there was none.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentGatherListener listener = ConsentGatherListener.INSTANCE;
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        stringBuilder.append("requestConsentInfoUpdate ");
        stringBuilder.append("OnConsentInfoUpdateSuccessListener, loadAndShowConsentFormIfRequired");
        AdLog.log(stringBuilder.toString());
        // target must be an Activity here, since the UMP calls take it as both context and host
        // for the form.
        if (UserMessagingPlatform.getConsentInformation(((Activity) target)).canRequestAds()) {
            listener.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(((Activity) target),
                    formError -> listener.onConsentFormDismissed(formError));
        }
    }
}
