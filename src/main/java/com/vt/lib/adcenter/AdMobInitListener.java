/*
 * Shared listener for AdMob initialization that only logs completion; the InitializationStatus it
 * receives is not examined.
 */
package com.vt.lib.adcenter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import logging.AdLog;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public static final AdMobInitListener INSTANCE = new AdMobInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdLog.log("centermanager  initAdMob  onInitializationComplete");
    }
}
