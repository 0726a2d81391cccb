/*
 * Lists the native-ad placements. getType gives each one's string key, such as "gps_signal", which
 * GPSLocationActivity passes to AdCenterManager.loadNativeAdWithCallback to pick the ad.
 */
package com.branelia.phonetracker.ad;

/** The screens that show a native ad; type is the "nativead" key in assets/adcenter.json. */
public enum AdPlaceType {
    HOME("home"),
    GUIDE_01("guide_01"),
    GPS_SIGNAL("gps_signal"),
    INVITE_FRIEND("invite_friend"),
    MOBILE_LOCATION("mobile_location"),
    MORE_FUNCTION("more_function"),
    PHONE_NUMBER("phone_number"),
    TRACKING_FRIEND("tracking_friend");

    private final String type;

    AdPlaceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
