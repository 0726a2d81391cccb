/* Stand-in for Google UMP (user-messaging-platform, not served): only the members the app calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No consent form is ever required here: an update completes with consent not required, after
 * which ads may be requested, and a form "shown if required" is dismissed at once with no error.
 */
public final class UserMessagingPlatform {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        private boolean gathered;

        public boolean canRequestAds() {
            return gathered;
        }

        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            MAIN.post(() -> {
                gathered = true;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }
    };

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }
}
