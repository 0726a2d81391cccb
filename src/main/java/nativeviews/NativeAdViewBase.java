/*
 * Native ad frame for the AdMob loader. showNativeAd wraps a NativeAd in a new NativeAdView and
 * hands it to showView, which replaces any ad already shown.
 */
package nativeviews;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vt.lib.adcenter.admob.NativeAdLoader;

/** Shows an AdMob native ad; NativeAdViewStyle1..7 are its layout styles. */
public class NativeAdViewBase extends NativeAdFrame<NativeAdLoader> {
    public NativeAdViewBase(Context context) {
        super(context);
    }

    public void setNativeAdLoader(NativeAdLoader loader) {
        attach(loader);
    }

    public void showNativeAd(NativeAd nativeAd) {
        // Each call builds a new NativeAdView, so a second ad replaces the first rather than
        // reusing its view.
        showView(adView(getContext(), nativeAd));
    }

    public static NativeAdView adView(Context context, NativeAd nativeAd) {
        // Created from the frame's context, then given the ad through setNativeAd.
        NativeAdView adView = new NativeAdView(context);
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
