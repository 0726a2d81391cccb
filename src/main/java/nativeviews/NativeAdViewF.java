package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewF extends NativeAdViewBase {
    public NativeAdViewF(Context context) {
        super(context);
    }
}
