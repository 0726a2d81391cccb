/*
 * Shared listener for when the consent form is closed, used only for logging. A non-null error
 * logs its code and message. The "gathered" message is logged afterwards in both cases, even after
 * a failure.
 */
package com.vt.lib.adcenter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import logging.AdLog;

public final class ConsentGatherListener implements ConsentForm.OnConsentFormDismissedListener {
    public static final ConsentGatherListener INSTANCE = new ConsentGatherListener();

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            AdLog.log(String.format("requestConsentInfoUpdate Consent gathering failed, %s: %s", Integer.valueOf(error.getErrorCode()), error.getMessage()));
        }
        AdLog.log("requestConsentInfoUpdate Consent has been gathered.");
    }
}
