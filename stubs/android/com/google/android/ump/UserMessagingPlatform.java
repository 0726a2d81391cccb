/* Stand-in for Google UMP (user-messaging-platform, not served): only the members the app calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * No consent form is ever required here: an update completes with consent not required, after
 * which the app's ads may be requested (kept in the app's data, as UMP keeps it), and a form
 * "shown if required" is dismissed at once with no error.
 */
public final class UserMessagingPlatform {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String GATHERED = "consent_not_required";

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences store = context.getSharedPreferences("UserMessagingPlatform", Context.MODE_PRIVATE);
        return new ConsentInformation() {
            public boolean canRequestAds() {
                return store.getBoolean(GATHERED, false);
            }

            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                MAIN.post(() -> {
                    store.edit().putBoolean(GATHERED, true).apply();
                    onSuccess.onConsentInfoUpdateSuccess();
                });
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }
}
