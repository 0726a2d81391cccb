package com.vt.lib.adcenter;

import consent.ConsentError;
import consent.ConsentHelper;
import logging.AdLog;

/**
 * A null error skips the detail line. The "gathered" message is logged on both paths.
 */
public final class ConsentGatherListener implements ConsentHelper.ConsentListener {
    public static final ConsentGatherListener INSTANCE = new ConsentGatherListener();

    @Override
    public final void onConsentFailed(ConsentError error) {
        if (error != null) {
            AdLog.log(String.format("requestConsentInfoUpdate Consent gathering failed, %s: %s", Integer.valueOf(error.errorCode), error.message));
        }
        AdLog.log("requestConsentInfoUpdate Consent has been gathered.");
    }
}
