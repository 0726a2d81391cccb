package nativeviews;

import android.content.Context;

/** A native ad layout style (see AdCenterManager.startNativeAd). */
public final class NativeAdViewG extends NativeAdViewBase {
    public NativeAdViewG(Context context) {
        super(context);
    }
}
