/*
 * Runs a reverse lookup with PhotonGeocoder off the calling thread's flow and passes the result to
 * the listener.
 */
package app.util2;

import app.geocode.PhotonGeocoder;

import com.branelia.phonetracker.data.LocationResult;

public final class LocationLookupTask implements Runnable {
    public final double latitude;
    public final double longitude;
    public final LocationHelper.AddressListener listener;

    @Override
    public final void run() {
        LocationResult result = new PhotonGeocoder().reverseGeocode(this.longitude, this.latitude);
        // The listener is called only for a non-null result whose address is non-empty; otherwise
        // the task ends silently.
        if (result != null && result.address != null && result.address.length() > 0) {
            this.listener.onLocationResult(result);
        }
    }

    public LocationLookupTask(double lat, double lon, LocationHelper.AddressListener listener) {
        this.latitude = lat;
        this.longitude = lon;
        this.listener = listener;
    }
}
