/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Context ignored; completes on the next looper task.
        StandInAd.MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
