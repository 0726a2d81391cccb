package android.support.v4.media;

import logging.AdLog;

/** R8 outlines of the ad code (the name is R8's): the clock and a log line. */
public final class d_2 {
    public static long c() {
        return System.currentTimeMillis();
    }

    public static void p(StringBuilder sb, boolean b, String s, Object o) {
        AdLog.log(sb.append(b).append(s).append(o).toString());
    }
}
