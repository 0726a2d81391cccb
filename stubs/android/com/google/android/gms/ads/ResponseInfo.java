/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

/** The stand-in mediates nothing, so no adapter is named. */
public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
