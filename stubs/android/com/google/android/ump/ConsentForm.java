/* Stand-in for Google UMP (user-messaging-platform, not served): only the members the app calls. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
