package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewE extends NativeAdViewBase {
    public NativeAdViewE(Context context) {
        super(context);
    }
}
