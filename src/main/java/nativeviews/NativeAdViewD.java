package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewD extends NativeAdViewBase {
    public NativeAdViewD(Context context) {
        super(context);
    }
}
