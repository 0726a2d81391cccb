/*
 * Plain data holder for one geocoded place: coordinates, address parts, search text and map
 * identifiers, plus flags for local geocoding and autocomplete. Fields are public and set directly
 * by callers. isValid is the single check that a result can be used, and toString prints only part
 * of it.
 */
package com.branelia.phonetracker.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the default one derived from the class shape
 * is used.
 */
public class LocationResult implements Serializable {
    public double latitude;
    public double longitude;

    public String address;
    public String search;
    public String city;
    public String postCode;
    public String region;
    public String region_short;
    public String country;
    public String countryCode;
    /**
     * Starts false on every new instance unless a caller sets it.
     */
    public boolean geocodingOnLocal = false;

    public String source;
    public String primaryTextOfGoogleMap;
    public String placeIdOfGoogleMap;

    public boolean isAutoComplete;

    /**
     * Needs all four checks: both coordinates non-zero and a non-empty address and country. A
     * point with latitude exactly 0, such as latitude=0.0, longitude=12.5, is rejected even when
     * it has an address.
     */
    public final boolean isValid() {
        return latitude != 0 && longitude != 0 && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(country) ;
    }

    @Override
    public final String toString() {
        // Lists only the coordinates, search, address and countryCode, one per line; the other
        // fields are left out.
        return "latitude=" + latitude + "\nlongitude=" + longitude + "\nsearch=" + search + "\naddress=" + address + "\ncountryCode=" + countryCode;
    }
}
