/*
 * Initialization listener for AppLovin that only logs the returned SDK configuration through its
 * toString.
 */
package com.vt.lib.adcenter;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import logging.AdLog;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AdLog.log("centermanager  initApplovinAd  onSdkInitialized = " + appLovinSdkConfiguration.toString());
    }
}
