/*
 * Stand-in for FlagKit's FlagImageView (com.haipq.android.flagkit, not served): it draws no flag,
 * only a plain placeholder, one solid colour per country code so that rows tell apart.
 */
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FlagImageView extends ImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        int hash = countryCode == null ? 0 : countryCode.toUpperCase().hashCode();
        float[] hsv = {Math.floorMod(hash * 37, 360), 0.55f, 0.85f};
        setImageDrawable(new ColorDrawable(Color.HSVToColor(hsv)));
        setContentDescription(countryCode);
    }
}
