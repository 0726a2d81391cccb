package com.vt.lib.adcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import com.branelia.phonetracker.ad.AdPlaceType;
import com.branelia.phonetracker.ad.AdRewardedType;
import com.branelia.phonetracker.ad.manager.AdPreferences;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.entity.AdData;
import com.vt.lib.adcenter.entity.AdEntity;

import org.junit.Before;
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

import adlisteners.AdEventListener;
import app.ads.AppOpenAdManager;
import app.util2.AppPreferences;
import nativeviews.NativeAdViewB;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** The ad center's waterfalls on the ad stand-ins (an empty ad id fails to load, any other loads). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCenterManagerTest {
    private AdCenterManager center;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AdCenterManager.instance = null;
        AppOpenAdManager.instance = null;
        AppOpenAdManager.isShowingAd = false;
        AppPreferences.init(RuntimeEnvironment.getApplication());
        center = AdCenterManager.getInstance();
        center.application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        center.activity = activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash's open ad fails, so the app-open waterfall moves to its AdMob interstitial. */
    @Test
    public void appOpenFallsThroughToInterstitialAndClosesOnce() {
        center.initAdConfig("{\"interstitial\":[{\"type\":\"openads\",\"adId\":\"\"},{\"type\":\"admob\",\"adId\":\"inter-1\"}]}");
        center.isShowInterAppopen = true;
        center.setAppOpenCallback(afterShow -> events.add("close " + afterShow));
        AppOpenAdManager openAds = AppOpenAdManager.getInstance();
        openAds.setApplication(center.application);
        openAds.setIsCanShowAd(true);
        openAds.setOpenId(new ArrayList<>(Collections.singletonList(center.interstitialList.get(0).getAdId())));
        openAds.startOpenAds(activity, center.appOpenCallback);
        idle();

        assertEquals(Collections.singletonList("close true"), events);
        assertEquals(1, center.getCurrentInterstitialIndex());
        assertFalse(center.isOpenAdShowing);
    }

    /** A native placement's failed loader hands over to the next, whose ad shows in the container. */
    @Test
    public void nativePlacementFallsThroughItsListIntoTheContainer() {
        String home = AdPlaceType.HOME.getType();
        center.nativeAdLoaders.put(home, Arrays.<AdData>asList(nativeLoader("", 1), nativeLoader("native-home", 2)));
        center.nativeAdLoaders.put("empty", Collections.<AdData>singletonList(nativeLoader("", 1)));
        LinearLayout container = new LinearLayout(activity);
        AdCenterManager.NativeAdCallback callback = new AdCenterManager.NativeAdCallback() {
            public void onAdShown(LinearLayout c) {
                events.add(c == container ? "shown" : "shown elsewhere");
            }

            public void onAdHidden(LinearLayout c) {
                events.add(c == container ? "hidden" : "hidden elsewhere");
            }
        };
        center.loadNativeAdWithCallback(home, container, callback);
        idle();

        assertEquals(Collections.singletonList("shown"), events);
        NativeAdViewB shownView = (NativeAdViewB) container.getChildAt(container.getChildCount() - 1);
        assertTrue(shownView.getChildAt(0) instanceof NativeAdView);

        center.loadNativeAdWithCallback("empty", container, callback);
        idle();
        assertEquals(Arrays.asList("shown", "hidden"), events);
    }

    private static NativeAdLoader nativeLoader(String adId, int style) {
        NativeAdLoader loader = new NativeAdLoader(adId);
        loader.setAdType(AdPlaceType.HOME.getType());
        loader.setHeight(120);
        loader.setStyleType(style);
        return loader;
    }

    /** Group A's rewarded ad loads, shows, and hands its reward and close to the caller; a new one loads. */
    @Test
    public void rewardedGroupShowsAndRewardsTheCaller() {
        String groupA = AdRewardedType.GROUP_A.getType();
        center.initAdConfig("{\"interstitial\":[{\"type\":\"openads\",\"adId\":\"open-1\"}],"
                + "\"rewarded\":[{\"type\":\"group_a\",\"list\":[{\"type\":\"admob\",\"adId\":\"rewarded-1\"}]}]}");
        center.reloadRewardedList(groupA);
        center.loadRewardedAdPosition(groupA);
        idle();
        assertTrue(center.isRewardedAvailable(groupA));

        center.showRewardedAdWithCallback(groupA, new AdEventListener() {
            public void onAdLoading() {
            }

            public void onAdLoaded(AdEntity adEntity) {
            }

            public void onAdFailed() {
            }

            public void onAdLoadFailed(String type) {
            }

            public void onAdClosed() {
                events.add("closed");
            }

            public void onRewarded(String type) {
                events.add("rewarded " + type);
            }
        });
        idle();

        assertEquals(Arrays.asList("rewarded " + groupA, "closed"), events);
        assertTrue("the next ad loads after the reward", center.isRewardedAvailable(groupA));
    }

    /** The gates read AdPreferences before any fetch, so its defaults are the remote-config defaults. */
    @Test
    public void adPreferencesDefaultsAreTheRemoteConfigDefaults() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(R.xml.remote_config_defaults);
        AdPreferences preferences = AdPreferences.instance();
        assertEquals(config.getLong("AdManager_SplashActDuration"), preferences.getSplashActDuration());
        assertEquals(config.getLong("AdManager_SplashHotInDuration"), preferences.getSplashHotInDuration());
        assertEquals(config.getLong("AdManager_ConfigFile_Boom"), preferences.getConfigBoom());
        assertEquals(config.getLong("AdManager_MainFuncEntrance_StartShowAd_Mins"), preferences.getStartShowMainFuncEntranceAd());
        assertEquals(config.getLong("AdManager_MainPage_NativeAd_Mins"), preferences.getStartShowNativeAdInMainPage());
        assertEquals(config.getLong("AdManager_GuidePage_NativeAd_Mins"), preferences.getStartShowNativeInGuidePage());
    }
}
