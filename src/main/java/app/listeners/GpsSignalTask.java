/*
 * Runs for a GPSSignalDetector. It creates the shared LocationHelper on first use, then asks it to
 * resolve the stored coordinates, passing a SignalLogListener built on the same detector.
 */
package app.listeners;

import com.branelia.phonetracker.ui.GPSSignalDetector;

import kotlin.jvm.internal.Intrinsics;
import app.util2.LocationHelper;

/**
 * Looks up an address for the given coordinates through the shared LocationHelper and reports its
 * failure to the detector.
 */
public final class GpsSignalTask implements Runnable {
    public final GPSSignalDetector detector;
    public final double latitude;
    public final double longitude;

    public GpsSignalTask(GPSSignalDetector detector, double latitude, double longitude) {
        this.detector = detector;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        GPSSignalDetector detector = this.detector;
        double latitude = this.latitude;
        double longitude = this.longitude;
        Intrinsics.checkNotNullParameter(detector, "this$0");
        // The helper is built from the detector of the first task that runs, and later tasks reuse
        // that instance whatever detector they carry.
        if (LocationHelper.instance == null) {
            LocationHelper.instance = new LocationHelper(detector);
        }
        LocationHelper locationHelper = LocationHelper.instance;
        if (locationHelper != null) {
            locationHelper.findAddress(latitude, longitude, new SignalLogListener(detector));
        }
    }
}
