package app.map;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.lxj.xpopup.core.BasePopupView;
import com.branelia.phonetracker.ui.GPSLocationActivity;
import com.branelia.phonetracker.ui.InviteYourFriendsActivity;
import com.branelia.phonetracker.ui.PermissionsActivity;
import com.branelia.phonetracker.ui.TrafficFinderActivity;
import com.branelia.phonetracker.ui.home.HomeFragment;
import com.branelia.phonetracker.ui.profile.ProfileActivity;

import com.vt.lib.adcenter.ConsentGatherListener;

import adlog.AdLog;
import analytics.EventReceiver;
import compat.ContextHelper;
import config.RemoteConfig;
import consent.ConsentManager;
import container.ConfigSnapshot;
import crashlytics.ReportWithSession;
import events.EventForwarder;
import guard.Guard;
import persistence.ActivateContinuation;
import persistence.EventStore;
import persistence.StoreTask;
import runtime.EventContext;
import scheduling.WorkInitializer;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Shared callback object; "kind" selects which callback the instance performs.
public final class CallbackHandler
        implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.h.s_2.a_2, Guard.CriticalSection,
        EventStore.DatabaseFunction, EventStore.CursorFunction, EventReceiver, Continuation, SuccessContinuation,
        ActivityResultCallback, GoogleMap.OnMapClickListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Every method casts this to the type its callback expects, so it must match the kind passed
     * in. A mismatch fails with ClassCastException at call time.
     */
    public final Object target;
    public final int kind;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((EventForwarder) target).receiver.onEvent(bundle);
    }

    @Override
    public com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) target);
    }

    @Override
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) target,
                (com.applovin.exoplayer2.a.b_2) obj);
    }

    /**
     * Kind 3 runs a StoreTask. Every other kind treats target as a WorkInitializer.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 3:
                return ((StoreTask) target).perform();
            default:
                WorkInitializer initializer;
                initializer = (WorkInitializer) target;
                for (EventContext context : initializer.store.loadActiveContexts()) {
                    // Each active context is scheduled with 1 as the second argument. An empty
                    // list schedules nothing.
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    /**
     * Kind 6 expects obj to be a SQLiteDatabase. Every other kind expects a Cursor and a Map
     * target.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 6:
                EventStore store;
                store = (EventStore) target;
                ((SQLiteDatabase) obj).compileStatement("DELETE FROM log_event_dropped").execute();
                SQLiteStatement compileStatement;
                compileStatement = ((SQLiteDatabase) obj)
                        .compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime());
                compileStatement.execute();
                return null;

            default:
                // Rows are grouped by the long in column 0. With rows (7,a,b), (7,c,d) and
                // (9,a,b), key 7 holds two Metadata entries and key 9 holds one. An empty cursor
                // leaves the map unchanged.
                while (((Cursor) obj).moveToNext()) {
                    Set hashSet;
                    hashSet = (Set) ((Map) target).get(Long.valueOf(((Cursor) obj).getLong(0)));
                    // An existing set is extended rather than replaced, so whether a repeated row
                    // adds an entry depends on Metadata equality.
                    if (hashSet == null) {
                        hashSet = new HashSet();
                        ((Map) target).put(Long.valueOf(((Cursor) obj).getLong(0)), hashSet);
                    }
                    hashSet.add(new EventStore.Metadata(((Cursor) obj).getString(1), ((Cursor) obj).getString(2)));
                }
                return null;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kinds 11 to 15 are handled explicitly. Any other kind assumes a ProfileActivity
        // target.
        switch (kind) {
            case 11: {
                GPSLocationActivity activity = (GPSLocationActivity) target;
                // checkSelfPermission returns 0 for a granted permission. The prompt view stays
                // visible only when both fine and coarse location are denied, so either grant is
                // enough.
                if (ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0
                        && ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    activity.binding.permissionView.setVisibility(0);
                } else {
                    activity.binding.permissionView.setVisibility(8);
                    BasePopupView popup = activity.permissionPopup;
                    if (popup != null) {
                        popup.k();
                    }
                    activity.onLocationPermissionGranted();
                }
                return;
            }
            case 12: {
                InviteYourFriendsActivity activity = (InviteYourFriendsActivity) target;
                // If neither permission is granted, nothing changes and the popup stays open.
                if (ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                        || ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    BasePopupView popup = activity.permissionPopup;
                    if (popup != null) {
                        popup.k();
                    }
                    activity.hasLocationPermission = true;
                    activity.refreshLocation(false);
                }
                return;
            }
            case 13:
                // For kind 13 the result is a map of permission results rather than a single
                // value.
                PermissionsActivity.handlePermissionResult((PermissionsActivity) target, (Map) obj);
                return;
            case 14: {
                TrafficFinderActivity activity = (TrafficFinderActivity) target;
                // Either location permission is enough to show the user's own position.
                if (ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                        || ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    activity.onLocationPermissionGranted();
                } else {
                    activity.binding.noLocationLayout.setVisibility(0);
                }
                return;
            }
            case 15:
                ((HomeFragment) target).onPermissionResult();
                return;
            default: {
                ProfileActivity activity = (ProfileActivity) target;
                if (ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                        || ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    BasePopupView popup = activity.permissionPopup;
                    if (popup != null) {
                        popup.k();
                    }
                    // The granted callback runs before the flag is set and the location is
                    // refreshed.
                    activity.onLocationPermissionGranted();
                    activity.hasLocationPermission = true;
                    activity.refreshLocation(false);
                }
                return;
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        TrafficFinderActivity activity = (TrafficFinderActivity) target;
        // The card is hidden for any click, whatever its position.
        activity.getBinding().infoCard.setVisibility(8);
    }

    @Override
    public Task then(Object obj) {
        RemoteConfig config = (RemoteConfig) target;
        Task<ConfigSnapshot> fetchedTask = config.fetchedCache.get();
        Task<ConfigSnapshot> activatedTask = config.activatedCache.get();
        // whenAllComplete waits for both tasks whether they succeed or fail. Activation then runs
        // on the config's executor.
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(config.executor,
                new ActivateContinuation(config, fetchedTask, activatedTask));
    }

    @Override
    public Object then(Task task) {
        boolean enqueued;
        // getResult is only read after a successful check. A failed task is logged and yields
        // false.
        if (task.isSuccessful()) {
            ReportWithSession report = (ReportWithSession) task.getResult();
            com.facebook.appevents.i_2 logger = com.facebook.appevents.i_2.b;
            logger.e(android.support.v4.media.a_2.b("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.getSessionId()).toString());
            File file = report.getReportFile();
            // A failed delete is logged but still counts as enqueued.
            if (file.delete()) {
                logger.e(android.support.v4.media.a_2.b("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.j(android.support.v4.media.a_2.b("Crashlytics could not delete report file: ")
                        .append(file.getPath()).toString(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentGatherListener listener = ConsentGatherListener.INSTANCE;
        // This is the same object as listener, used inside the lambda.
        ConsentManager.ConsentListener dismissListener = listener;
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        stringBuilder.append("requestConsentInfoUpdate ");
        stringBuilder.append("OnConsentInfoUpdateSuccessListener, loadAndShowConsentFormIfRequired");
        AdLog.log(stringBuilder.toString());
        // When ads can already be requested, no form is loaded and the listener is called directly
        // with a null error.
        if (zzc.zza(((Activity) target)).zzb().canRequestAds()) {
            listener.onConsentFailed(null);
        } else {
            zzbq formLoader;
            formLoader = zzc.zza(((Activity) target)).zzc();
            zzct.zza();
            // Any form error goes to the same listener as the direct path.
            formLoader.zzb(new zzbg(((Activity) target), listener),
                    formError -> dismissListener.onConsentFailed(formError));
        }
    }
}
