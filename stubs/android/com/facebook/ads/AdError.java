/* Stand-in for Facebook Audience Network (audience-network-sdk, not served): only the members the app calls. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
