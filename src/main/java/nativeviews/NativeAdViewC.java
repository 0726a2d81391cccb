package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewC extends NativeAdViewBase {
    public NativeAdViewC(Context context) {
        super(context);
    }
}
