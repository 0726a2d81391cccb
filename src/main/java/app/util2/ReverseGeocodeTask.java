/*
 * Runnable that asks the platform Geocoder for one address at the given coordinates and passes its
 * first address line to the listener.
 */
package app.util2;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

public final class ReverseGeocodeTask implements Runnable {
    public final double latitude;
    public final Geocoder geocoder;
    public final double longitude;
    public final LocationHelper.AddressListener listener;

    @Override
    public final void run() {
        try {
            // A limit of 1 means at most one address comes back.
            final List addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null) {
                if (!addresses.isEmpty()) {
					final Address address = (Address)addresses.get(0);
					// A null address entry still calls the listener, passing null.
					final String addressLine = address != null ? address.getAddressLine(0) : null;
					listener.onAddressLine(addressLine);
					return;
				}
            }
            return;
        }
        catch (IOException ex) {
            // An I/O failure is only printed, and the listener is not called.
            ex.printStackTrace();
        }
    }

    public ReverseGeocodeTask(final Geocoder geocoder, final double latitude, final double longitude, final LocationHelper.AddressListener listener) {
        this.geocoder = geocoder;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = listener;
    }
}
