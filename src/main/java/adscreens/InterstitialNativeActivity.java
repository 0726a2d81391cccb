/*
 * Shows a native ad that the ad center already holds, chosen by the intent's "type" extra, in a
 * frame with a close button at the top end. If there is no native ad for that type, the activity
 * finishes at once. In the app-open case the close button also clears the center's showing flags
 * and notifies the app-open callback; other types skip those steps.
 */
package adscreens;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AppOpenNativeData;

import nativeviews.NativeAdViewBase;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/**
 * Shows a loaded native ad full screen until it is closed: a family's ("type" 7 = Standard), or,
 * with no type, the splash's app-open one under the app's logo and name, whose close ends the
 * splash's opening ad.
 */
public final class InterstitialNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCenterManager center = AdCenterManager.getInstance();
        // A missing extra reads as 0, the app-open case; any type other than 0 or 7 finds no ad
        // and finishes.
        int type = getIntent().getIntExtra("type", 0);
        NativeAd nativeAd = type == 7 ? center.standardNativeAd : type == 0 ? center.appOpenNativeAd : null;
        if (nativeAd == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(NativeAdViewBase.adView(this, nativeAd));
        AppOpenNativeData brand = center.appOpenNativeData;
        // The app name, with its logo to its left, is overlaid at the top start only when branding
        // data exists.
        if (type == 0 && brand != null) {
            TextView appName = new TextView(this);
            appName.setText(brand.getAppName());
            appName.setCompoundDrawablesWithIntrinsicBounds(brand.getLogo(), 0, 0, 0);
            root.addView(appName, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        Button close = new Button(this);
        close.setId(R.id.close);
        close.setText(R.string.ad_close);
        close.setOnClickListener(v -> {
            if (type == 0) {
                // The flags are cleared before the callback is notified, so it sees no ad showing.
                center.isAppOpenNativeActivityShowing = false;
                center.setOpenAdShowing(false);
                center.notifyAppOpenCallback();
            }
            finish();
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }
}
