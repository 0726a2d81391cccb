/*
 * Native ad frame typed to FacebookNativeAdLoader; its setter links the loader and this view both
 * ways through attach.
 */
package nativeviews;

import android.content.Context;

import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;

public final class FacebookNativeAdView extends NativeAdFrame<FacebookNativeAdLoader> {
    public FacebookNativeAdView(Context context) {
        super(context);
    }

    public void setFacebookNativeAdLoader(FacebookNativeAdLoader loader) {
        attach(loader);
    }
}
