/*
 * Reverse-geocodes one coordinate pair per findAddress call and gives the caller one outcome: the
 * two result calls, or one error. Each call builds a Lookup that is both the listener the
 * geocoding tasks report to and the Runnable that falls back to LocationLookupTask and then to the
 * error. On API 33 and up, the Geocoder's listener answers first, and the fallback runs on a new
 * thread only when that answer is missing or failed. Below 33, one background thread runs
 * ReverseGeocodeTask and then the Lookup, in that order. The Lookup's answered flag, shared across
 * these threads, keeps a later step from reporting again.
 */
package app.util2;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.branelia.phonetracker.data.LocationResult;

import java.util.List;

/**
 * Finds the address of a position: Android's Geocoder first (its listener API on 33 and up, the
 * blocking call below), then Photon when the Geocoder is absent or finds nothing. Answers arrive
 * off the main thread.
 */
public final class LocationHelper {
    /** The helper the screens share, made by the first that needs it. */
    public static LocationHelper instance;

    /**
     * Message handed to onLocationError when neither the local geocoder nor the fallback answers
     * the lookup.
     */
    private static final String NO_ADDRESS = "No address found";

    private final Context context;

    public LocationHelper(Context context) {
        // Keeps only the application context, so the shared static instance holds no activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Reports the place at (latitude, longitude) through onLocationResult and its address line
     * through onResult, or onLocationError when neither geocoder finds one.
     */
    public void findAddress(final double latitude, final double longitude, final LocationCallback callback) {
        final Lookup lookup = new Lookup(latitude, longitude, callback);
        // The listener form of getFromLocation exists only from API 33 (TIRAMISU); at most one
        // address is asked for.
        if (Geocoder.isPresent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new Geocoder(context).getFromLocation(latitude, longitude, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    // Afterwards, answered is true only if the adapter handed the Lookup a usable
                    // result.
                    new GeocodeListenerAdapter(lookup).onGeocode(addresses);
                    if (!lookup.answered) {
                        // Lookup.run blocks on the fallback task, so it gets its own thread rather
                        // than running inside the geocoder's callback.
                        new Thread(lookup).start();
                    }
                }

                @Override
                public void onError(String message) {
                    // A geocoder error goes straight to the fallback, on a fresh thread for the
                    // same reason.
                    new Thread(lookup).start();
                }
            });
        } else {
            // Below API 33, or with no Geocoder, both steps block, so they run in order on one new
            // thread away from the caller.
            new Thread(() -> {
                if (Geocoder.isPresent()) {
                    new ReverseGeocodeTask(new Geocoder(context), latitude, longitude, lookup).run();
                }
                // Runs after the local attempt on the same thread, so its answered check sees that
                // attempt's outcome. With no Geocoder, it goes straight to the fallback.
                lookup.run();
            }).start();
        }
    }

    /** What a screen hears back: the place found, its address line, or why none was found. */
    public interface LocationCallback {
        void onLocationResult(LocationResult result);

        /**
         * The defaults let a screen implement only onLocationResult; errors and the plain address
         * line are then dropped.
         */
        default void onLocationError(String error) {
        }

        default void onResult(String address) {
        }
    }

    /** What the geocoding tasks report: an address line (Android's Geocoder) or a place (Photon). */
    public interface AddressListener {
        void onAddressLine(String line);

        void onLocationResult(LocationResult result);
    }

    /** Hands the first answer to the callback; run() asks Photon when none came, then reports the failure. */
    private static final class Lookup implements AddressListener, Runnable {
        private final double latitude;
        private final double longitude;
        private final LocationCallback callback;
        /**
         * Volatile because it is written by whichever thread delivers a result and read by the
         * thread running the fallback.
         */
        private volatile boolean answered;

        Lookup(double latitude, double longitude, LocationCallback callback) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.callback = callback;
        }

        @Override
        public void onAddressLine(String line) {
            // A null or empty line is ignored and leaves answered false, so run() still tries the
            // fallback.
            if (line == null || line.isEmpty()) {
                return;
            }
            LocationResult result = new LocationResult();
            result.latitude = latitude;
            result.longitude = longitude;
            result.address = line;
            // Marks the result as coming from Android's Geocoder. The result carries the queried
            // coordinates, not those of the address.
            result.geocodingOnLocal = true;
            onLocationResult(result);
        }

        @Override
        public void onLocationResult(LocationResult result) {
            // Set first, so any later run() on another thread skips both the fallback and the
            // error.
            answered = true;
            callback.onLocationResult(result);
            // onResult gets the address line of every result, whether local or from the fallback.
            callback.onResult(result.address);
        }

        @Override
        public void run() {
            // Asks the fallback synchronously, and only when no earlier step answered. The
            // fallback reports through this Lookup, which sets answered.
            if (!answered) {
                new LocationLookupTask(latitude, longitude, this).run();
            }
            // Checked again after the fallback, so the error goes out only when neither source
            // gave a result.
            if (!answered) {
                callback.onLocationError(NO_ADDRESS);
            }
        }
    }
}
