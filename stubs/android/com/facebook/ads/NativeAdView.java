/* Stand-in for Facebook Audience Network (audience-network-sdk, not served): only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** The stand-in's ads are blank: one plain view. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
