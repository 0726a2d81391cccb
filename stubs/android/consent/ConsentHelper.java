/* Stand-in for Google UMP (not served): its ConsentForm.OnConsentFormDismissedListener under the name the decompiled code uses. */
package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public interface ConsentHelper {
    interface ConsentListener extends ConsentForm.OnConsentFormDismissedListener {
        void onConsentFailed(ConsentError error);

        @Override
        default void onConsentFormDismissed(FormError formError) {
            onConsentFailed(formError);
        }
    }
}
