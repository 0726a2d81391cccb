package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewB extends NativeAdViewBase {
    public NativeAdViewB(Context context) {
        super(context);
    }
}
