/*
 * Style 1 of the native ad frame; it adds no behavior to NativeAdViewBase.
 */
package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewStyle1 extends NativeAdViewBase {
    public NativeAdViewStyle1(Context context) {
        super(context);
    }
}
