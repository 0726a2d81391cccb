/*
 * Keeps one shared list of earlier answers, reached through getInstance, each stored with the
 * point it was asked for. An entry answers any point within RADIUS_METERS of that point, boundary
 * included.
 */
package cache;

import android.location.Location;

import com.branelia.phonetracker.data.LocationResult;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The places PhotonGeocoder has found, each answering for the points near where it was asked. */
public final class LocationCache {
    /** How near (in metres) a point must lie to an earlier lookup to get its answer. */
    public static final float RADIUS_METERS = 100f;

    private static final LocationCache INSTANCE = new LocationCache();

    /**
     * Copy-on-write, so adding while another thread iterates is allowed; every put copies the
     * list, and nothing bounds its size or removes duplicates.
     */
    public final List<Entry> entries = new CopyOnWriteArrayList<>();

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    public void put(double lat, double lon, LocationResult result) {
        entries.add(new Entry(lat, lon, result));
    }

    public static final class Entry {
        public final double latitude;
        public final double longitude;
        public final LocationResult result;

        Entry(double latitude, double longitude, LocationResult result) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.result = result;
        }

        /**
         * Uses the distance in metres from Location.distanceBetween: a point 0.0008 degrees of
         * latitude away, about 89 m, matches, while 0.001 degrees, about 111 m, does not.
         */
        public boolean contains(LatLng point) {
            float[] distance = new float[1];
            Location.distanceBetween(latitude, longitude, point.latitude, point.longitude, distance);
            return distance[0] <= RADIUS_METERS;
        }
    }
}
