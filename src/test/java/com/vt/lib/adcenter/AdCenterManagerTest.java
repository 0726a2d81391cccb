/*
 * Tests AdCenterManager's native waterfall by setting its fields directly. The singleton is
 * cleared and AppPreferences initialised before getInstance; then the application, the activity
 * and the per-placement loader lists are filled in. A callback records each shown or hidden event
 * in a list, tagged by whether it came for the given container.
 */
package com.vt.lib.adcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import com.branelia.phonetracker.ad.AdPlaceType;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.entity.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util2.AppPreferences;
import nativeviews.NativeAdViewStyle2;

/** The ad center's native waterfall on the ad stand-ins (an empty ad id fails to load, any other loads). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCenterManagerTest {

    /**
     * All loaders share the HOME type and a height of 120. Style 2 is what later shows as
     * NativeAdViewStyle2.
     */
    private static NativeAdLoader nativeLoader(String adId, int style) {
        NativeAdLoader loader = new NativeAdLoader(adId);
        loader.setAdType(AdPlaceType.HOME.getType());
        loader.setHeight(120);
        loader.setStyleType(style);
        return loader;
    }

    /** A native placement's failed loader hands over to the next, whose ad shows in the container; all failing hides it. */
    @Test
    public void nativePlacementFallsThroughItsListIntoTheContainer() {
        // Clearing the singleton makes getInstance build a new manager instead of reusing one from
        // an earlier test in the same JVM.
        AdCenterManager.instance = null;
        AppPreferences.init(RuntimeEnvironment.getApplication());
        AdCenterManager center = AdCenterManager.getInstance();
        center.application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        center.activity = activity;
        String home = AdPlaceType.HOME.getType();
        // HOME tries the empty-id loader first, then native-home with style 2.
        center.nativeAdLoaders.put(home, Arrays.<AdData>asList(nativeLoader("", 1), nativeLoader("native-home", 2)));
        // The empty placement has only a failing loader, so nothing can show.
        center.nativeAdLoaders.put("empty", Collections.<AdData>singletonList(nativeLoader("", 1)));
        LinearLayout container = new LinearLayout(activity);
        List<String> events = new ArrayList<>();
        AdCenterManager.NativeAdCallback callback = new AdCenterManager.NativeAdCallback() {
            public void onAdShown(LinearLayout c) {
                events.add(c == container ? "shown" : "shown elsewhere");
            }

            public void onAdHidden(LinearLayout c) {
                events.add(c == container ? "hidden" : "hidden elsewhere");
            }
        };
        center.loadNativeAdWithCallback(home, container, callback);
        // Loads answer through posted main-looper tasks, which idling runs.
        shadowOf(Looper.getMainLooper()).idle();

        // There is exactly one event: the failed first loader raised no hidden event before the
        // second one showed.
        assertEquals(Collections.singletonList("shown"), events);
        // The last child is the second loader's style-2 view, which holds the NativeAdView.
        NativeAdViewStyle2 shownView = (NativeAdViewStyle2) container.getChildAt(container.getChildCount() - 1);
        assertTrue(shownView.getChildAt(0) instanceof NativeAdView);

        center.loadNativeAdWithCallback("empty", container, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // An all-failing list adds exactly one hidden event.
        assertEquals(Arrays.asList("shown", "hidden"), events);
    }
}
