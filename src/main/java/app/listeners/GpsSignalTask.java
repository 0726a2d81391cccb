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

    public GpsSignalTask(GPSSignalDetector detector, double d, double d2) {
        this.detector = detector;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final void run() {
        GPSSignalDetector gPSSignalDetector = this.detector;
        double d = this.latitude;
        double d2 = this.longitude;
        int i = GPSSignalDetector.initialValue;
        Intrinsics.checkNotNullParameter(gPSSignalDetector, "this$0");
        // The shared helper is built with whichever detector runs this first. Later runs reuse it,
        // even for another detector.
        if (LocationHelper.instance == null) {
            LocationHelper.instance = new LocationHelper(gPSSignalDetector);
        }
        LocationHelper locationHelper = LocationHelper.instance;
        if (locationHelper != null) {
            locationHelper.findAddress(d, d2, new SignalLogListener(gPSSignalDetector));
        }
    }
}
