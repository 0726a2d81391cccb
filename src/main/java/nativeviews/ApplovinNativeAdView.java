package nativeviews;

import android.content.Context;

import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;

public final class ApplovinNativeAdView extends NativeAdFrame<ApplovinNativeAdLoader> {
    public ApplovinNativeAdView(Context context) {
        super(context);
    }

    /** The name the ad center calls it by. */
    public void setFacebookNativeAdLoader(ApplovinNativeAdLoader loader) {
        attach(loader);
    }
}
