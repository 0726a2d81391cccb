package adscreens;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;

import nativeviews.NativeAdViewBase;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** Shows a family's loaded native ad full screen ("type" 7 = Standard) until it is closed. */
public final class InterstitialNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAd nativeAd = getIntent().getIntExtra("type", 0) == 7 ? AdCenterManager.getInstance().standardNativeAd : null;
        if (nativeAd == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(NativeAdViewBase.adView(this, nativeAd));
        Button close = new Button(this);
        close.setText(R.string.ad_close);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }
}
