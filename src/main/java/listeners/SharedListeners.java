package listeners;

import com.google.android.ump.ConsentInformation;
import com.vt.lib.adcenter.ConsentGatherListener;

/** Listeners shared by the ad setup. */
public final class SharedListeners {
    /** A failed consent-information update is reported like a failed consent gathering. */
    public static final ConsentInformation.OnConsentInfoUpdateFailureListener CONSENT_UPDATE_FAILURE =
            ConsentGatherListener.INSTANCE::onConsentFormDismissed;
}
