/*
 * Adds nothing of its own: it loads and reports exactly as AppopenNativeAdLoader does for the
 * given id.
 */
package com.vt.lib.adcenter.admob;

/** The one-shot native loader under the name the rewarded families use. */
public final class InterstitialNativeAdLoader extends AppopenNativeAdLoader {
    public InterstitialNativeAdLoader(String adId) {
        super(adId);
    }
}
