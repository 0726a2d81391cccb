/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What a load of an empty ad unit id answers: AdRequest.ERROR_CODE_INVALID_REQUEST. */
    static LoadAdError emptyAdUnitId() {
        return new LoadAdError(1, "Invalid request: the ad unit id is empty", "com.google.android.gms.ads");
    }
}
