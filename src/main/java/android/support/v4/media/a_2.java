package android.support.v4.media;

import logging.AdLog;

/** R8 outlines of the ad code's log lines (the name is R8's): builder start and log. */
public final class a_2 {
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }

    public static void f(StringBuilder sb, String s) {
        AdLog.log(sb.append(s).toString());
    }
}
