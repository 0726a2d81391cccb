/*
 * Fixes the format to MaxAdFormat.MREC, so ApplovinBannerLoad builds an MREC-sized view.
 */
package applovinads;

import com.applovin.mediation.MaxAdFormat;

/** A MAX MREC (300x250) of a native placement. */
public final class ApplovinMRECsAd extends ApplovinBannerAd {
    public ApplovinMRECsAd(String adUnitId, String type) {
        super(adUnitId, type, MaxAdFormat.MREC);
    }
}
