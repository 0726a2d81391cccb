/*
 * A plain holder filled through its setters rather than parsed; logo starts at 0 and appName at
 * null until they are set.
 */
package com.vt.lib.adcenter.entity;

/** What the app-open native screen shows besides the ad: the app's logo and name. */
public class AppOpenNativeData {
    private int logo;
    private String appName;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
