/*
 * Native ad frame typed to ApplovinNativeAdLoader; setting the loader links the loader and this
 * view both ways through attach.
 */
package nativeviews;

import android.content.Context;

import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;

public final class ApplovinNativeAdView extends NativeAdFrame<ApplovinNativeAdLoader> {
    public ApplovinNativeAdView(Context context) {
        super(context);
    }

    public void setApplovinNativeAdLoader(ApplovinNativeAdLoader loader) {
        attach(loader);
    }
}
