/*
 * Adapts a Geocoder callback by passing only the first line of the first returned address to the
 * listener.
 */
package app.util2;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;

// Passes the first geocoded address line to the listener.
public final class GeocodeListenerAdapter implements Geocoder.GeocodeListener {
    public final LocationHelper.AddressListener listener;

    @Override
    public final void onGeocode(List list) {
        // An empty result list produces no callback at all.
        if (!list.isEmpty()) {
            this.listener.onAddressLine(((Address) list.get(0)).getAddressLine(0));
        }
    }

    public GeocodeListenerAdapter(LocationHelper.AddressListener listener) {
        this.listener = listener;
    }
}
