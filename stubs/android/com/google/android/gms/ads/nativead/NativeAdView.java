/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandInAd;

/** Shows a native ad: the stand-in's blank ad is one plain blank view. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        addView(StandInAd.blankView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
