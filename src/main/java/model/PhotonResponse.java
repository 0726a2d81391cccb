/*
 * Gson target for a place-search reply: a list of features, each holding a coordinate pair and
 * named address parts. toLocationResult turns one feature into the app's LocationResult. It builds
 * a single address line with join, which drops null or empty parts and their separators.
 */
package model;

import com.branelia.phonetracker.data.LocationResult;

import java.util.List;

/** Photon's answer, read by Gson: a GeoJSON FeatureCollection of places, nearest first. */
public class PhotonResponse {
    public List<Feature> features;

    public static class Feature {
        public Geometry geometry;
        public Properties properties;

        /** The place as the app keeps it, with one address line made of its parts. */
        public LocationResult toLocationResult() {
            LocationResult result = new LocationResult();
            // Index 0 is longitude and index 1 is latitude, the reverse of the usual spoken order.
            result.longitude = geometry.coordinates[0];
            result.latitude = geometry.coordinates[1];
            // Example: name "Cafe", street "Main St", housenumber "5", postcode null, city
            // "Berlin", country "Germany" gives "Cafe, Main St 5, Berlin, Germany". The empty
            // postcode leaves no stray space, and an empty inner join adds no extra comma.
            result.address = join(", ", properties.name, join(" ", properties.street, properties.housenumber),
                    join(" ", properties.postcode, properties.city), properties.country);
            result.city = properties.city;
            result.postCode = properties.postcode;
            result.region = properties.state;
            result.country = properties.country;
            result.countryCode = properties.countrycode;
            result.source = "photon";
            return result;
        }
    }

    /** GeoJSON order: longitude, then latitude. */
    public static class Geometry {
        public double[] coordinates;
    }

    public static class Properties {
        public String name;
        public String street;
        public String housenumber;
        public String postcode;
        public String city;
        public String state;
        public String country;
        public String countrycode;
    }

    private static String join(String separator, String... parts) {
        StringBuilder line = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                // A separator is only written once the line already has text, so there is never a
                // leading or doubled separator.
                line.append(line.length() > 0 ? separator : "").append(part);
            }
        }
        return line.toString();
    }
}
