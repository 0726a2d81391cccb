/*
 * A final native ad view that only hands its context to NativeAdViewBase.
 */
package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewStyle2 extends NativeAdViewBase {
    public NativeAdViewStyle2(Context context) {
        super(context);
    }
}
