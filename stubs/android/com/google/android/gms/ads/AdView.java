/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

/** A banner: a loaded banner is one plain blank view of the banner's size. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // An unset size falls back to 50; the SDK's loadAd throws IllegalStateException without a
        // size and an ad unit id.
        StandInAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
                }
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(StandInAd.blankView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) ((adSize == null ? 50 : adSize.getHeight()) * density + 0.5f)));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
