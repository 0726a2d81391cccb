/*
 * Base frame that a loader fills with an ad view. attach links the loader and the frame both ways.
 * setHeight fixes the frame's height and later ad views' height. showView swaps in a new ad view.
 */
package nativeviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vt.lib.adcenter.base.BaseAdLoader;

/** The view a native placement shows its loader's ad in, at the placement's height. */
public class NativeAdFrame<L extends BaseAdLoader<?>> extends FrameLayout {
    public L nativeAdLoader;
    public boolean aheadLoad;
    /**
     * Starts as WRAP_CONTENT, so an ad shown before setHeight wraps its content.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public NativeAdFrame(Context context) {
        super(context);
    }

    public void setAheadLoad(boolean aheadLoad) {
        this.aheadLoad = aheadLoad;
    }

    /** In pixels. */
    public void setHeight(int height) {
        this.height = height;
        // Uses plain ViewGroup.LayoutParams at full width, and the stored value also sizes every
        // later showView child.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    protected void attach(L loader) {
        nativeAdLoader = loader;
        // The frame keeps the loader and the loader's view points back here. loader must not be
        // null.
        loader.view = this;
    }

    public void showView(View adView) {
        // Clearing first keeps at most one ad view in the frame.
        removeAllViews();
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
