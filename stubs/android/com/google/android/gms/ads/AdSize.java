/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }

    /** An anchored banner as wide as asked (dp) and the standard 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed at 50; the SDK sizes it from the screen.
        return new AdSize(width, 50);
    }

    public int getHeight() {
        return height;
    }
}
