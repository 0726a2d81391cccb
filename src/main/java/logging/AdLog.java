/*
 * Routes ad-related debug messages under one tag and loads bundled asset files as text. readAsset
 * reads the whole asset into memory and returns a string. On any I/O failure it logs the error
 * through the same log method.
 */
package logging;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The ad code's one log, plus the reader of the bundled ad configuration assets.
 */
public class AdLog {
    public static final String TAG = "AdCenter";

    public static void log(String msg) {
        // String.valueOf makes a null message log as the text null instead of passing null to
        // Log.d.
        Log.d(TAG, String.valueOf(msg));
    }

    /** Reads an asset as UTF-8 text; a missing or unreadable asset gives "". */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at end of stream. The buffer is never empty, so
            // read never returns 0 before the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            log("readAsset " + name + " failed: " + e);
            // Callers cannot tell a missing asset from an empty one.
            return "";
        }
    }
}
