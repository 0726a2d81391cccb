/*
 * Fixes the format to MaxAdFormat.BANNER, so ApplovinBannerLoad builds a banner-sized view.
 */
package applovinads;

import com.applovin.mediation.MaxAdFormat;

/** A MAX banner of a native placement. */
public final class ApplovinBannersAd extends ApplovinBannerAd {
    public ApplovinBannersAd(String adUnitId, String type) {
        super(adUnitId, type, MaxAdFormat.BANNER);
    }
}
