package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewA extends NativeAdViewBase {
    public NativeAdViewA(Context context) {
        super(context);
    }
}
