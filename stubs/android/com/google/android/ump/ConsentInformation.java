/* Stand-in for Google UMP (user-messaging-platform, not served): only the members the app calls. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
