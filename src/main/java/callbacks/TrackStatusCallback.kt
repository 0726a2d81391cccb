package callbacks

import com.branelia.phonetracker.LocationUploadCallback

/** The answer to a tracking-state report is ignored, as the location upload's is. */
typealias TrackStatusCallback = LocationUploadCallback
