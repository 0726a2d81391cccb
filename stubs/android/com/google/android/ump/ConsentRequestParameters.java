/* Stand-in for Google UMP (user-messaging-platform, not served): only the members the app calls. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
