/* Stand-in for Google UMP (user-messaging-platform, not served): only the members the app calls. */
package com.google.android.ump;

import consent.ConsentError;

public class FormError extends ConsentError {
    public FormError(int errorCode, String message) {
        super(errorCode, message);
    }
}
