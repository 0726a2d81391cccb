package android.support.v4.media;

import logging.AdLog;

/** R8 outlines of the ad code's log lines (the name is R8's). */
public final class b_2 {
    public static StringBuilder m(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder n(StringBuilder sb, String s1, String s2, Object o, String s3) {
        return sb.append(s1).append(s2).append(o).append(s3);
    }

    public static void s(StringBuilder sb, boolean b) {
        AdLog.log(sb.append(b).toString());
    }
}
