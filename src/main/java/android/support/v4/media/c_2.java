package android.support.v4.media;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import report.AdErrorReporter;

/** R8 outlines of the ad code (the name is R8's): requests, error reports and log lines. */
public final class c_2 {
    public static AdRequest a() {
        return new AdRequest.Builder().build();
    }

    /** The load error handed to the reporter, whose reporting was stripped from the build. */
    public static void g(LoadAdError error, AdErrorReporter reporter) {
        String.valueOf(error.getCode());
        reporter.getClass();
    }

    public static void i(String s, Object o, String tag) {
        Log.i(tag, s + o);
    }

    public static void j(StringBuilder sb, boolean b, String tag) {
        Log.i(tag, sb.append(b).toString());
    }
}
