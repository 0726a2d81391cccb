package logging;

import android.util.Log;

/** The app's debug log. */
public final class AdLog {
    public static void log(String message) {
        Log.d("AdLog", message);
    }
}
