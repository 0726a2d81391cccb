/*
 * A final native ad view that only hands its context to NativeAdViewBase.
 */
package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewStyle3 extends NativeAdViewBase {
    public NativeAdViewStyle3(Context context) {
        super(context);
    }
}
