/*
 * Turns a JSON ad configuration into eleven rewarded waterfalls, an app-open waterfall and
 * per-type lists of native and banner loaders, and drives the AdMob and AppLovin loader singletons
 * through them. For a rewarded family, initAdConfig fills a map from reward type to configured
 * entries, and a reload step copies one type's entries into the family's single active list with
 * its index at 0. A load...AdPosition method then sets up the loader singleton for the entry at
 * that index, and the family's AdEventListener puts the loaded entity into the family's cache
 * under its reward type. The plain, Independ and Standard families have show methods here; each
 * takes its cache entry and shows through the same singleton, or reloads and loads when the entry
 * is missing. Native ads follow a parallel path: loadNativeAdWithCallback starts the first loader
 * of a type and parks the rest for loadNextNativeAd. All loads read the shared activity and
 * application fields, and only getInstance synchronizes.
 */
package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.vt.lib.adcenter.activity.RewardedPrepareActivity;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;
import com.vt.lib.adcenter.admob.InterstitialNativeAdLoader;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.entity.AdCenterDataEntity;
import com.vt.lib.adcenter.entity.AdData;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialNativeAdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AppOpenNativeData;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.entity.FacebookAdEntity;
import com.vt.lib.adcenter.entity.NativeEntity;
import com.vt.lib.adcenter.entity.RewardEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;

import adlisteners.AdEventListener;
import app.ads.SpfourInterstitialManager;
import app.ads.AdaptiveBannerLoader;
import admobads.AdaptiveBannerPostRunnable;
import app.ads.AppOpenAdManager;
import app.ads.BannerAdData;
import admanager.AdmobInterstitialManager;
import app.ads.IndependInterstitialManager;
import app.ads.SpfiveInterstitialManager;
import app.ads.InterstitialManager;
import app.ads.SolidInterstitialManager;
import app.ads.SponeInterstitialManager;
import app.ads.InterstitialPreloadTask;
import app.ads.ManagerRunnable;
import app.ads.SolidPreloadRunnable;
import app.ads.PreloadTask;
import app.ads.RewardedAdManagerIndepend;
import app.ads.RewardedAdManagerSpecific;
import app.ads.IndependRewardListenerOne;
import app.ads.IndependRewardListenerTwo;
import app.ads.PrimaryRewardedLoadCallback;
import app.ads.RewardedAdCallback;
import app.ads.RewardedAdHelper;
import app.ads.RewardedAdManagerSptwo;
import app.ads.RewardedAdManager2;
import app.ads.RewardedAdManagerSpfour;
import admobads.RewardedAdManagerSolid;
import app.ads.RewardedAdManagerSpfive;
import admobads.RewardedAdManagerSpone;
import admobads.RewardedAdManagerSpsix;
import admobads.RewardedAdManagerSpthree;
import app.ads.RewardedInterstitialManagerSpthree;
import app.ads.RewardedInterstitialIndependManager;
import app.ads.RewardedInterstitialManager;
import app.ads.RewardedInterstitialManagerSolid;
import app.ads.RewardedInterstitialManagerSpecific;
import admobads.RewardedInterstitialManagerSpfive;
import admobads.RewardedInterstitialManagerSpfour;
import admobads.RewardedInterstitialManagerSpone;
import admobads.RewardedInterstitialManagerSpsix;
import admobads.RewardedInterstitialManagerSptwo;
import app.ads.RewardedInterstitialManagerStandard;
import app.ads.RewardedPreloadTask;
import app.ads.StandardRewardListenerOne;
import app.ads.StandardRewardListenerTwo;
import admobads.SpecificInterstitialManager;
import admobads.SpecificPreloadRunnable;
import admobads.SpfivePreloadRunnable;
import admobads.SpsixInterstitialManager;
import admobads.SpsixPreloadRunnable;
import admobads.SpthreeInterstitialManager;
import admobads.SpthreePreloadRunnable;
import admobads.SptwoInterstitialManager;
import admobads.SptwoPreloadRunnable;
import admobads.StandardInterstitialManager;
import admobads.StandardPreloadRunnable;
import adscreens.InterstitialNativeActivity;
import applovin.ApplovinInterstitialManager;
import applovinads.ApplovinBannerDelayedRunnable;
import applovinads.ApplovinBannerPostRunnable;
import applovinads.ApplovinBannersAd;
import applovinads.ApplovinInterstitialLoadTask;
import applovinads.ApplovinInterstitialLoadTaskPlain;
import applovinads.ApplovinInterstitialLoadTaskSolid;
import applovinads.ApplovinInterstitialLoadTaskSpecific;
import applovinads.ApplovinInterstitialLoadTaskSpfive;
import applovinads.ApplovinInterstitialLoadTaskSpfour;
import applovinads.ApplovinInterstitialLoadTaskSpone;
import applovinads.ApplovinInterstitialLoadTaskSpsix;
import applovinads.ApplovinInterstitialLoadTaskSpthree;
import applovinads.ApplovinInterstitialLoadTaskSptwo;
import applovinads.ApplovinInterstitialLoadTaskStandard;
import applovinads.ApplovinInterstitialManagerIndepend;
import applovinads.ApplovinInterstitialManagerPlain;
import applovinads.ApplovinInterstitialManagerSolid;
import applovinads.ApplovinInterstitialManagerSpecific;
import applovinads.ApplovinInterstitialManagerSpfive;
import applovinads.ApplovinInterstitialManagerSpfour;
import applovinads.ApplovinInterstitialManagerSpone;
import applovinads.ApplovinInterstitialManagerSpsix;
import applovinads.ApplovinInterstitialManagerSpthree;
import applovinads.ApplovinInterstitialManagerSptwo;
import applovinads.ApplovinInterstitialManagerStandard;
import applovinads.ApplovinInterstitialOpenAdLoadTask;
import applovinads.ApplovinMRECsAd;
import applovinads.ApplovinMrecDelayedRunnable;
import applovinads.ApplovinMrecPostRunnable;
import applovinads.ApplovinRewardedListener;
import applovinads.ApplovinRewardedListenerPlain;
import applovinads.ApplovinRewardedListenerSolid;
import applovinads.ApplovinRewardedListenerSpecific;
import applovinads.ApplovinRewardedListenerSpfive;
import applovinads.ApplovinRewardedListenerSpfour;
import applovinads.ApplovinRewardedListenerSpone;
import applovinads.ApplovinRewardedListenerSpsix;
import applovinads.ApplovinRewardedListenerSpthree;
import applovinads.ApplovinRewardedListenerSptwo;
import applovinads.ApplovinRewardedListenerStandard;
import applovinads.ApplovinRewardedManagerIndepend;
import applovinads.ApplovinRewardedManagerPlain;
import applovinads.ApplovinRewardedManagerSolid;
import applovinads.ApplovinRewardedManagerSpecific;
import applovinads.ApplovinRewardedManagerSpfive;
import applovinads.ApplovinRewardedManagerSpfour;
import applovinads.ApplovinRewardedManagerSpone;
import applovinads.ApplovinRewardedManagerSpsix;
import applovinads.ApplovinRewardedManagerSpthree;
import applovinads.ApplovinRewardedManagerSptwo;
import applovinads.ApplovinRewardedManagerStandard;
import logging.AdLog;
import nativeviews.ApplovinNativeAdView;
import nativeviews.FacebookNativeAdView;
import nativeviews.NativeAdViewStyle1;
import nativeviews.NativeAdViewStyle2;
import nativeviews.NativeAdViewStyle3;
import nativeviews.NativeAdViewStyle4;
import nativeviews.NativeAdViewStyle5;
import nativeviews.NativeAdViewStyle6;
import nativeviews.NativeAdViewStyle7;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Reach it through getInstance(). Several callbacks inside the class call getInstance() rather
 * than this, among them the ADMOB load exceptions and the ADMOB_INTER_NATIVE load failures that
 * move a waterfall on. A second object made with the implicit public constructor would therefore
 * have those steps run on the singleton instead of on itself.
 */
public final class AdCenterManager {

    /**
     * volatile so that the double-checked locking in getInstance() hands threads that skip the
     * synchronized block a fully built object, not one still being constructed.
     */
    public static volatile AdCenterManager instance;
    public boolean isVip = false;
    public boolean isInMain = false;
    /**
     * The plain family's active waterfall, a raw list of AdEntity. It holds one reward type's
     * entries at a time: reloadRewardedList replaces its contents, so reloading for a second type
     * drops the entries the first type was using.
     */
    public ArrayList rewardedList = new ArrayList<>();
    /**
     * Position in rewardedList that loadRewardedAdPosition loads. reloadRewardedList and
     * initAdConfig set it to 0, and nextRewardedAdPosition moves it on but stops at the last
     * entry.
     */
    public int rewardedIndex = 0;
    /**
     * Reward type to loaded entity. An entry here makes loadRewardedAdPosition return at once for
     * that type. put replaces an earlier entity of the same type, and showRewardedAdWithCallback
     * removes the entry it shows.
     */
    public HashMap rewardedCache = new HashMap<>();
    /**
     * Placement type to its ordered native and banner loaders. loadNativeAdWithCallback works on a
     * copy of one list, so the list stored here keeps its full order for the next call.
     */
    public HashMap<String, List<AdData>> nativeAdLoaders = new HashMap<>();
    /**
     * Placement type to the loaders still untried for that type. loadNativeAdWithCallback stores
     * the remainder after starting the first loader, and loadNextNativeAd takes from the front of
     * it.
     */
    public HashMap nativeAdLoadedCache = new HashMap<>();
    /**
     * Native section of the last config that had one; initAdConfig replaces the whole list only
     * when the new section is non-empty.
     */
    public ArrayList<NativeEntity> nativeEntities = new ArrayList<>();
    public boolean rewardedEnabled = false;
    /**
     * Activity that loads and shows run against. Every load...AdPosition method and
     * loadNextInterstitialAdPosition return without loading while it is null, and the
     * interstitial-native show path calls startActivity on it. setActivityForAds does not write
     * this field.
     */
    public Activity activity;
    /**
     * Must be set before an ADMOB or reward-interstitial entry is loaded, because those branches
     * call application.getApplicationContext(). startNativeAd, dpToPx and the open-ad setup read
     * it too.
     */
    public Application application;
    /**
     * Written through setOpenAdShowing and by onAppOpenNativeLoaded itself when it shows an ad.
     * While it is true, onAppOpenNativeLoaded keeps the ad it receives but does not show it.
     */
    public boolean isOpenAdShowing = false;
    /**
     * Written by setInMain. While it is true, onAppOpenNativeLoaded does not show the ad it
     * receives; isInMain above is a different field.
     */
    public boolean inMain = false;
    /**
     * Read with hotInAdShowed by onAppOpenNativeLoaded. When both are true it shows nothing; when
     * only this one is true, a show sets hotInAdShowed, so further ads are held back until
     * hotInAdShowed is cleared.
     */
    public boolean isHotIn = false;
    public boolean hotInAdShowed = false;
    /**
     * When false, each family's load method skips ADMOB_REWARD_INTER entries by moving to the next
     * position. If such an entry is last in the list, the call ends with nothing loading.
     */
    public boolean rewardInterEnabled = true;
    /**
     * Read here only by showRewardedStandardAdWithType. When true, a Standard reward interstitial
     * is shown by starting RewardedPrepareActivity with 2; when false, showRewardedAd() is called
     * on the manager directly.
     */
    public boolean rewardIndependEnabled = true;
    /**
     * When false, startNativeAd sets the preload type of each NativeAdLoader with style 3 or above
     * to 0 before building its view. Styles 1 and 2, and values below 1, keep the preload type
     * they came with.
     */
    public boolean nativeAheadLoad = false;
    /**
     * Last app-open native ad handed to onAppOpenNativeLoaded. It is stored even when a gate there
     * stops the ad from being shown.
     */
    public NativeAd appOpenNativeAd;
    /**
     * Gates ADMOB and APPLOVIN entries of the app-open waterfall. When false,
     * loadNextInterstitialAdPosition skips such an entry and goes straight to the following one.
     */
    public boolean isShowInterAppopen = false;
    public AppOpenNativeData appOpenNativeData;
    public int appOpenMode = 2;
    public int appOpenVersion = 1;
    /**
     * Copied into AppOpenAdManager.closeListener or into the ADMOB or APPLOVIN interstitial
     * manager's listener at the moment loadNextInterstitialAdPosition loads an entry. It must
     * therefore be set through setAppOpenCallback before that call; notifyAppOpenCallback calls it
     * directly.
     */
    public AppOpenAdManager.CallBackOpenAd appOpenCallback;
    /**
     * Replaced by initAdConfig when the config has an interstitial section, which also resets
     * interstitialIndex.
     */
    public final ArrayList<AdEntity> interstitialList = new ArrayList<>();
    /**
     * Position of the app-open entry last handled. loadNextInterstitialAdPosition increments it
     * before loading, so from 0 it loads entry 1, and it never moves past the last entry.
     */
    public int interstitialIndex = 0;
    /**
     * Set by onAppOpenNativeLoaded to block a second app-open native show. InterstitialNativeActivity
     * clears it when closed.
     */
    public boolean isAppOpenNativeActivityShowing = false;
    public boolean isAdShowing = false;
    /** The caller's callback of the plain-family ad on screen (showRewardedAdWithCallback). */
    public AdEventListener rewardedCallback;
    /**
     * Listener given to every plain-family loader singleton. It forwards reward and close to the
     * caller's rewardedCallback and puts loaded entities into rewardedCache, but takes no action
     * on load failures.
     */
    public AdEventListener rewardedListener = new AdEventListener() {

        @Override
        public void onAdFailed() {
        }

        @Override
        public void onAdClosed() {
            // Holds the callback of the last show that found a cached ad. It is replaced only by
            // the next such show, so a close arriving later still goes to that caller.
            if (rewardedCallback != null) {
                rewardedCallback.onAdClosed();
            }
        }

        @Override
        public void onRewarded(String type) {
            // The caller hears of the reward before the next load begins.
            if (rewardedCallback != null) {
                rewardedCallback.onRewarded(type);
            }
            // The refill puts the type's entries back in rewardedList at index 0, and the call
            // below loads the first one. Its availability check does not stop it, because the
            // entity just shown was already removed from rewardedCache.
            reloadRewardedList(type);
            loadRewardedAdPosition(type);
        }

        @Override
        public void onAdLoadFailed(String type) {
        }

        @Override
        public void onAdLoading() {
        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedListener  onRewardedAdLoaded  start  type = " + adEntity.getRewardedType() + adEntity + adEntity.getAdId());
            AdLog.log("centermanager  rewardedListener  onRewardedAdLoaded  adEntity is not null");
            // The key is the reward type on the entity the loader reports, not the rewardType this
            // class passed in, so a loader must set getRewardedType() on what it reports.
            String rewardedType = adEntity.getRewardedType();
            AdLog.log("rewareded cache, rewardType = " + rewardedType);
            rewardedCache.put(rewardedType, adEntity);
        }
    };

    /**
     * Plain-family config: reward type to its configured entry list, filled by initAdConfig. A
     * type listed twice in the config keeps the later list.
     */
    public HashMap rewardedEntities = new HashMap<>();
    /**
     * NativeAd objects keyed by type + id. cacheNativeAd fills it and popNativeAdCache empties one
     * key at a time, so each cached ad is handed out once at most.
     */
    public HashMap nativeAdCache = new HashMap<>();
    /**
     * Independ-family config, shaped like rewardedEntities: reward type to configured entry list.
     */
    public HashMap rewardedIndependEntities = new HashMap<>();
    /**
     * Independ active waterfall. reloadRewardedIndependList refills it for one type and sets
     * rewardedIndependIndex back to 0.
     */
    public ArrayList rewardedIndependList = new ArrayList<>();
    public int rewardedIndependIndex = 0;
    /**
     * Independ loaded entities by reward type, written by rewardedIndependListener and emptied one
     * key at a time by showRewardedIndependAdWithType.
     */
    public HashMap rewardedIndependCache = new HashMap<>();

    /**
     * Standard family: config map, active list, position and cache, kept as the plain family keeps
     * its four fields. Each later family (Solid, Specific, Spone, Sptwo, Spthree, Spfour, Spfive,
     * Spsix) repeats the same four fields with its own listener and loader singletons, and no two
     * families share a cache map.
     */
    public HashMap rewardedStandardEntities = new HashMap<>();
    public ArrayList rewardedStandardList = new ArrayList<>();
    public int rewardedStandardIndex = 0;
    public HashMap rewardedStandardCache = new HashMap<>();

    /**
     * Solid family configuration and active waterfall. Its loaded entities go to
     * rewardedSolidCache.
     */
    public HashMap rewardedSolidEntities = new HashMap<>();
    public ArrayList rewardedSolidList = new ArrayList<>();
    public int rewardedSolidIndex = 0;
    public HashMap rewardedSolidCache = new HashMap<>();

    public HashMap rewardedSpecificEntities = new HashMap<>();
    public ArrayList rewardedSpecificList = new ArrayList<>();
    public int rewardedSpecificIndex = 0;
    /**
     * Specific family cache, separate from rewardedSolidCache above.
     */
    public HashMap rewardedSpecificCache = new HashMap<>();

    /**
     * Spone quartet; loaded entities enter the cache through cacheRewardedSpone.
     */
    public HashMap rewardedSponeEntities = new HashMap<>();
    public ArrayList rewardedSponeList = new ArrayList<>();
    public int rewardedSponeIndex = 0;
    public HashMap rewardedSponeCache = new HashMap<>();

    /**
     * Sptwo quartet; loaded entities enter the cache through cacheRewardedSptwo.
     */
    public HashMap rewardedSptwoEntities = new HashMap<>();
    public ArrayList rewardedSptwoList = new ArrayList<>();
    public int rewardedSptwoIndex = 0;
    public HashMap rewardedSptwoCache = new HashMap<>();

    /**
     * Spthree quartet; loaded entities enter the cache through cacheRewardedSpthree.
     */
    public HashMap rewardedSpthreeEntities = new HashMap<>();
    public ArrayList rewardedSpthreeList = new ArrayList<>();
    public int rewardedSpthreeIndex = 0;
    public HashMap rewardedSpthreeCache = new HashMap<>();

    /**
     * Spfour quartet; loaded entities enter the cache through cacheRewardedSpfour.
     */
    public HashMap rewardedSpfourEntities = new HashMap<>();
    public ArrayList rewardedSpfourList = new ArrayList<>();
    public int rewardedSpfourIndex = 0;
    public HashMap rewardedSpfourCache = new HashMap<>();

    /**
     * Spfive quartet; its listener writes rewardedSpfiveCache directly.
     */
    public HashMap rewardedSpfiveEntities = new HashMap<>();
    public ArrayList rewardedSpfiveList = new ArrayList<>();
    public int rewardedSpfiveIndex = 0;
    public HashMap rewardedSpfiveCache = new HashMap<>();

    /**
     * Spsix quartet; its listener writes rewardedSpsixCache directly.
     */
    public HashMap rewardedSpsixEntities = new HashMap<>();
    public ArrayList rewardedSpsixList = new ArrayList<>();
    public int rewardedSpsixIndex = 0;
    public HashMap rewardedSpsixCache = new HashMap<>();

    /**
     * NativeAd objects loaded by ADMOB_INTER_NATIVE entries, one field per family that has that
     * branch. The cached entity carries only the reward type, so the ad itself lives here, and
     * each new load for the family replaces it.
     */
    public NativeAd standardNativeAd;
    public NativeAd specificNativeAd;
    public NativeAd sponeNativeAd;
    public NativeAd sptwoNativeAd;
    public NativeAd spthreeNativeAd;
    public NativeAd spfourNativeAd;
    /**
     * Independ listener. It caches loaded entities and, on a load failure, refills the type's
     * waterfall and loads its first entry again. Reward and close do nothing here, so after a show
     * nothing reloads until the next show call finds the cache empty.
     */
    public AdEventListener rewardedIndependListener = new AdEventListener() {
        @Override
        public void onAdFailed() {
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            // The refill happens only when the config has this type; otherwise the load below uses
            // the list and index as they stand.
            reloadRewardedIndependList(type);
            loadRewardedIndependAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  adEntity is not null");
            String rewardedType = adEntity.getRewardedType();
            AdLog.log("rewareded Independ cache, rewardType = " + rewardedType);
            // A second load for the same type replaces the entity cached before it.
            rewardedIndependCache.put(rewardedType, adEntity);
        }
    };

    /**
     * Standard listener. Load failures restart the type's waterfall at its first entry, and loaded
     * entities go through cacheRewardedStandard; reward and close do nothing here.
     */
    public AdEventListener rewardedStandardListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            // The refill only runs when rewardedStandardEntities holds this type; either way the
            // entry at the current index is loaded next.
            reloadRewardedStandardList(type);
            loadRewardedStandardAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedStandardListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedStandardListener  onRewardedAdLoaded  adEntity is not null");
            cacheRewardedStandard(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
        }
    };
    /**
     * Solid listener. Its failure handler does the refill and index reset inline instead of
     * through a reload method, then loads the first entry again.
     */
    public AdEventListener rewardedSolidListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            // Refills only when the config map holds this type; otherwise the current list and
            // index are kept and that same position is loaded again.
            if (rewardedSolidEntities != null && rewardedSolidEntities.size() != 0) {
                if (rewardedSolidEntities.containsKey(type)) {
                    rewardedSolidList.clear();
                    rewardedSolidList.addAll((Collection) rewardedSolidEntities.get(type));
                    rewardedSolidIndex = 0;
                }
            }
            loadRewardedSolidAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSolidListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSolidListener  onRewardedAdLoaded  adEntity is not null");
            String rewardedType = adEntity.getRewardedType();
            AdLog.log("rewareded Solid cache, rewardType = " + rewardedType);
            // Loaded Solid entities are stored in rewardedSolidCache, a different map from
            // rewardedSpecificCache.
            rewardedSolidCache.put(rewardedType, adEntity);
        }
    };
    /**
     * Specific listener. Failures restart the waterfall through reloadRewardedSpecificList, and
     * loaded entities go through cacheRewardedSpecific.
     */
    public AdEventListener rewardedSpecificListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            // Resets rewardedSpecificIndex to 0 when the config holds the type, so the load below
            // starts at the first configured entry.
            reloadRewardedSpecificList(type);
            loadRewardedSpecificAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  adEntity is not null");
            cacheRewardedSpecific(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
        }
    };
    /**
     * Spone listener, same shape as the Specific one, with reloadRewardedSponeList on failure and
     * cacheRewardedSpone on load.
     */
    public AdEventListener rewardedSponeListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            reloadRewardedSponeList(type);
            loadRewardedSponeAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  adEntity is not null");
            cacheRewardedSpone(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
        }
    };
    /**
     * Sptwo listener, same shape, with reloadRewardedSptwoList on failure and cacheRewardedSptwo
     * on load.
     */
    public AdEventListener rewardedSptwoListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            reloadRewardedSptwoList(type);
            loadRewardedSptwoAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSptwoListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSptwoListener  onRewardedAdLoaded  adEntity is not null");
            cacheRewardedSptwo(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
        }
    };
    /**
     * Spthree listener, same shape, with reloadRewardedSpthreeList on failure and
     * cacheRewardedSpthree on load.
     */
    public AdEventListener rewardedSpthreeListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            reloadRewardedSpthreeList(type);
            loadRewardedSpthreeAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  adEntity is not null");
            cacheRewardedSpthree(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
        }
    };
    /**
     * Spfour listener, same shape, with reloadRewardedSpfourList on failure and
     * cacheRewardedSpfour on load.
     */
    public AdEventListener rewardedSpfourListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            reloadRewardedSpfourList(type);
            loadRewardedSpfourAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSpfourListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSpfourListener  onRewardedAdLoaded  adEntity is not null");
            cacheRewardedSpfour(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
        }
    };
    /**
     * Spfive listener. Like the Solid one, it refills the list inline on failure and writes its
     * cache directly on load.
     */
    public AdEventListener rewardedSpfiveListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            // Same refill rule as the Solid handler: an unknown type keeps the current list and
            // index.
            if (rewardedSpfiveEntities != null && rewardedSpfiveEntities.size() != 0) {
                if (rewardedSpfiveEntities.containsKey(type)) {
                    rewardedSpfiveList.clear();
                    rewardedSpfiveList.addAll((Collection) rewardedSpfiveEntities.get(type));
                    rewardedSpfiveIndex = 0;
                }
            }
            loadRewardedSpfiveAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  adEntity is not null");
            String rewardedType = adEntity.getRewardedType();
            AdLog.log("rewareded Spfive cache, rewardType = " + rewardedType);
            rewardedSpfiveCache.put(rewardedType, adEntity);
        }
    };
    /**
     * Spsix listener, with the same inline refill on failure and direct cache write on load.
     */
    public AdEventListener rewardedSpsixListener = new AdEventListener() {
        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onRewarded(String type) {
        }

        @Override
        public void onAdLoadFailed(String type) {
            // An unknown type or an empty config map keeps the current list and index, and the
            // load below retries that position.
            if (rewardedSpsixEntities != null && rewardedSpsixEntities.size() != 0) {
                if (rewardedSpsixEntities.containsKey(type)) {
                    rewardedSpsixList.clear();
                    rewardedSpsixList.addAll((Collection) rewardedSpsixEntities.get(type));
                    rewardedSpsixIndex = 0;
                }
            }
            loadRewardedSpsixAdPosition(type);
        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdLoaded(AdEntity adEntity) {
            AdLog.log("centermanager  rewardedSpsixListener  onRewardedAdLoaded  start");
            AdLog.log("centermanager  rewardedSpsixListener  onRewardedAdLoaded  adEntity is not null");
            String rewardedType = adEntity.getRewardedType();
            AdLog.log("rewareded Spsix cache, rewardType = " + rewardedType);
            rewardedSpsixCache.put(rewardedType, adEntity);
        }
    };

    /**
     * Puts a loaded Standard entity under its reward type. The Standard listener and the
     * ADMOB_INTER_NATIVE load callback both call it, passing AdCenterManager.this; an entity
     * already cached for the type is replaced.
     */
    public static void cacheRewardedStandard(AdCenterManager manager, String rewardType, AdEntity adEntity) {
        AdLog.log("rewareded Standard cache, rewardType = " + rewardType);
        manager.rewardedStandardCache.put(rewardType, adEntity);
    }

    /**
     * Specific counterpart of cacheRewardedStandard, used by its listener and its
     * ADMOB_INTER_NATIVE callback.
     */
    public static void cacheRewardedSpecific(AdCenterManager manager, String rewardType, AdEntity adEntity) {
        AdLog.log("rewareded Specific cache, rewardType = " + rewardType);
        manager.rewardedSpecificCache.put(rewardType, adEntity);
    }

    /**
     * Spone counterpart of cacheRewardedStandard.
     */
    public static void cacheRewardedSpone(AdCenterManager manager, String rewardType, AdEntity adEntity) {
        AdLog.log("rewareded Spone cache, rewardType = " + rewardType);
        manager.rewardedSponeCache.put(rewardType, adEntity);
    }

    /**
     * Sptwo counterpart of cacheRewardedStandard.
     */
    public static void cacheRewardedSptwo(AdCenterManager manager, String rewardType, AdEntity adEntity) {
        AdLog.log("rewareded Sptwo cache, rewardType = " + rewardType);
        manager.rewardedSptwoCache.put(rewardType, adEntity);
    }

    /**
     * Spthree counterpart of cacheRewardedStandard.
     */
    public static void cacheRewardedSpthree(AdCenterManager manager, String rewardType, AdEntity adEntity) {
        AdLog.log("rewareded Spthree cache, rewardType = " + rewardType);
        manager.rewardedSpthreeCache.put(rewardType, adEntity);
    }

    /**
     * Spfour counterpart of cacheRewardedStandard.
     */
    public static void cacheRewardedSpfour(AdCenterManager manager, String rewardType, AdEntity adEntity) {
        AdLog.log("rewareded Spfour cache, rewardType = " + rewardType);
        manager.rewardedSpfourCache.put(rewardType, adEntity);
    }

    /**
     * Moves to the next Standard entry and loads it unless the index is already on the last one.
     * With 3 entries: index 0 becomes 1 and loads, 1 becomes 2 and loads, 2 stays and nothing
     * loads. With an empty list the test 0 + 1 == 0 fails, the index becomes 1, and the load call
     * then returns on the empty list.
     */
    public final void nextRewardedStandardPosition(String type) {
        if ((rewardedStandardIndex + 1) == rewardedStandardList.size()) {
            return;
        }
        rewardedStandardIndex++;
        loadRewardedStandardAdPosition(type);
    }

    /**
     * Same step rule as nextRewardedStandardPosition, for the Sptwo waterfall.
     */
    public final void nextRewardedSptwoPosition(String type) {
        if ((rewardedSptwoIndex + 1) == rewardedSptwoList.size()) {
            return;
        }
        rewardedSptwoIndex++;
        loadRewardedSptwoAdPosition(type);
    }

    /**
     * Same step rule, for the Spthree waterfall.
     */
    public final void nextRewardedSpthreePosition(String type) {
        if ((rewardedSpthreeIndex + 1) == rewardedSpthreeList.size()) {
            return;
        }
        rewardedSpthreeIndex++;
        loadRewardedSpthreeAdPosition(type);
    }

    /**
     * Same step rule, for the Spsix waterfall.
     */
    public final void nextRewardedSpsixPosition(String type) {
        if ((rewardedSpsixIndex + 1) == rewardedSpsixList.size()) {
            return;
        }
        rewardedSpsixIndex++;
        loadRewardedSpsixAdPosition(type);
    }

    /**
     * Sets up the loader singleton that matches the platform of the entry at rewardedIndex and
     * starts or reuses its load, with rewardedListener attached so the result lands in
     * rewardedCache. rewardType is stored on the singleton and is the type the listener reports
     * later; each singleton holds one type, so a call for another type overwrites it.
     */
    public final void loadRewardedAdPosition(String rewardType) {
        // Empty until reloadRewardedList copies a configured list in; initAdConfig alone does not
        // fill it.
        if (rewardedList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedList.get(rewardedIndex);

        // Checked after the entry is read, so a null activity leaves the index where it is for a
        // later call.
        if (activity == null) {
            return;
        }

        // The check uses the entry's own getRewardedType(), not the rewardType argument. When an
        // entity for that type is already cached, no new load is made.
        if (isRewardedAvailable(adEntity.getRewardedType())) {
            return;
        }

        // ADMOB: adIds is cut down to this entry's single id before the load.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManager2 manager = RewardedAdManager2.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardedType = rewardType;
            RewardedAdManager2.getInstance().listener = rewardedListener;
            RewardedAdManager2 loader = RewardedAdManager2.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                // pendingAdIds is refilled from adIds on each call, so with one id it holds
                // exactly that id. The remove(0) below takes it and leaves the list empty.
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // A loaded ad is reused while it is younger than four hours.
                if ((loader.rewardedAd != null || loader.rewardedAdSecond != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.notifyAdLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    // isLoadingAd stops a second request while one is in flight; the caller only
                    // gets another onAdLoading.
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        // Set before the request is made, so a call arriving before the result
                        // takes the branch above instead of starting another request.
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("admob rewarded start load currentAdId=" + loader.currentAdId);
                        // RewardedAdCallback is built around this loader and receives the result
                        // of the request.
                        RewardedAd.load(loader.context, loader.currentAdId, new AdRequest.Builder().build(), new RewardedAdCallback(loader));
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {

        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            // nextRewardedAdPosition loads the following entry. When this entry is last it
            // returns, and the call ends with nothing loading.
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedAdPosition  admob  rewardInter no");
                nextRewardedAdPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedAdPosition  admob  rewardInter yes");
            RewardedInterstitialManager manager = RewardedInterstitialManager.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            RewardedInterstitialManager.getInstance().listener = rewardedListener;
            RewardedInterstitialManager loader = RewardedInterstitialManager.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                // Only a non-null ad is checked here, with no age limit, unlike the ADMOB branch.
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoading);
                    // A load already in flight only gets another onAdLoading; loadAd() is not
                    // called twice.
                    if (loader.isLoading) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedAdPosition  admob interstitial");
            // ADMOB_INTER: a plain interstitial fills the reward slot. Its load is not called
            // here; a RewardedPreloadTask for the manager is posted to the main looper with a 10
            // ms delay.
            InterstitialManager manager = InterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            InterstitialManager.getInstance().listener = rewardedListener;
            InterstitialManager loader = InterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new RewardedPreloadTask(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedAdPosition  applovin interstitial");
            // APPLOVIN_INTER: isCanceled is cleared and an ApplovinInterstitialLoadTaskPlain runs
            // 20 ms later on the main looper. This branch neither checks nor sets the manager's
            // activity, which keeps whatever setActivityForAds last gave it.
            ApplovinInterstitialManagerPlain manager = ApplovinInterstitialManagerPlain.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerPlain.getInstance().listener = rewardedListener;
            ApplovinInterstitialManagerPlain loader = ApplovinInterstitialManagerPlain.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskPlain(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedAdPosition  applovin reward");
            // APPLOVIN_REWARD: reuses a MaxRewardedAd that is ready, waits on one already loading,
            // or else creates one for the single id and loads it.
            ApplovinRewardedManagerPlain manager = ApplovinRewardedManagerPlain.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerPlain.getInstance().listener = rewardedListener;
            ApplovinRewardedManagerPlain loader = ApplovinRewardedManagerPlain.getInstance();
            Activity currentActivity = activity;
            AdLog.log("applovin rewarded becameForeground");
            loader.isCanceled = false;
            if (currentActivity == null) {
                AdLog.log("applovin rewarded becameForeground activity is null");
            } else {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                // isReady() is required as well as non-null, so an existing ad that is not ready
                // falls through to the loading branches.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        AdLog.log("applovin rewarded loadRewardedAd  ad is already loading");
                    } else {
                        // Set before the request, so calls arriving during the load only fire
                        // onAdLoading.
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        // adIds was cleared and given one id above, so this takes that id and
                        // leaves pendingAdIds empty.
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        // rewardedAd is replaced by the instance for currentAdId, and its listener
                        // is set before loadAd() so the load's events reach
                        // ApplovinRewardedListenerPlain.
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerPlain(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Independ dispatch, like loadRewardedAdPosition but wired to rewardedIndependListener. It
     * does not check whether an entity is already cached, so a call with one cached still reaches
     * the loader singleton.
     */
    public final void loadRewardedIndependAdPosition(String rewardType) {
        if (rewardedIndependList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedIndependList.get(rewardedIndependIndex);

        if (activity == null) {
            return;
        }

        // ADMOB: the loader's second slot is pendingAd and its loading flag is isLoading.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManagerIndepend manager = RewardedAdManagerIndepend.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            RewardedAdManagerIndepend.getInstance().listener = rewardedIndependListener;
            RewardedAdManagerIndepend loader = RewardedAdManagerIndepend.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // 14400000 ms is 4 × 60 × 60 × 1000. An ad in either slot loaded at time t is
                // handed over through onAdAlreadyLoaded at t + 3 h 59 min, but at t + 4 h the
                // strict test fails and a new load starts.
                if ((loader.rewardedAd != null || loader.pendingAd != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoading);
                    if (loader.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        // pendingAdIds holds just this entry's id here, so the remove leaves it
                        // empty.
                        loader.adId = (String) loader.pendingAdIds.remove(0);
                        AdLog.log("admob rewarded start load currentAdId=" + loader.adId);
                        // PrimaryRewardedLoadCallback receives the result for this loader.
                        RewardedAd.load(loader.context, loader.adId, new AdRequest.Builder().build(), new PrimaryRewardedLoadCallback(loader));
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {

        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            // Disabled reward interstitials are passed over through
            // nextRewardedIndependAdPosition, which ends at the last entry.
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedIndependAdPosition  admob  rewardInter no");
                nextRewardedIndependAdPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedIndependAdPosition  admob rewardInter yes");
            RewardedInterstitialIndependManager manager = RewardedInterstitialIndependManager.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            RewardedInterstitialIndependManager.getInstance().listener = rewardedIndependListener;
            RewardedInterstitialIndependManager loader = RewardedInterstitialIndependManager.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialIndependAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialIndependAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialIndependAd loadRewardedAd, isLoadingAd = " + loader.isLoading);
                    if (loader.isLoading) {
                        AdLog.log("RewardedInterstitialIndependAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        AdLog.log("RewardedInterstitialIndependAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedIndependAdPosition  admob interstitial");
            // ADMOB_INTER for Independ: the load runs through a PreloadTask posted 10 ms later on
            // the main looper.
            IndependInterstitialManager manager = IndependInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardedType = rewardType;
            IndependInterstitialManager.getInstance().listener = rewardedIndependListener;
            IndependInterstitialManager loader = IndependInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new PreloadTask(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedIndependAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Independ: this family keeps the entry's placement on the manager
            // along with its single id.
            ApplovinInterstitialManagerIndepend manager = ApplovinInterstitialManagerIndepend.getInstance();
            String adId = adEntity.getAdId();
            String placement = adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.placement = placement;
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerIndepend.getInstance().listener = rewardedIndependListener;
            ApplovinInterstitialManagerIndepend loader = ApplovinInterstitialManagerIndepend.getInstance();
            loader.isCanceled = false;
            // The load itself runs 20 ms later on the main looper through
            // ApplovinInterstitialLoadTask.
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTask(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedIndependAdPosition  applovin reward");
            // APPLOVIN_REWARD for Independ: placement is stored with the id, and the result goes
            // to ApplovinRewardedListener.
            ApplovinRewardedManagerIndepend manager = ApplovinRewardedManagerIndepend.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            String placement = adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.placement = placement;
            manager.rewardType = rewardType;
            ApplovinRewardedManagerIndepend.getInstance().listener = rewardedIndependListener;
            ApplovinRewardedManagerIndepend loader = ApplovinRewardedManagerIndepend.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                // A ready ad is handed over through onAdAlreadyLoaded; otherwise the loading flag
                // decides between waiting and starting a new request.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListener(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Standard dispatch. It differs from the plain family in three ways: there is no cache check,
     * an exception from the ADMOB load moves to the next entry, and ADMOB_INTER_NATIVE entries are
     * handled. RewardedAdHelper names its listener callback and keeps the reward type in
     * placement.
     */
    public final void loadRewardedStandardAdPosition(String rewardType) {
        if (rewardedStandardList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedStandardList.get(rewardedStandardIndex);

        if (activity == null) {
            return;
        }

        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdHelper manager = RewardedAdHelper.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            // placement on this helper holds the reward type; the exception path below reads it
            // back.
            manager.placement = rewardType;
            RewardedAdHelper.getInstance().callback = rewardedStandardListener;
            RewardedAdHelper loader = RewardedAdHelper.getInstance();
            Activity currentActivity = activity;
            loader.timedOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // Same four-hour reuse rule (14400000 ms) for this helper's two slots, timed from
                // lastLoadTime.
                if ((loader.rewardedAd != null || loader.pendingAd != null)
                        && System.currentTimeMillis() - loader.lastLoadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.loading);
                    if (loader.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.callback;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.callback;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() counts as a failed entry: the waterfall moves
                        // on with the type stored in placement, or stops if this entry is last.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedStandardPosition(loader.placement);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            // Disabled reward interstitials are skipped through nextRewardedStandardPosition.
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter no");
                nextRewardedStandardPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter yes");
            // Reward interstitial for Standard: the reward type is stored as placement, and an ad
            // that already exists is handed over without a new load.
            RewardedInterstitialManagerStandard manager = RewardedInterstitialManagerStandard.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.placement = rewardType;
            RewardedInterstitialManagerStandard.getInstance().listener = rewardedStandardListener;
            RewardedInterstitialManagerStandard loader = RewardedInterstitialManagerStandard.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialStandardAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialStandardAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialStandardAd loadRewardedAd, isLoadingAd = " + loader.isLoading);
                    if (loader.isLoading) {
                        AdLog.log("RewardedInterstitialStandardAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        AdLog.log("RewardedInterstitialStandardAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedStandardAdPosition  admob interstitial");
            // ADMOB_INTER for Standard: the load runs through a StandardPreloadRunnable posted 10
            // ms later; this manager's flag is isCanceled.
            StandardInterstitialManager manager = StandardInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            StandardInterstitialManager.getInstance().listener = rewardedStandardListener;
            StandardInterstitialManager loader = StandardInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new StandardPreloadRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedStandardAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Standard: the placement stored here is the one
            // showRewardedStandardAdWithType passes to showAd when it is not empty.
            ApplovinInterstitialManagerStandard manager = ApplovinInterstitialManagerStandard.getInstance();
            String adId = adEntity.getAdId();
            String placement = adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.placement = placement;
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerStandard.getInstance().listener = rewardedStandardListener;
            ApplovinInterstitialManagerStandard loader = ApplovinInterstitialManagerStandard.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskStandard(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedStandardAdPosition  applovin reward");
            // APPLOVIN_REWARD for Standard, storing placement for the same use at show time.
            ApplovinRewardedManagerStandard manager = ApplovinRewardedManagerStandard.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            String placement = adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.placement = placement;
            manager.rewardType = rewardType;
            ApplovinRewardedManagerStandard.getInstance().listener = rewardedStandardListener;
            ApplovinRewardedManagerStandard loader = ApplovinRewardedManagerStandard.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerStandard(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
            // ADMOB_INTER_NATIVE: a new InterstitialNativeAdLoader is made on each call. On
            // success the NativeAd is kept in standardNativeAd and an entity carrying only the
            // reward type is cached; on failure the waterfall moves to the next entry.
            InterstitialNativeAdLoader cacheThreeLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
            cacheThreeLoader.loadAd(new InterstitialNativeAdLoader.OnLoadListener() {
                @Override
                public void onLoadedSuccess(NativeAd nativeAd) {
                    // A later successful load replaces this ad even if the previous one was never
                    // shown.
                    standardNativeAd = nativeAd;
                    AdLog.log("centermanager  loadRewardedStandardAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    // This local entity shadows the outer adEntity. showRewardedStandardAdWithType
                    // recognises it by class and starts InterstitialNativeActivity.
                    AdEntity adEntity = new AdmobInterstitialNativeAdEntity();
                    adEntity.setRewardedType(rewardType);
                    cacheRewardedStandard(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
                }

                @Override
                public void onLoadFailed() {
                    // Goes through getInstance() rather than this.
                    getInstance().nextRewardedStandardPosition(rewardType);
                }
            });
        }
    }

    /**
     * Solid dispatch, with ADMOB load exceptions moving to the next entry. An ADMOB_INTER_NATIVE
     * entry matches no branch here, so it loads nothing and the waterfall does not advance.
     */
    public final void loadRewardedSolidAdPosition(String rewardType) {
        if (rewardedSolidList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSolidList.get(rewardedSolidIndex);

        if (activity == null) {
            return;
        }

        // ADMOB for Solid: this manager's flags are isCanceled and isLoadingAd, and its second
        // slot is rewardedAdSecond.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManagerSolid manager = RewardedAdManagerSolid.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            RewardedAdManagerSolid.getInstance().listener = rewardedSolidListener;
            RewardedAdManagerSolid loader = RewardedAdManagerSolid.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                if ((loader.rewardedAd != null || loader.rewardedAdSecond != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves the waterfall on with the stored
                        // rewardType.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSolidAdPosition(loader.rewardType);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            // Disabled reward interstitials are skipped through nextRewardedSolidAdPosition.
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter no");
                nextRewardedSolidAdPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter yes");
            RewardedInterstitialManagerSolid manager = RewardedInterstitialManagerSolid.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardedType = rewardType;
            RewardedInterstitialManagerSolid.getInstance().listener = rewardedSolidListener;
            RewardedInterstitialManagerSolid loader = RewardedInterstitialManagerSolid.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoading);
                    if (loader.isLoading) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSolidAdPosition  admob interstitial");
            // ADMOB_INTER for Solid: loads through a SolidPreloadRunnable posted 10 ms later.
            SolidInterstitialManager manager = SolidInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardedType = rewardType;
            SolidInterstitialManager.getInstance().listener = rewardedSolidListener;
            SolidInterstitialManager loader = SolidInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new SolidPreloadRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSolidAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Solid: only the id is kept, and the load task runs 20 ms later.
            ApplovinInterstitialManagerSolid manager = ApplovinInterstitialManagerSolid.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSolid.getInstance().listener = rewardedSolidListener;
            ApplovinInterstitialManagerSolid loader = ApplovinInterstitialManagerSolid.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSolid(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSolidAdPosition  applovin reward");
            // APPLOVIN_REWARD for Solid: results go to ApplovinRewardedListenerSolid and from
            // there to rewardedSolidListener.
            ApplovinRewardedManagerSolid manager = ApplovinRewardedManagerSolid.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSolid.getInstance().listener = rewardedSolidListener;
            ApplovinRewardedManagerSolid loader = ApplovinRewardedManagerSolid.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSolid(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Specific dispatch, with ADMOB exceptions moving on and an ADMOB_INTER_NATIVE branch that
     * keeps its ad in specificNativeAd. Results reach rewardedSpecificListener, which caches into
     * rewardedSpecificCache.
     */
    public final void loadRewardedSpecificAdPosition(String rewardType) {
        if (rewardedSpecificList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpecificList.get(rewardedSpecificIndex);

        if (activity == null) {
            return;
        }

        // ADMOB for Specific: this manager's flags are timedOut and loading, and its second slot
        // is pendingRewardedAd.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManagerSpecific manager = RewardedAdManagerSpecific.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardedType = rewardType;
            RewardedAdManagerSpecific.getInstance().listener = rewardedSpecificListener;
            RewardedAdManagerSpecific loader = RewardedAdManagerSpecific.getInstance();
            Activity currentActivity = activity;
            loader.timedOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                if ((loader.rewardedAd != null || loader.pendingRewardedAd != null)
                        && System.currentTimeMillis() - loader.lastLoadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.loading);
                    if (loader.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves the waterfall on with the stored
                        // rewardedType.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSpecificAdPosition(loader.rewardedType);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            // Disabled reward interstitials are skipped through nextRewardedSpecificAdPosition.
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter no");
                nextRewardedSpecificAdPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter yes");
            RewardedInterstitialManagerSpecific manager = RewardedInterstitialManagerSpecific.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardedType = rewardType;
            RewardedInterstitialManagerSpecific.getInstance().listener = rewardedSpecificListener;
            RewardedInterstitialManagerSpecific loader = RewardedInterstitialManagerSpecific.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoading);
                    if (loader.isLoading) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpecificAdPosition  admob interstitial");
            // ADMOB_INTER for Specific: loads through a SpecificPreloadRunnable posted 10 ms
            // later.
            SpecificInterstitialManager manager = SpecificInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            SpecificInterstitialManager.getInstance().listener = rewardedSpecificListener;
            SpecificInterstitialManager loader = SpecificInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new SpecificPreloadRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpecificAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Specific: only the id is kept, and the load task runs 20 ms
            // later.
            ApplovinInterstitialManagerSpecific manager = ApplovinInterstitialManagerSpecific.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSpecific.getInstance().listener = rewardedSpecificListener;
            ApplovinInterstitialManagerSpecific loader = ApplovinInterstitialManagerSpecific.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSpecific(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSpecificAdPosition  applovin reward");
            // APPLOVIN_REWARD for Specific: results go to ApplovinRewardedListenerSpecific.
            ApplovinRewardedManagerSpecific manager = ApplovinRewardedManagerSpecific.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSpecific.getInstance().listener = rewardedSpecificListener;
            ApplovinRewardedManagerSpecific loader = ApplovinRewardedManagerSpecific.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSpecific(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
            // ADMOB_INTER_NATIVE for Specific: on success the ad goes to specificNativeAd and a
            // type-only entity is cached; on failure the waterfall moves on.
            InterstitialNativeAdLoader cacheThreeLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
            cacheThreeLoader.loadAd(new InterstitialNativeAdLoader.OnLoadListener() {
                @Override
                public void onLoadedSuccess(NativeAd nativeAd) {
                    specificNativeAd = nativeAd;
                    AdLog.log("centermanager  loadRewardedSpecificAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    AdEntity adEntity = new AdmobInterstitialNativeAdEntity();
                    adEntity.setRewardedType(rewardType);
                    cacheRewardedSpecific(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
                }

                @Override
                public void onLoadFailed() {
                    getInstance().nextRewardedSpecificAdPosition(rewardType);
                }
            });
        }
    }

    /**
     * Spone dispatch, with ADMOB exceptions moving on and an ADMOB_INTER_NATIVE branch that keeps
     * its ad in sponeNativeAd.
     */
    public final void loadRewardedSponeAdPosition(String rewardType) {
        if (rewardedSponeList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSponeList.get(rewardedSponeIndex);

        if (activity == null) {
            return;
        }

        // ADMOB for Spone: this manager's flags are isCanceled and isLoadingAd, and its second
        // slot is rewardedAdSecond.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManagerSpone manager = RewardedAdManagerSpone.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            RewardedAdManagerSpone.getInstance().listener = rewardedSponeListener;
            RewardedAdManagerSpone loader = RewardedAdManagerSpone.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                if ((loader.rewardedAd != null || loader.rewardedAdSecond != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves the Spone waterfall on with the stored
                        // rewardType.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSponeAdPosition(loader.rewardType);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter no");
                nextRewardedSponeAdPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter yes");
            // Reward interstitial for Spone: this manager uses isCanceled and isLoadingAd, unlike
            // the plain one's isTimeOut and isLoading.
            RewardedInterstitialManagerSpone manager = RewardedInterstitialManagerSpone.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            RewardedInterstitialManagerSpone.getInstance().listener = rewardedSponeListener;
            RewardedInterstitialManagerSpone loader = RewardedInterstitialManagerSpone.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSponeAdPosition  admob interstitial");
            // ADMOB_INTER for Spone: this manager keeps the reward type in placement, and its load
            // runs through an InterstitialPreloadTask posted 10 ms later.
            SponeInterstitialManager manager = SponeInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.placement = rewardType;
            SponeInterstitialManager.getInstance().listener = rewardedSponeListener;
            SponeInterstitialManager loader = SponeInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialPreloadTask(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSponeAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Spone: only the id is kept, and the load task runs 20 ms later.
            ApplovinInterstitialManagerSpone manager = ApplovinInterstitialManagerSpone.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSpone.getInstance().listener = rewardedSponeListener;
            ApplovinInterstitialManagerSpone loader = ApplovinInterstitialManagerSpone.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSpone(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSponeAdPosition  applovin reward");
            // APPLOVIN_REWARD for Spone: results go to ApplovinRewardedListenerSpone.
            ApplovinRewardedManagerSpone manager = ApplovinRewardedManagerSpone.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSpone.getInstance().listener = rewardedSponeListener;
            ApplovinRewardedManagerSpone loader = ApplovinRewardedManagerSpone.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSpone(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
            // ADMOB_INTER_NATIVE for Spone: on success the ad goes to sponeNativeAd and a
            // type-only entity is cached; on failure the waterfall moves on.
            InterstitialNativeAdLoader cacheThreeLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
            cacheThreeLoader.loadAd(new InterstitialNativeAdLoader.OnLoadListener() {
                @Override
                public void onLoadedSuccess(NativeAd nativeAd) {
                    sponeNativeAd = nativeAd;
                    AdLog.log("centermanager  loadRewardedSponeAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    AdEntity adEntity = new AdmobInterstitialNativeAdEntity();
                    adEntity.setRewardedType(rewardType);
                    cacheRewardedSpone(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
                }

                @Override
                public void onLoadFailed() {
                    getInstance().nextRewardedSponeAdPosition(rewardType);
                }
            });
        }
    }

    /**
     * Sptwo dispatch, with ADMOB exceptions moving on and an ADMOB_INTER_NATIVE branch that keeps
     * its ad in sptwoNativeAd.
     */
    public final void loadRewardedSptwoAdPosition(String rewardType) {
        if (rewardedSptwoList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSptwoList.get(rewardedSptwoIndex);

        if (activity == null) {
            return;
        }

        // ADMOB for Sptwo: like RewardedAdHelper, this manager names its listener callback and
        // keeps the reward type in placement.
        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            RewardedAdManagerSptwo manager = RewardedAdManagerSptwo.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.placement = rewardType;
            RewardedAdManagerSptwo.getInstance().callback = rewardedSptwoListener;
            RewardedAdManagerSptwo loader = RewardedAdManagerSptwo.getInstance();
            Activity currentActivity = activity;
            loader.timedOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                if ((loader.rewardedAd != null || loader.pendingAd != null)
                        && System.currentTimeMillis() - loader.lastLoadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.loading);
                    if (loader.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.callback;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.callback;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves on with the type read back from
                        // placement.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSptwoPosition(loader.placement);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter no");
                nextRewardedSptwoPosition(rewardType);
                return;
            }

            AdLog.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter yes");
            // Reward interstitial for Sptwo, using isCanceled and isLoadingAd.
            RewardedInterstitialManagerSptwo manager = RewardedInterstitialManagerSptwo.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            RewardedInterstitialManagerSptwo.getInstance().listener = rewardedSptwoListener;
            RewardedInterstitialManagerSptwo loader = RewardedInterstitialManagerSptwo.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSptwoAdPosition  admob interstitial");
            // ADMOB_INTER for Sptwo: loads through a SptwoPreloadRunnable posted 10 ms later.
            SptwoInterstitialManager manager = SptwoInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            SptwoInterstitialManager.getInstance().listener = rewardedSptwoListener;
            SptwoInterstitialManager loader = SptwoInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new SptwoPreloadRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSptwoAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Sptwo: only the id is kept, and the load task runs 20 ms later.
            ApplovinInterstitialManagerSptwo manager = ApplovinInterstitialManagerSptwo.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSptwo.getInstance().listener = rewardedSptwoListener;
            ApplovinInterstitialManagerSptwo loader = ApplovinInterstitialManagerSptwo.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSptwo(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSptwoAdPosition  applovin reward");
            // APPLOVIN_REWARD for Sptwo: results go to ApplovinRewardedListenerSptwo.
            ApplovinRewardedManagerSptwo manager = ApplovinRewardedManagerSptwo.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSptwo.getInstance().listener = rewardedSptwoListener;
            ApplovinRewardedManagerSptwo loader = ApplovinRewardedManagerSptwo.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSptwo(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
            // ADMOB_INTER_NATIVE for Sptwo: on success the ad goes to sptwoNativeAd and a
            // type-only entity is cached; on failure the waterfall moves on.
            InterstitialNativeAdLoader cacheThreeLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
            cacheThreeLoader.loadAd(new InterstitialNativeAdLoader.OnLoadListener() {
                @Override
                public void onLoadedSuccess(NativeAd nativeAd) {
                    sptwoNativeAd = nativeAd;
                    AdLog.log("centermanager  loadRewardedSptwoAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    AdEntity adEntity = new AdmobInterstitialNativeAdEntity();
                    adEntity.setRewardedType(rewardType);
                    cacheRewardedSptwo(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
                }

                @Override
                public void onLoadFailed() {
                    getInstance().nextRewardedSptwoPosition(rewardType);
                }
            });
        }
    }

    /**
     * Spthree dispatch, with ADMOB exceptions moving on and an ADMOB_INTER_NATIVE branch that
     * keeps its ad in spthreeNativeAd.
     */
    public final void loadRewardedSpthreeAdPosition(String rewardType) {
        if (rewardedSpthreeList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpthreeList.get(rewardedSpthreeIndex);

        if (activity == null) {
            return;
        }

        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            // ADMOB for Spthree: flags isCanceled and isLoadingAd, second slot rewardedAdSecond,
            // and the same four-hour reuse rule.
            RewardedAdManagerSpthree manager = RewardedAdManagerSpthree.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            RewardedAdManagerSpthree.getInstance().listener = rewardedSpthreeListener;
            RewardedAdManagerSpthree loader = RewardedAdManagerSpthree.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                if ((loader.rewardedAd != null || loader.rewardedAdSecond != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves the Spthree waterfall on with the
                        // stored rewardType.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSpthreePosition(loader.rewardType);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {

        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter no");
                nextRewardedSpthreePosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter yes");
            // Reward interstitial for Spthree: this manager stores the type as rewardedType and
            // uses timedOut and loading as its flags.
            RewardedInterstitialManagerSpthree manager = RewardedInterstitialManagerSpthree.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardedType = rewardType;
            RewardedInterstitialManagerSpthree.getInstance().listener = rewardedSpthreeListener;
            RewardedInterstitialManagerSpthree loader = RewardedInterstitialManagerSpthree.getInstance();
            Activity currentActivity = activity;
            loader.timedOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.loading);
                    if (loader.loading) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.loading = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpthreeAdPosition  admob interstitial");
            // ADMOB_INTER for Spthree: loads through a SpthreePreloadRunnable posted 10 ms later.
            SpthreeInterstitialManager manager = SpthreeInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            SpthreeInterstitialManager.getInstance().listener = rewardedSpthreeListener;
            SpthreeInterstitialManager loader = SpthreeInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new SpthreePreloadRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpthreeAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Spthree: only the id is kept, and the load task runs 20 ms later.
            ApplovinInterstitialManagerSpthree manager = ApplovinInterstitialManagerSpthree.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSpthree.getInstance().listener = rewardedSpthreeListener;
            ApplovinInterstitialManagerSpthree loader = ApplovinInterstitialManagerSpthree.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSpthree(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSpthreeAdPosition  applovin reward");
            // APPLOVIN_REWARD for Spthree: results go to ApplovinRewardedListenerSpthree.
            ApplovinRewardedManagerSpthree manager = ApplovinRewardedManagerSpthree.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSpthree.getInstance().listener = rewardedSpthreeListener;
            ApplovinRewardedManagerSpthree loader = ApplovinRewardedManagerSpthree.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSpthree(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
            // ADMOB_INTER_NATIVE for Spthree: on success the ad goes to spthreeNativeAd and a
            // type-only entity is cached; on failure the waterfall moves on.
            InterstitialNativeAdLoader cacheThreeLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
            cacheThreeLoader.loadAd(new InterstitialNativeAdLoader.OnLoadListener() {
                @Override
                public void onLoadedSuccess(NativeAd nativeAd) {
                    spthreeNativeAd = nativeAd;
                    AdLog.log("centermanager  loadRewardedSpthreeAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    AdEntity adEntity = new AdmobInterstitialNativeAdEntity();
                    adEntity.setRewardedType(rewardType);
                    cacheRewardedSpthree(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
                }

                @Override
                public void onLoadFailed() {
                    getInstance().nextRewardedSpthreePosition(rewardType);
                }
            });
        }
    }

    /**
     * Spfour dispatch, with ADMOB exceptions moving on and an ADMOB_INTER_NATIVE branch that keeps
     * its ad in spfourNativeAd.
     */
    public final void loadRewardedSpfourAdPosition(String rewardType) {
        if (rewardedSpfourList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpfourList.get(rewardedSpfourIndex);

        if (activity == null) {
            return;
        }

        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            // ADMOB for Spfour: the reward type is kept as placement, and the second slot is
            // fallbackAd.
            RewardedAdManagerSpfour manager = RewardedAdManagerSpfour.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.placement = rewardType;
            RewardedAdManagerSpfour.getInstance().listener = rewardedSpfourListener;
            RewardedAdManagerSpfour loader = RewardedAdManagerSpfour.getInstance();
            Activity currentActivity = activity;
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                // Either slot counts as loaded for four hours (14400000 ms) after loadTime.
                if ((loader.rewardedAd != null || loader.fallbackAd != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoading);
                    if (loader.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves on with the type read back from
                        // placement.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSpfourAdPosition(loader.placement);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {

        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter no");
                nextRewardedSpfourAdPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter yes");
            // Reward interstitial for Spfour, using isCanceled and isLoadingAd.
            RewardedInterstitialManagerSpfour manager = RewardedInterstitialManagerSpfour.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            RewardedInterstitialManagerSpfour.getInstance().listener = rewardedSpfourListener;
            RewardedInterstitialManagerSpfour loader = RewardedInterstitialManagerSpfour.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpfourAdPosition  admob interstitial");
            // ADMOB_INTER for Spfour: loads through a ManagerRunnable posted 10 ms later.
            SpfourInterstitialManager manager = SpfourInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            SpfourInterstitialManager.getInstance().listener = rewardedSpfourListener;
            SpfourInterstitialManager loader = SpfourInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new ManagerRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpfourAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Spfour: only the id is kept, and the load task runs 20 ms later.
            ApplovinInterstitialManagerSpfour manager = ApplovinInterstitialManagerSpfour.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSpfour.getInstance().listener = rewardedSpfourListener;
            ApplovinInterstitialManagerSpfour loader = ApplovinInterstitialManagerSpfour.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSpfour(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSpfourAdPosition  applovin reward");
            // APPLOVIN_REWARD for Spfour: results go to ApplovinRewardedListenerSpfour.
            ApplovinRewardedManagerSpfour manager = ApplovinRewardedManagerSpfour.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSpfour.getInstance().listener = rewardedSpfourListener;
            ApplovinRewardedManagerSpfour loader = ApplovinRewardedManagerSpfour.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSpfour(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getValue())) {
            // ADMOB_INTER_NATIVE for Spfour: on success the ad goes to spfourNativeAd and a
            // type-only entity is cached; on failure the waterfall moves on.
            InterstitialNativeAdLoader cacheThreeLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
            cacheThreeLoader.loadAd(new InterstitialNativeAdLoader.OnLoadListener() {
                @Override
                public void onLoadedSuccess(NativeAd nativeAd) {
                    spfourNativeAd = nativeAd;
                    AdLog.log("centermanager  loadRewardedSpfourAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    AdEntity adEntity = new AdmobInterstitialNativeAdEntity();
                    adEntity.setRewardedType(rewardType);
                    cacheRewardedSpfour(AdCenterManager.this, adEntity.getRewardedType(), adEntity);
                }

                @Override
                public void onLoadFailed() {
                    getInstance().nextRewardedSpfourAdPosition(rewardType);
                }
            });
        }
    }

    /**
     * Spfive dispatch, with ADMOB exceptions moving on. An ADMOB_INTER_NATIVE entry matches no
     * branch here, so it loads nothing and does not advance the waterfall.
     */
    public final void loadRewardedSpfiveAdPosition(String rewardType) {
        if (rewardedSpfiveList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpfiveList.get(rewardedSpfiveIndex);

        if (activity == null) {
            return;
        }

        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            // ADMOB for Spfive: flags isCanceled and isLoadingAd, second slot rewardedAdSecond.
            RewardedAdManagerSpfive manager = RewardedAdManagerSpfive.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            RewardedAdManagerSpfive.getInstance().listener = rewardedSpfiveListener;
            RewardedAdManagerSpfive loader = RewardedAdManagerSpfive.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                if ((loader.rewardedAd != null || loader.rewardedAdSecond != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves the Spfive waterfall on with the stored
                        // rewardType.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSpfiveAdPosition(loader.rewardType);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter no");
                nextRewardedSpfiveAdPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter yes");
            // Reward interstitial for Spfive, using isCanceled and isLoadingAd.
            RewardedInterstitialManagerSpfive manager = RewardedInterstitialManagerSpfive.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            RewardedInterstitialManagerSpfive.getInstance().listener = rewardedSpfiveListener;
            RewardedInterstitialManagerSpfive loader = RewardedInterstitialManagerSpfive.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpfiveAdPosition  admob interstitial");
            // ADMOB_INTER for Spfive: the type is stored as rewardedType, and the load runs
            // through a SpfivePreloadRunnable posted 10 ms later.
            SpfiveInterstitialManager manager = SpfiveInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardedType = rewardType;
            SpfiveInterstitialManager.getInstance().listener = rewardedSpfiveListener;
            SpfiveInterstitialManager loader = SpfiveInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isTimeOut = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new SpfivePreloadRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpfiveAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Spfive: only the id is kept, and the load task runs 20 ms later.
            ApplovinInterstitialManagerSpfive manager = ApplovinInterstitialManagerSpfive.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSpfive.getInstance().listener = rewardedSpfiveListener;
            ApplovinInterstitialManagerSpfive loader = ApplovinInterstitialManagerSpfive.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSpfive(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSpfiveAdPosition  applovin reward");
            // APPLOVIN_REWARD for Spfive: results go to ApplovinRewardedListenerSpfive.
            ApplovinRewardedManagerSpfive manager = ApplovinRewardedManagerSpfive.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSpfive.getInstance().listener = rewardedSpfiveListener;
            ApplovinRewardedManagerSpfive loader = ApplovinRewardedManagerSpfive.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSpfive(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Spsix dispatch, like Spfive: ADMOB exceptions move on, and ADMOB_INTER_NATIVE entries match
     * no branch.
     */
    public final void loadRewardedSpsixAdPosition(String rewardType) {
        if (rewardedSpsixList.size() == 0) {
            return;
        }

        AdEntity adEntity = (AdEntity) rewardedSpsixList.get(rewardedSpsixIndex);

        if (activity == null) {
            return;
        }

        if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {
            // ADMOB for Spsix: flags isCanceled and isLoadingAd, second slot rewardedAdSecond.
            RewardedAdManagerSpsix manager = RewardedAdManagerSpsix.getInstance();
            manager.context = application.getApplicationContext();
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            RewardedAdManagerSpsix.getInstance().listener = rewardedSpsixListener;
            RewardedAdManagerSpsix loader = RewardedAdManagerSpsix.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                if ((loader.rewardedAd != null || loader.rewardedAdSecond != null)
                        && System.currentTimeMillis() - loader.loadTime < 14400000L) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        // An exception from loadAd() moves the Spsix waterfall on with the stored
                        // rewardType.
                        try {
                            loader.loadAd();
                        } catch (Exception e) {
                            getInstance().nextRewardedSpsixPosition(loader.rewardType);
                        }
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getValue())) {
        } else if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getValue())) {
            if (!rewardInterEnabled) {
                AdLog.log("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter no");
                nextRewardedSpsixPosition(rewardType);
                return;
            }
            AdLog.log("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter yes");
            // Reward interstitial for Spsix, using isCanceled and isLoadingAd.
            RewardedInterstitialManagerSpsix manager = RewardedInterstitialManagerSpsix.getInstance();
            manager.context = application.getApplicationContext();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            RewardedInterstitialManagerSpsix.getInstance().listener = rewardedSpsixListener;
            RewardedInterstitialManagerSpsix loader = RewardedInterstitialManagerSpsix.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                AdLog.log("RewardedInterstitialAd loadRewardedAd");
                if (loader.rewardedInterstitialAd != null) {
                    loader.onAdAlreadyLoaded();
                    AdLog.log("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    AdLog.log("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        AdLog.log("RewardedInterstitialAd onAdLoading");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        loader.loadAd();
                    }
                }
            }
        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpsixAdPosition  admob interstitial");
            // ADMOB_INTER for Spsix: loads through a SpsixPreloadRunnable posted 10 ms later.
            SpsixInterstitialManager manager = SpsixInterstitialManager.getInstance();
            manager.adIds.add(adEntity.getAdId());
            manager.rewardType = rewardType;
            SpsixInterstitialManager.getInstance().listener = rewardedSpsixListener;
            SpsixInterstitialManager loader = SpsixInterstitialManager.getInstance();
            Activity currentActivity = activity;
            System.currentTimeMillis();
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                if (!loader.started) {
                    loader.started = true;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new SpsixPreloadRunnable(loader), 10L);
            }
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getValue())) {
            AdLog.log("centermanager  loadRewardedSpsixAdPosition  applovin interstitial");
            // APPLOVIN_INTER for Spsix: only the id is kept, and the load task runs 20 ms later.
            ApplovinInterstitialManagerSpsix manager = ApplovinInterstitialManagerSpsix.getInstance();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinInterstitialManagerSpsix.getInstance().listener = rewardedSpsixListener;
            ApplovinInterstitialManagerSpsix loader = ApplovinInterstitialManagerSpsix.getInstance();
            loader.isCanceled = false;
            new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialLoadTaskSpsix(loader), 20L);
        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getValue())) {
            AdLog.log("centermanager  loadRewardedSpsixAdPosition  applovin reward");
            // APPLOVIN_REWARD for Spsix: results go to ApplovinRewardedListenerSpsix.
            ApplovinRewardedManagerSpsix manager = ApplovinRewardedManagerSpsix.getInstance();
            application.getApplicationContext();
            String adId = adEntity.getAdId();
            adEntity.getPlacement();
            manager.adIds.clear();
            manager.adIds.add(adId);
            manager.rewardType = rewardType;
            ApplovinRewardedManagerSpsix.getInstance().listener = rewardedSpsixListener;
            ApplovinRewardedManagerSpsix loader = ApplovinRewardedManagerSpsix.getInstance();
            Activity currentActivity = activity;
            loader.isCanceled = false;
            if (currentActivity != null) {
                loader.activity = currentActivity;
                loader.pendingAdIds.clear();
                loader.pendingAdIds.addAll(loader.adIds);
                Log.i("RewardedAd", "loadRewardedAd.");
                MaxRewardedAd rewardedAd = loader.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    loader.onAdAlreadyLoaded();
                } else {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loader.isLoadingAd);
                    if (loader.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                    } else {
                        loader.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        AdEventListener callback = loader.listener;
                        if (callback != null) {
                            callback.onAdLoading();
                        }
                        Log.i("RewardedAd", "loadAd1.");
                        loader.currentAdId = loader.pendingAdIds.remove(0);
                        AdLog.log("applovin rewarded start load currentAdId=" + loader.currentAdId);
                        loader.rewardedAd = MaxRewardedAd.getInstance(loader.currentAdId, loader.activity);
                        loader.rewardedAd.setListener(new ApplovinRewardedListenerSpsix(loader));
                        loader.rewardedAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Gates onAppOpenNativeLoaded: while true, a loaded app-open native ad is stored but not
     * shown.
     */
    public final void setInMain(boolean inMain) {
        AdLog.log("centermanager setInMain setInMain=" + inMain);
        this.inMain = inMain;
    }

    /**
     * onAppOpenNativeLoaded sets this to true when it shows during a hot start. Setting it back to
     * false lets the next loaded ad through that gate.
     */
    public final void setHotInAdShowed(boolean hotInAdShowed) {
        AdLog.log("centermanager setHotInAdShowed hotInAdShowed=" + hotInAdShowed);
        this.hotInAdShowed = hotInAdShowed;
    }

    /**
     * Moves the plain waterfall one step and loads, stopping silently at the last entry. With 2
     * entries, index 0 becomes 1 and loads; at 1 the call returns and no caller is told that the
     * list is exhausted.
     */
    public final void nextRewardedAdPosition(String type) {
        if ((rewardedIndex + 1) == rewardedList.size()) {
            return;
        }
        rewardedIndex++;
        loadRewardedAdPosition(type);
    }

    /**
     * Same step rule for the Independ waterfall.
     */
    public final void nextRewardedIndependAdPosition(String type) {
        if ((rewardedIndependIndex + 1) == rewardedIndependList.size()) {
            return;
        }
        rewardedIndependIndex++;
        loadRewardedIndependAdPosition(type);
    }

    /**
     * Same step rule for the Solid waterfall.
     */
    public final void nextRewardedSolidAdPosition(String type) {
        if ((rewardedSolidIndex + 1) == rewardedSolidList.size()) {
            return;
        }
        rewardedSolidIndex++;
        loadRewardedSolidAdPosition(type);
    }

    /**
     * Same step rule for the Specific waterfall.
     */
    public final void nextRewardedSpecificAdPosition(String type) {
        if ((rewardedSpecificIndex + 1) == rewardedSpecificList.size()) {
            return;
        }
        rewardedSpecificIndex++;
        loadRewardedSpecificAdPosition(type);
    }

    /**
     * Same step rule for the Spone waterfall.
     */
    public final void nextRewardedSponeAdPosition(String type) {
        if ((rewardedSponeIndex + 1) == rewardedSponeList.size()) {
            return;
        }
        rewardedSponeIndex++;
        loadRewardedSponeAdPosition(type);
    }

    /**
     * Same step rule for the Spfour waterfall.
     */
    public final void nextRewardedSpfourAdPosition(String type) {
        if ((rewardedSpfourIndex + 1) == rewardedSpfourList.size()) {
            return;
        }
        rewardedSpfourIndex++;
        loadRewardedSpfourAdPosition(type);
    }

    /**
     * Same step rule for the Spfive waterfall.
     */
    public final void nextRewardedSpfiveAdPosition(String type) {
        if ((rewardedSpfiveIndex + 1) == rewardedSpfiveList.size()) {
            return;
        }
        rewardedSpfiveIndex++;
        loadRewardedSpfiveAdPosition(type);
    }

    /**
     * Caches ad under type + id joined with no separator, the key popNativeAdCache builds: type
     * "home" with id "42" gives "home42". A second ad for the same key replaces the first. ad must
     * not be null, because its call-to-action is read for the log.
     */
    public final void cacheNativeAd(String type, String id, NativeAd ad) {
        AdLog.log("admob native cache, url 1= " + ad.getCallToAction() + "\uff0cid = " + ad);
        nativeAdCache.put(type + id, ad);
    }

    /**
     * Points all eleven AppLovin interstitial managers at activity. It changes neither
     * this.activity nor any rewarded manager, and getActivityForAds reads the value back from the
     * Independ manager alone.
     */
    public final void setActivityForAds(Activity activity) {
        ApplovinInterstitialManagerIndepend.getInstance().activity = activity;
        ApplovinInterstitialManagerPlain.getInstance().activity = activity;
        ApplovinInterstitialManagerSptwo.getInstance().activity = activity;
        ApplovinInterstitialManagerSolid.getInstance().activity = activity;
        ApplovinInterstitialManagerSpecific.getInstance().activity = activity;
        ApplovinInterstitialManagerSpfive.getInstance().activity = activity;
        ApplovinInterstitialManagerSpfour.getInstance().activity = activity;
        ApplovinInterstitialManagerSpone.getInstance().activity = activity;
        ApplovinInterstitialManagerSpsix.getInstance().activity = activity;
        ApplovinInterstitialManagerSpthree.getInstance().activity = activity;
        ApplovinInterstitialManagerStandard.getInstance().activity = activity;
    }

    /**
     * Stores the flag and logs it; nothing else in the class changes.
     */
    public final void setVip(boolean vip) {
        AdLog.log("centermanager setVip vip=" + vip);
        isVip = vip;
    }

    /**
     * Takes the Standard entity cached for rewardType and shows it through the singleton that
     * loaded it. With nothing cached it refills and loads the waterfall and shows nothing, so the
     * caller must call again once the ad has arrived. The entry is removed before any show is
     * tried, so a show that does nothing still uses it up.
     */
    public final void showRewardedStandardAdWithType(String rewardType) {
        AdLog.log("centermanager showRewardedStandardAdWithType call: " + rewardType);
        AdEntity adEntity;
        if (rewardedStandardCache.containsKey(rewardType)) {
            AdLog.log("rewareded Standard cache exist, rewardType = " + rewardType);
            adEntity = (AdEntity) rewardedStandardCache.remove(rewardType);
        } else {
            adEntity = null;
        }
        // A cache miss starts a load for this type; the loaded ad waits in rewardedStandardCache
        // for the next call.
        if (adEntity == null) {
            AdLog.log("centermanager retryRewardedStandardAdLoad: " + rewardType);
            reloadRewardedStandardList(rewardType);
            loadRewardedStandardAdPosition(rewardType);
            return;
        }
        if (adEntity instanceof AdmobAdEntity) {
            AdLog.log("centermanager  showRewardedStandardAdWithType  admob AdmobAdEntity");
            RewardedAdHelper helper = RewardedAdHelper.getInstance();
            Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + helper.showing);
            // While the helper reports a show in progress, nothing is shown.
            if (!helper.showing) {
                Log.i("RewardedAd",
                        "showRewardedAd, rewardedAd1 = " + helper.rewardedAd);
                Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + helper.pendingAd);
                // rewardedAd is preferred; pendingAd is shown only when rewardedAd is null, and
                // each slot gets its own listener class.
                if (helper.rewardedAd != null) {
                    helper.rewardedAd.show(helper.activity, new StandardRewardListenerOne(helper));
                } else {
                    RewardedAd secondAd = helper.pendingAd;
                    if (secondAd != null) {
                        secondAd.show(helper.activity, new StandardRewardListenerTwo(helper));
                    }
                }
            }
        } else if (!(adEntity instanceof FacebookAdEntity)) {
            // FacebookAdEntity is excluded by the enclosing test, so such an entry is dropped from
            // the cache without any show.
            if (adEntity instanceof AdmobInterstitialAdEntity) {
                AdLog.log("centermanager  showRewardedStandardAdWithType  AdmobInterstitialAdEntity");
                RewardedInterstitialManagerStandard manager = RewardedInterstitialManagerStandard.getInstance();
                AdLog.log("RewardedInterstitialStandardAd showRewardedAd isShowingAd = " + manager.isShowing);
                if (!manager.isShowing) {
                    if (manager.rewardedInterstitialAd != null) {
                        try {
                            // rewardIndependEnabled picks the route. An exception from either
                            // route is logged and swallowed, and the cache entry is already gone.
                            if (getInstance().rewardIndependEnabled) {
                                RewardedPrepareActivity.start(manager.activity, 2);
                            } else {
                                manager.showRewardedAd();
                            }
                        } catch (Exception e) {
                            AdLog.log("RewardedInterstitialStandardAd  showRewardedAd  e =" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    } else {
                        AdLog.log("RewardedInterstitialStandardAd  showRewardedAd  rewardedInterstitialAd is null");
                    }
                }
            } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                // Plain interstitial for Standard: shown on the manager's own activity, not on
                // this.activity.
                AdLog.log("centermanager  showRewardedStandardAdWithType  AdmobNormalInterstitialAdEntity");
                StandardInterstitialManager manager = StandardInterstitialManager.getInstance();
                AdLog.log("InterstitialAd show, interstitialAd = " + manager.interstitialAd);
                AdLog.log("InterstitialAd show, mainActivity = " + manager.activity);
                InterstitialAd interstitialAd = manager.interstitialAd;
                if (interstitialAd != null) {
                    Activity showActivity = manager.activity;
                    if (showActivity != null) {
                        interstitialAd.show(showActivity);
                        AdLog.log("admob interstitial show success");
                        // The return skips the failure log; reaching that log means the ad or its
                        // activity was null.
                        return;
                    }
                }
                AdLog.log("admob interstitial show failed");
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                AdLog.log("centermanager  showRewardedStandardAdWithType  ApplovinInterstitialAdEntity");
                ApplovinInterstitialManagerStandard manager = ApplovinInterstitialManagerStandard.getInstance();
                MaxInterstitialAd interstitialAd = manager.interstitialAd;
                if (interstitialAd != null && interstitialAd.isReady()) {
                    if (manager.interstitialAd.isReady()) {
                        // A null or empty placement shows without one.
                        if (!TextUtils.isEmpty(manager.placement)) {
                            manager.interstitialAd.showAd(manager.placement);
                            AdLog.log("applovin interstitial show placement = " + manager.placement);
                        } else {
                            manager.interstitialAd.showAd();
                            AdLog.log("applovin interstitial show placement is null");
                        }
                    } else {
                        AdLog.log("applovin interstitial show is not ready");
                    }
                    AdLog.log("applovin interstitial show success finish");
                } else {
                    AdLog.log("applovin interstitial show failed");
                }
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                AdLog.log("centermanager  showRewardedStandardAdWithType  ApplovinRewardedAdEntity");
                ApplovinRewardedManagerStandard manager = ApplovinRewardedManagerStandard.getInstance();
                Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + manager.isShowingAd);
                // A rewarded show in progress blocks this call; the ad also needs isReady().
                if (!manager.isShowingAd) {
                    Log.i("RewardedAd",
                            "showRewardedAd, rewardedAd = " + manager.rewardedAd);
                    MaxRewardedAd rewardedAd = manager.rewardedAd;
                    if (rewardedAd != null && rewardedAd.isReady()) {
                        if (!TextUtils.isEmpty(manager.placement)) {
                            manager.rewardedAd.showAd(manager.placement);
                            AdLog.log("applovin interstitial show placement = " + manager.placement);
                        } else {
                            manager.rewardedAd.showAd();
                            AdLog.log("applovin interstitial show placement is null");
                        }
                    }
                }
            } else if (adEntity instanceof AdmobInterstitialNativeAdEntity) {
                // Needs the activity field set. The NativeAd does not travel in the intent and
                // stays in standardNativeAd.
                AdLog.log("centermanager  showRewardedStandardAd  InterstitialNativeActivity");
                Activity currentActivity = activity;
                Intent intent = new Intent(currentActivity, InterstitialNativeActivity.class);
                intent.putExtra("type", 7);
                currentActivity.startActivity(intent);
            }
        }
    }

    /**
     * Copies the configured entries for type into rewardedList and restarts at index 0. With
     * rewardedEntities {"coin": [A, B]}, type "coin" gives rewardedList [A, B] and index 0, while
     * type "gem" or an empty config leaves list and index as they were. The list holds its own
     * references, so advancing never changes the config.
     */
    public final void reloadRewardedList(String type) {
        if (rewardedEntities != null && rewardedEntities.size() != 0) {
            if (!rewardedEntities.containsKey(type)) {
                return;
            }
            rewardedList.clear();
            rewardedList.addAll((Collection) rewardedEntities.get(type));
            rewardedIndex = 0;
        }
    }

    /**
     * Same refill for the Independ family.
     */
    public final void reloadRewardedIndependList(String type) {
        if (rewardedIndependEntities != null && rewardedIndependEntities.size() != 0) {
            if (!rewardedIndependEntities.containsKey(type)) {
                return;
            }
            rewardedIndependList.clear();
            rewardedIndependList.addAll((Collection) rewardedIndependEntities.get(type));
            rewardedIndependIndex = 0;
        }
    }

    /**
     * Same refill for the Specific family.
     */
    public final void reloadRewardedSpecificList(String type) {
        if (rewardedSpecificEntities != null && rewardedSpecificEntities.size() != 0) {
            if (!rewardedSpecificEntities.containsKey(type)) {
                return;
            }
            rewardedSpecificList.clear();
            rewardedSpecificList.addAll((Collection) rewardedSpecificEntities.get(type));
            rewardedSpecificIndex = 0;
        }
    }

    /**
     * Same refill for the Spfour family.
     */
    public final void reloadRewardedSpfourList(String type) {
        if (rewardedSpfourEntities != null && rewardedSpfourEntities.size() != 0) {
            if (!rewardedSpfourEntities.containsKey(type)) {
                return;
            }
            rewardedSpfourList.clear();
            rewardedSpfourList.addAll((Collection) rewardedSpfourEntities.get(type));
            rewardedSpfourIndex = 0;
        }
    }

    /**
     * Same refill for the Spone family.
     */
    public final void reloadRewardedSponeList(String type) {
        if (rewardedSponeEntities != null && rewardedSponeEntities.size() != 0) {
            if (!rewardedSponeEntities.containsKey(type)) {
                return;
            }
            rewardedSponeList.clear();
            rewardedSponeList.addAll((Collection) rewardedSponeEntities.get(type));
            rewardedSponeIndex = 0;
        }
    }

    /**
     * Same refill for the Spthree family.
     */
    public final void reloadRewardedSpthreeList(String type) {
        if (rewardedSpthreeEntities != null && rewardedSpthreeEntities.size() != 0) {
            if (!rewardedSpthreeEntities.containsKey(type)) {
                return;
            }
            rewardedSpthreeList.clear();
            rewardedSpthreeList.addAll((Collection) rewardedSpthreeEntities.get(type));
            rewardedSpthreeIndex = 0;
        }
    }

    /**
     * Same refill for the Sptwo family.
     */
    public final void reloadRewardedSptwoList(String type) {
        if (rewardedSptwoEntities != null && rewardedSptwoEntities.size() != 0) {
            if (!rewardedSptwoEntities.containsKey(type)) {
                return;
            }
            rewardedSptwoList.clear();
            rewardedSptwoList.addAll((Collection) rewardedSptwoEntities.get(type));
            rewardedSptwoIndex = 0;
        }
    }

    /**
     * Same refill for the Standard family.
     */
    public final void reloadRewardedStandardList(String type) {
        if (rewardedStandardEntities != null && rewardedStandardEntities.size() != 0) {
            if (!rewardedStandardEntities.containsKey(type)) {
                return;
            }
            rewardedStandardList.clear();
            rewardedStandardList.addAll((Collection) rewardedStandardEntities.get(type));
            rewardedStandardIndex = 0;
        }
    }

    /**
     * Builds the view for the loader's class and starts it. A NativeAdLoader gets a style view and
     * may be served from nativeAdCache, other native loaders load every time, and banners and
     * MRECs get a runnable posted to the UI thread. With container null the view is prepared but
     * not attached, and callback is called here only when a cached ad is shown.
     */
    public final void startNativeAd(AdData adData, LinearLayout container, NativeAdCallback callback) {
        if (adData instanceof NativeAdLoader) {
            AdLog.log("centermanager  startNativeAd  NativeAdLoader");
            NativeAdLoader loader = (NativeAdLoader) adData;
            // With nativeAheadLoad false, style 4 gets preload type 0, while style 0 keeps its
            // preload type and still falls through to NativeAdViewStyle7.
            if (loader.getStyleType() >= 3 && !nativeAheadLoad) {
                loader.setPreloadType(0);
            }
            // Styles 1 to 6 each have a view of their own, and any other value,
            // including 0 or negative ones, gets NativeAdViewStyle7.
            if (loader.getStyleType() == 1) {
                NativeAdViewStyle1 nativeAdView = new NativeAdViewStyle1(application.getApplicationContext());
                // No container marks this view as a load-ahead through setAheadLoad(true); it is
                // never added to a layout here.
                if (container == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(loader.getHeight());
                nativeAdView.setNativeAdLoader(loader);
                // Looked up by the loader's ad type and id. A hit removes the ad from the cache
                // and no remote load is made.
                NativeAd nativeAd = popNativeAdCache(loader.getAdType(), loader.getAdId());
                if (nativeAd != null) {
                    AdLog.log("admob native cache, load local cache");
                    nativeAdView.showNativeAd(nativeAd);
                    if (callback != null) {
                        // onAdShown receives the container as passed, which is null for a
                        // load-ahead view.
                        callback.onAdShown(container);
                    }
                } else {
                    AdLog.log("admob native cache, load remote ad");
                    // An exception from loadAd() is printed and dropped; the view is still added
                    // below.
                    try {
                        if (nativeAdView.nativeAdLoader != null) {
                            nativeAdView.nativeAdLoader.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Added after the show or load has started, so the view joins the layout whether
                // or not an ad is ready.
                if (container != null) {
                    container.addView(nativeAdView);
                }

            } else if (loader.getStyleType() == 2) {
                NativeAdViewStyle2 nativeAdView = new NativeAdViewStyle2(application.getApplicationContext());
                if (container == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(loader.getHeight());
                nativeAdView.setNativeAdLoader(loader);
                NativeAd nativeAd = popNativeAdCache(loader.getAdType(), loader.getAdId());
                if (nativeAd != null) {
                    AdLog.log("admob native cache, load local cache");
                    nativeAdView.showNativeAd(nativeAd);
                    if (callback != null) {
                        callback.onAdShown(container);
                    }
                } else {
                    AdLog.log("admob native cache, load remote ad");
                    try {
                        if (nativeAdView.nativeAdLoader != null) {
                            nativeAdView.nativeAdLoader.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (container != null) {
                    container.addView(nativeAdView);
                }

            } else if (loader.getStyleType() == 3) {
                NativeAdViewStyle3 nativeAdView = new NativeAdViewStyle3(application.getApplicationContext());
                if (container == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(loader.getHeight());
                nativeAdView.setNativeAdLoader(loader);
                NativeAd nativeAd = popNativeAdCache(loader.getAdType(), loader.getAdId());
                if (nativeAd != null) {
                    AdLog.log("admob native cache, load local cache");
                    nativeAdView.showNativeAd(nativeAd);
                    if (callback != null) {
                        callback.onAdShown(container);
                    }
                } else {
                    AdLog.log("admob native cache, load remote ad");
                    try {
                        if (nativeAdView.nativeAdLoader != null) {
                            nativeAdView.nativeAdLoader.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (container != null) {
                    container.addView(nativeAdView);
                }
            } else if (loader.getStyleType() == 5) {
                NativeAdViewStyle5 nativeAdView = new NativeAdViewStyle5(application.getApplicationContext());
                if (container == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(loader.getHeight());
                nativeAdView.setNativeAdLoader(loader);
                NativeAd nativeAd = popNativeAdCache(loader.getAdType(), loader.getAdId());
                if (nativeAd != null) {
                    AdLog.log("admob native cache, load local cache");
                    nativeAdView.showNativeAd(nativeAd);
                    if (callback != null) {
                        callback.onAdShown(container);
                    }
                } else {
                    AdLog.log("admob native cache, load remote ad");
                    try {
                        if (nativeAdView.nativeAdLoader != null) {
                            nativeAdView.nativeAdLoader.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (container != null) {
                    container.addView(nativeAdView);
                }
            } else if (loader.getStyleType() == 4) {
                NativeAdViewStyle4 nativeAdView = new NativeAdViewStyle4(application.getApplicationContext());
                if (container == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(loader.getHeight());
                nativeAdView.setNativeAdLoader(loader);
                NativeAd nativeAd = popNativeAdCache(loader.getAdType(), loader.getAdId());
                if (nativeAd != null) {
                    AdLog.log("admob native cache, load local cache");
                    nativeAdView.showNativeAd(nativeAd);
                    if (callback != null) {
                        callback.onAdShown(container);
                    }
                } else {
                    AdLog.log("admob native cache, load remote ad");
                    try {
                        if (nativeAdView.nativeAdLoader != null) {
                            nativeAdView.nativeAdLoader.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (container != null) {
                    container.addView(nativeAdView);
                }
            } else if (loader.getStyleType() == 6) {
                NativeAdViewStyle6 nativeAdView = new NativeAdViewStyle6(application.getApplicationContext());
                if (container == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(loader.getHeight());
                nativeAdView.setNativeAdLoader(loader);
                NativeAd nativeAd = popNativeAdCache(loader.getAdType(), loader.getAdId());
                if (nativeAd != null) {
                    AdLog.log("admob native cache, load local cache");
                    nativeAdView.showNativeAd(nativeAd);
                    if (callback != null) {
                        callback.onAdShown(container);
                    }
                } else {
                    AdLog.log("admob native cache, load remote ad");
                    try {
                        if (nativeAdView.nativeAdLoader != null) {
                            nativeAdView.nativeAdLoader.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (container != null) {
                    container.addView(nativeAdView);
                }
            } else {
                NativeAdViewStyle7 nativeAdView = new NativeAdViewStyle7(application.getApplicationContext());
                if (container == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(loader.getHeight());
                nativeAdView.setNativeAdLoader(loader);
                NativeAd nativeAd = popNativeAdCache(loader.getAdType(), loader.getAdId());
                if (nativeAd != null) {
                    AdLog.log("admob native cache, load local cache");
                    nativeAdView.showNativeAd(nativeAd);
                    if (callback != null) {
                        callback.onAdShown(container);
                    }
                } else {
                    AdLog.log("admob native cache, load remote ad");
                    try {
                        if (nativeAdView.nativeAdLoader != null) {
                            nativeAdView.nativeAdLoader.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (container != null) {
                    container.addView(nativeAdView);
                }
            }
        } else if (adData instanceof FacebookNativeAdLoader) {
            // Native ads of this loader class have no cache lookup; they load every time.
            AdLog.log("centermanager  startNativeAd  FacebookNativeAdLoader");
            FacebookNativeAdView nativeAdView = new FacebookNativeAdView(application.getApplicationContext());
            FacebookNativeAdLoader facebookNativeAdLoader = (FacebookNativeAdLoader) adData;
            nativeAdView.setFacebookNativeAdLoader(facebookNativeAdLoader);
            nativeAdView.setHeight(facebookNativeAdLoader.getHeight());
            // The view's loader was set one line up, so this load uses that loader's height and
            // settings.
            if (nativeAdView.nativeAdLoader != null) {
                nativeAdView.nativeAdLoader.loadAd();
            }
            if (container != null) {
                container.addView(nativeAdView);
            }
        } else if (adData instanceof ApplovinNativeAdLoader) {
            // The AppLovin native loader loads against the activity field rather than the
            // application context.
            AdLog.log("centermanager  startNativeAd  ApplovinNativeAdLoader");
            ApplovinNativeAdView nativeAdView = new ApplovinNativeAdView(application.getApplicationContext());
            ApplovinNativeAdLoader applovinNativeAdLoader = (ApplovinNativeAdLoader) adData;
            nativeAdView.setApplovinNativeAdLoader(applovinNativeAdLoader);
            nativeAdView.setHeight(applovinNativeAdLoader.getHeight());
            if (nativeAdView.nativeAdLoader != null) {
                nativeAdView.nativeAdLoader.loadAd(activity);
            }
            if (container != null) {
                container.addView(nativeAdView);
            }
        } else if (adData instanceof BannerAdData) {
            AdLog.log("centermanager  startNativeAd  AdaptiveNativeBannersAd");
            // The isLoaded flag is cleared before each start. With a container, the banner keeps
            // it and the runnable is posted through the container's own message queue; without
            // one, it is posted to the main looper with only the activity.
            BannerAdData banner = (BannerAdData) adData;

            if (container != null) {
                banner.isLoaded = false;
                banner.container = container;
                banner.activity = activity;
                container.post(new AdaptiveBannerPostRunnable(banner, activity, container));
            } else {
                banner.isLoaded = false;
                banner.activity = activity;
                new Handler(Looper.getMainLooper()).post(new AdaptiveBannerLoader(banner, activity));
            }

        } else if (adData instanceof ApplovinBannersAd) {
            AdLog.log("centermanager  startNativeAd  ApplovinBannersAd");
            // Same two paths for AppLovin banners, except that activity is passed to the runnable
            // and not stored on the banner.
            ApplovinBannersAd banner = (ApplovinBannersAd) adData;

            if (container != null) {
                banner.isLoaded = false;
                banner.container = container;
                container.post(new ApplovinBannerPostRunnable(banner, activity, container));
            } else {
                banner.isLoaded = false;
                new Handler(Looper.getMainLooper()).post(new ApplovinBannerDelayedRunnable(banner, activity));
            }
        } else if (adData instanceof ApplovinMRECsAd) {
            AdLog.log("centermanager  startNativeAd  ApplovinMRECsAd");
            // Same two paths for AppLovin MRECs.
            ApplovinMRECsAd banner = (ApplovinMRECsAd) adData;

            if (container != null) {
                banner.isLoaded = false;
                banner.container = container;
                container.post(new ApplovinMrecPostRunnable(banner, activity, container));
            } else {
                banner.isLoaded = false;
                new Handler(Looper.getMainLooper()).post(new ApplovinMrecDelayedRunnable(banner, activity));
            }
        } else {
            // Any other AdData kind is only logged.
            AdLog.log("centermanager  startNativeAd  other !!!!!!!");
        }
    }

    /**
     * Also set to true by onAppOpenNativeLoaded when it shows; while true, later app-open native
     * ads are held back.
     */
    public final void setOpenAdShowing(boolean openAdShowing) {
        AdLog.log("centermanager setOpenAdShowing openAdShowing=" + openAdShowing);
        isOpenAdShowing = openAdShowing;
    }

    /**
     * A null callback means there is nothing to notify.
     */
    public final void notifyAppOpenCallback() {
        AppOpenAdManager.CallBackOpenAd callback = appOpenCallback;
        if (callback != null) {
            callback.onClose(true);
        }
    }

    /**
     * Parses json with Gson into AdCenterDataEntity and replaces each section that is present and
     * non-empty: interstitials, open-ad ids, native entities and the eleven rewarded config maps.
     * A missing or empty section leaves its earlier state untouched. Nothing is loaded here, and
     * the rewarded active lists keep their contents until a reload step copies entries in.
     */
    public final void initAdConfig(String json) {
        AdCenterDataEntity dataEntity = new Gson().fromJson(json, AdCenterDataEntity.class);
        List<AdEntity> interstitial = dataEntity.getInterstitial();
        if (interstitial == null || interstitial.isEmpty()) {
            AdLog.log("centermanager initInterstitialAd list null or empty");
        } else {
            // A new list starts again from its first entry.
            interstitialList.clear();
            interstitialList.addAll(interstitial);
            interstitialIndex = 0;
            AdLog.log("centermanager initInterstitialAd, mInterstitialList size=" + interstitialList.size());
            // Registered with the process lifecycle only when the config has interstitial entries.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
        }
        List<AdEntity> openads = dataEntity.getOpenads();
        if (openads == null || openads.isEmpty()) {
            AdLog.log("centermanager initAppOpenAdsData  list is null or empty");
        } else {
            // Only the ids of the open-ad entries are passed on. AppOpenAdManager is marked
            // initialized and given the application, but nothing is fetched here.
            ArrayList ids = new ArrayList<>();
            for (AdEntity openAd : openads) {
                ids.add(openAd.getAdId());
            }
            AdLog.log("centermanager initAppOpenAdsData  start, ids size = " + ids.size());
            AppOpenAdManager openAdManager = AppOpenAdManager.getInstance();
            Application app = application;
            openAdManager.initialized = true;
            openAdManager.application = app;
            openAdManager.adIds.clear();
            openAdManager.adIds.addAll(ids);
        }
        List<NativeEntity> nativead = dataEntity.getNativead();
        // The native list is replaced only by a non-empty section.
        if (!(nativead == null || nativead.isEmpty())) {
            AdLog.log("centermanager initNativeAdLoader");
            nativeEntities.clear();
            nativeEntities.addAll(nativead);
        }
        List<RewardEntity> rewarded = dataEntity.getRewarded();
        if (!(rewarded == null || rewarded.isEmpty())) {
            AdLog.log("centermanager initRewardedAd");
            // Only the map is replaced. rewardedList keeps any entries copied in earlier, but
            // rewardedIndex goes back to 0: a list of 3 at index 2 stays 3 long and is read from
            // index 0.
            if (rewardedEntities != null && rewardedEntities.size() > 0) {
                rewardedEntities.clear();
            }
            for (RewardEntity rewardEntity : rewarded) {
                // A type listed twice keeps the later list, since put replaces.
                rewardedEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedIndex = 0;
        }
        List<RewardEntity> rewardIndepend = dataEntity.getRewardIndepend();
        if (!(rewardIndepend == null || rewardIndepend.isEmpty())) {
            AdLog.log("centermanager initRewardedAd");
            // Same replacement rule for the Independ map and index.
            if (rewardedIndependEntities != null && rewardedIndependEntities.size() > 0) {
                rewardedIndependEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardIndepend) {
                rewardedIndependEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedIndependIndex = 0;
        }
        List<RewardEntity> rewardStandard = dataEntity.getRewardStandard();
        if (!(rewardStandard == null || rewardStandard.isEmpty())) {
            AdLog.log("centermanager initRewardedStandardAd");
            // Same replacement rule for the Standard map and index.
            if (rewardedStandardEntities != null && rewardedStandardEntities.size() > 0) {
                rewardedStandardEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardStandard) {
                rewardedStandardEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedStandardIndex = 0;
        }
        List<RewardEntity> rewardSolid = dataEntity.getRewardSolid();
        if (!(rewardSolid == null || rewardSolid.isEmpty())) {
            AdLog.log("centermanager initRewardedSolidAd");
            // Same replacement rule for the Solid map and index.
            if (rewardedSolidEntities != null && rewardedSolidEntities.size() > 0) {
                rewardedSolidEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSolid) {
                rewardedSolidEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSolidIndex = 0;
        }
        List<RewardEntity> rewardSpecific = dataEntity.getRewardSpecific();
        if (!(rewardSpecific == null || rewardSpecific.isEmpty())) {
            AdLog.log("centermanager initRewardedSpecificAd");
            // Same replacement rule for the Specific map and index.
            if (rewardedSpecificEntities != null && rewardedSpecificEntities.size() > 0) {
                rewardedSpecificEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSpecific) {
                rewardedSpecificEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSpecificIndex = 0;
        }
        List<RewardEntity> rewardSpone = dataEntity.getRewardSpone();
        if (!(rewardSpone == null || rewardSpone.isEmpty())) {
            AdLog.log("centermanager initRewardedSponeAd");
            // Same replacement rule for the Spone map and index.
            if (rewardedSponeEntities != null && rewardedSponeEntities.size() > 0) {
                rewardedSponeEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSpone) {
                rewardedSponeEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSponeIndex = 0;
        }
        List<RewardEntity> rewardSptwo = dataEntity.getRewardSptwo();
        if (!(rewardSptwo == null || rewardSptwo.isEmpty())) {
            AdLog.log("centermanager initRewardedSptwoAd");
            // Same replacement rule for the Sptwo map and index.
            if (rewardedSptwoEntities != null && rewardedSptwoEntities.size() > 0) {
                rewardedSptwoEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSptwo) {
                rewardedSptwoEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSptwoIndex = 0;
        }
        List<RewardEntity> rewardSpthree = dataEntity.getRewardSpthree();
        if (!(rewardSpthree == null || rewardSpthree.isEmpty())) {
            AdLog.log("centermanager initRewardedSpthreeAd");
            // Same replacement rule for the Spthree map and index.
            if (rewardedSpthreeEntities != null && rewardedSpthreeEntities.size() > 0) {
                rewardedSpthreeEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSpthree) {
                rewardedSpthreeEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSpthreeIndex = 0;
        }
        List<RewardEntity> rewardSpfour = dataEntity.getRewardSpfour();
        if (!(rewardSpfour == null || rewardSpfour.isEmpty())) {
            AdLog.log("centermanager initRewardedSpfourAd");
            // Same replacement rule for the Spfour map and index.
            if (rewardedSpfourEntities != null && rewardedSpfourEntities.size() > 0) {
                rewardedSpfourEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSpfour) {
                rewardedSpfourEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSpfourIndex = 0;
        }
        List<RewardEntity> rewardSpfive = dataEntity.getRewardSpfive();
        if (!(rewardSpfive == null || rewardSpfive.isEmpty())) {
            AdLog.log("centermanager initRewardedSpfiveAd");
            // Same replacement rule for the Spfive map and index.
            if (rewardedSpfiveEntities != null && rewardedSpfiveEntities.size() > 0) {
                rewardedSpfiveEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSpfive) {
                rewardedSpfiveEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSpfiveIndex = 0;
        }
        List<RewardEntity> rewardSpsix = dataEntity.getRewardSpsix();
        if (!(rewardSpsix == null || rewardSpsix.isEmpty())) {
            AdLog.log("centermanager initRewardedSpsixAd");
            // Same replacement rule for the Spsix map and index.
            if (rewardedSpsixEntities != null && rewardedSpsixEntities.size() > 0) {
                rewardedSpsixEntities.clear();
            }
            for (RewardEntity rewardEntity : rewardSpsix) {
                rewardedSpsixEntities.put(rewardEntity.getType(), rewardEntity.getList());
            }
            rewardedSpsixIndex = 0;
        }
    }

    /**
     * True while rewardedCache holds an entity for type, that is until showRewardedAdWithCallback
     * shows it.
     */
    public final boolean isRewardedAvailable(String type) {
        boolean containsKey = rewardedCache.containsKey(type);
        AdLog.log("centermanager, isRewardedAvaliable: " + type + ": " + containsKey);
        return containsKey;
    }

    /**
     * Reads rewardedIndependCache; showRewardedIndependAdWithType removes the entry it shows.
     */
    public final boolean isRewardedIndependAvailable(String type) {
        boolean containsKey = rewardedIndependCache.containsKey(type);
        AdLog.log("centermanager, isRewardedIndependAvaliable: " + type + ": " + containsKey);
        return containsKey;
    }

    /**
     * Reads rewardedStandardCache. showRewardedStandardAdWithType removes the entry it shows, so
     * this turns false after a show until the listener caches another entity.
     */
    public final boolean isRewardedStandardAvailable(String type) {
        boolean containsKey = rewardedStandardCache.containsKey(type);
        AdLog.log("centermanager, isRewardedStandardAvaliable: " + type + ": " + containsKey);
        return containsKey;
    }

    /**
     * Starts the first loader configured for type and parks the rest for loadNextNativeAd. With
     * loaders [A, B, C], this call starts A and stores [B, C]; later loadNextNativeAd calls start
     * B, then C, and the next one reports onAdHidden. When nativeAdLoaders is empty or has no list
     * for type, nothing happens and no callback runs.
     */
    public final void loadNativeAdWithCallback(String type, LinearLayout container, NativeAdCallback callback) {
        AdLog.log("centermanager loadNativeAdWithCallback start type=" + type);
        if (nativeAdLoaders != null && nativeAdLoaders.size() != 0) {
            List list = nativeAdLoaders.get(type);
            // A remainder left by an earlier call for this type is dropped, so each call starts
            // again at the first loader.
            if (nativeAdLoadedCache.containsKey(type)) {
                nativeAdLoadedCache.remove(type);
            }
            // After the drop above, a type with no loaders leaves loadNextNativeAd with nothing to
            // find.
            if (list == null || list.isEmpty()) {
                return;
            }
            // Works on a copy, so removing the first loader leaves nativeAdLoaders unchanged.
            ArrayList remaining = new ArrayList<>();
            remaining.addAll(list);
            AdData loader = (AdData) remaining.remove(0);
            // The container and callback are handed to the loader so its later steps use them. A
            // banner given no container is detached from its old one, whose views are removed.
            if (loader instanceof BaseAdLoader) {
                BaseAdLoader baseLoader = (BaseAdLoader) loader;
                baseLoader.setNativeAdCallback(callback);
                baseLoader.setContainer(container);
            } else if (loader instanceof BannerAdData) {
                BannerAdData banner = (BannerAdData) loader;
                if (container == null) {
                    ViewGroup oldContainer = banner.container;
                    if (oldContainer != null) {
                        oldContainer.removeAllViews();
                        banner.container = null;
                    }
                } else {
                    banner.container = container;
                }
                banner.callback = callback;
            } else if (loader instanceof ApplovinBannersAd) {
                ApplovinBannersAd banner = (ApplovinBannersAd) loader;
                if (container == null) {
                    ViewGroup oldContainer = banner.container;
                    if (oldContainer != null) {
                        oldContainer.removeAllViews();
                    }
                    banner.container = null;
                } else {
                    banner.container = container;
                }
                banner.callback = callback;
            } else {
                // Any loader that is not a BaseAdLoader, BannerAdData or ApplovinBannersAd is cast
                // to ApplovinMRECsAd, so a type's list may hold only these four kinds.
                ApplovinMRECsAd banner = (ApplovinMRECsAd) loader;
                if (container == null) {
                    ViewGroup oldContainer = banner.container;
                    if (oldContainer != null) {
                        oldContainer.removeAllViews();
                    }
                    banner.container = null;
                } else {
                    banner.container = container;
                }
                banner.callback = callback;
            }
            // Stored before the start, so a loader that finishes at once can already find the
            // remainder.
            nativeAdLoadedCache.put(type, remaining);
            // Started with the container given here; loadNextNativeAd reads the container back
            // from the loader instead.
            startNativeAd(loader, container, callback);
        }
    }

    /**
     * Moves the app-open waterfall on by one and loads that entry by its platform type; needShow
     * asks for a show once loaded. With 3 entries at index 0, the first call loads entry 1, the
     * second loads entry 2, and the third returns. ADMOB and APPLOVIN entries are skipped by
     * recursion while isShowInterAppopen is false, and an entry of another type moves the index
     * and loads nothing.
     */
    public final void loadNextInterstitialAdPosition(boolean needShow) {
        if ((interstitialIndex + 1) == interstitialList.size()) {
            AdLog.log("centermanager loadNextInterstitialAdPosition currentInterstitialIndex+1 == mInterstitialList.size(), finish loading");
            return;
        }

        AdLog.log("centermanager loadNextInterstitialAdPosition currentInterstitialIndex=" + interstitialIndex);
        interstitialIndex++;
        AdLog.log("centermanager loadInterstitialAdPosition currentInterstitialIndex=" + interstitialIndex);
        AdEntity adEntity = interstitialList.get(interstitialIndex);

        // The index has already moved when a null activity stops the load, so that entry is passed
        // over.
        if (activity == null) {
            return;
        }

        // OPENADS: the open-ad manager is given this entry's single id and fetches it.
        if (adEntity.getType().equals(PlatformType.OPENADS.getValue())) {

            AdLog.log("centermanager loadInterstitialAdPosition OPENADS  isNeedShow = " + needShow);
            // The callback is attached before the fetch below.
            AppOpenAdManager.getInstance().closeListener = appOpenCallback;
            AppOpenAdManager manager = AppOpenAdManager.getInstance();
            Application app = application;
            manager.initialized = true;
            manager.application = app;
            String adId = adEntity.getAdId();
            manager.adIds.clear();
            manager.adIds.add(adId);
            // needShow reaches fetchAd unchanged; both paths otherwise refill pendingAdIds from
            // the single id and set the current activity.
            if (needShow) {
                AppOpenAdManager openAdManager = AppOpenAdManager.getInstance();
                Activity currentActivity = activity;
                AdLog.log("adcenter  AppOpenAdsManager loadAdsWithShow");
                openAdManager.pendingAdIds.clear();
                openAdManager.pendingAdIds.addAll(openAdManager.adIds);
                openAdManager.currentActivity = currentActivity;
                openAdManager.fetchAd(true);
            } else {
                AppOpenAdManager openAdManager = AppOpenAdManager.getInstance();
                Activity currentActivity = activity;
                AdLog.log("adcenter  AppOpenAdsManager loadAdsWithoutShow");
                openAdManager.pendingAdIds.clear();
                openAdManager.pendingAdIds.addAll(openAdManager.adIds);
                openAdManager.currentActivity = currentActivity;
                openAdManager.fetchAd(false);
            }

        } else if (adEntity.getType().equals(PlatformType.ADMOB.getValue())) {

            AdLog.log("centermanager loadInterstitialAdPosition ADMOB  isNeedShow = " + needShow
                    + ", isShowInterAppopen = " + isShowInterAppopen);

            // ADMOB interstitial in the app-open slot: the single id and the app-open callback go
            // to AdmobInterstitialManager, which loads with needShow.
            if (isShowInterAppopen) {
                AdmobInterstitialManager manager = AdmobInterstitialManager.getInstance();
                manager.application = application;
                String adId = adEntity.getAdId();
                manager.adIds.clear();
                manager.adIds.add(adId);
                AdmobInterstitialManager.getInstance().listener = appOpenCallback;
                AdmobInterstitialManager.getInstance().loadAd(activity, needShow);
            } else {
                // Skips this entry. Each skipped entry adds one nested call, and the last entry
                // ends the chain.
                getInstance().loadNextInterstitialAdPosition(needShow);
            }

        } else if (adEntity.getType().equals(PlatformType.APPLOVIN.getValue())) {

            AdLog.log("centermanager loadInterstitialAdPosition APPLOVIN  isNeedShow = " + needShow
                    + ", isShowInterAppopen = " + isShowInterAppopen);

            // APPLOVIN interstitial in the app-open slot, with the entry's placement stored as
            // well.
            if (isShowInterAppopen) {
                ApplovinInterstitialManager manager = ApplovinInterstitialManager.getInstance();
                String adId = adEntity.getAdId();
                String placement = adEntity.getPlacement();
                manager.adIds.clear();
                manager.adIds.add(adId);
                manager.placement = placement;
                ApplovinInterstitialManager.getInstance().listener = appOpenCallback;
                ApplovinInterstitialManager loader = ApplovinInterstitialManager.getInstance();
                Activity currentActivity = activity;
                AdLog.log("ApplovinInterstitialOpenAd becameForeground  isNeedShow = " + needShow);
                loader.isCanceled = false;
                // needShow is stored on the manager, and the load runs 20 ms later on the main
                // looper through ApplovinInterstitialOpenAdLoadTask.
                loader.needShow = needShow;
                loader.activity = currentActivity;
                new Handler(Looper.getMainLooper()).postDelayed(new ApplovinInterstitialOpenAdLoadTask(loader), 20L);
            } else {
                // Skips this entry in the same way as the ADMOB branch.
                getInstance().loadNextInterstitialAdPosition(needShow);
            }

        } else if (adEntity.getType().equals(PlatformType.OPENADS_NATIVE.getValue())) {

            AdLog.log("centermanager loadInterstitialAdPosition OPENADS_NATIVE");
            // A new loader on each call; its result goes to an AppOpenNativeAdListener built with
            // this manager.
            AppopenNativeAdLoader appopenNativeAdLoader = new AppopenNativeAdLoader(adEntity.getAdId());
            appopenNativeAdLoader.loadAd(new AppOpenNativeAdListener(this));

        }
    }

    /**
     * Starts the next parked loader for type, taken from the front of the remainder
     * loadNativeAdWithCallback left. An exhausted list reports onAdHidden, and a type never
     * started does nothing at all. A null callback leaves the loader with the callback it already
     * has.
     */
    public final void loadNextNativeAd(String type, LinearLayout container, NativeAdCallback callback) {
        AdLog.log("centermanager loadNextNativeAd start type=" + type);
        if (nativeAdLoadedCache.containsKey(type)) {
            List list = (List) nativeAdLoadedCache.get(type);
            // The type's loaders have all been tried; the caller is told to hide the slot.
            if (list == null || list.isEmpty()) {
                if (callback != null) {
                    callback.onAdHidden(container);
                }
                return;
            }

            // Removes from the stored list itself, so the same loader is never handed out twice
            // for one round.
            AdData loader = (AdData) list.remove(0);

            if (loader instanceof BaseAdLoader) {
                BaseAdLoader baseLoader = (BaseAdLoader) loader;
                baseLoader.setContainer(container);
                // Only a non-null callback replaces the one set by an earlier call.
                if (callback != null) {
                    baseLoader.setNativeAdCallback(callback);
                }
            } else if (loader instanceof BannerAdData) {
                BannerAdData banner = (BannerAdData) loader;

                if (container == null) {
                    if (banner.container != null) {
                        banner.container.removeAllViews();
                        banner.container = null;
                    }
                } else {
                    banner.container = container;
                }

                if (callback != null) {
                    banner.callback = callback;
                }
            } else if (loader instanceof ApplovinBannersAd) {
                ApplovinBannersAd banner = (ApplovinBannersAd) loader;
                if (container == null) {
                    if (banner.container != null) {
                        banner.container.removeAllViews();
                    }
                    banner.container = null;
                } else {
                    banner.container = container;
                }
                if (callback != null) {
                    banner.callback = callback;
                }
            } else {
                ApplovinMRECsAd banner = (ApplovinMRECsAd) loader;
                if (container == null) {
                    if (banner.container != null) {
                        banner.container.removeAllViews();
                    }
                    banner.container = null;
                } else {
                    banner.container = container;
                }
                if (callback != null) {
                    banner.callback = callback;
                }
            }

            // The same list object, now one shorter, is stored back.
            nativeAdLoadedCache.put(type, list);

            // The container is read back from the loader: for banners it is the one just set, or
            // null.
            if (loader instanceof BaseAdLoader) {
                startNativeAd(loader, ((BaseAdLoader) loader).getContainer(), callback);
            } else if (loader instanceof BannerAdData) {
                startNativeAd(loader, ((BannerAdData) loader).container, callback);
            } else if (loader instanceof ApplovinBannersAd) {
                startNativeAd(loader, ((ApplovinBannersAd) loader).container, callback);
            } else {
                startNativeAd(loader, ((ApplovinMRECsAd) loader).container, callback);
            }
        }
    }

    /**
     * Rounds dp × density to the nearest pixel by adding 0.5 before truncating. With density 2.75,
     * 16 dp gives 44.0 + 0.5 = 44.5, truncated to 44; with density 1.5, 5 dp gives 7.5 + 0.5 =
     * 8.0, which is 8.
     */
    public final int dpToPx(int dp) {
        float density = application.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * Returns and removes the NativeAd cached under type + id, or null. The key is built exactly
     * as in cacheNativeAd, and a second call with the same key returns null.
     */
    public final NativeAd popNativeAdCache(String type, String id) {
        if (nativeAdCache.containsKey(type + id)) {
            AdLog.log("admob native cache, exist type = " + type + "\uff0cid = " + id);
            return (NativeAd) nativeAdCache.remove(type + id);
        }
        return null;
    }

    /**
     * Needs the activity field for its resources. Without it the result is 0, which as an ARGB
     * colour int is fully transparent, not white.
     */
    public final int getWhiteColor() {
        if (activity != null) {
            return activity.getResources()
                    .getColor(phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R.color.white_color);
        }
        return 0;
    }

    /**
     * Creates the one shared instance lazily with double-checked locking. The unsynchronized test
     * is the fast path once it exists, and the second test inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static AdCenterManager getInstance() {
        if (instance == null) {
            synchronized (AdCenterManager.class) {
                if (instance == null) {
                    instance = new AdCenterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the loaded app-open native ad and shows it by starting InterstitialNativeActivity
     * unless a gate blocks it. The gates are checked in order: inMain, isOpenAdShowing, isHotIn
     * with hotInAdShowed, an app-open native activity already showing, and a null activity. The
     * first that holds is logged, and the ad stays unshown in appOpenNativeAd.
     */
    public static void onAppOpenNativeLoaded(AdCenterManager manager, NativeAd ad) {
        AdLog.log("centermanager AppopenNativeAd onLoadedSuccess");
        // Stored before the gates, so a blocked ad is still kept.
        manager.appOpenNativeAd = ad;
        if (getInstance().inMain) {
            AdLog.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isInMain=true");
        } else if (getInstance().isOpenAdShowing) {
            AdLog.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isOpenAdShowing=true");
        } else if (getInstance().isHotIn && getInstance().hotInAdShowed) {
            AdLog.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isHotIn=true, isHotInAdShowed=true");
        } else if (manager.isAppOpenNativeActivityShowing) {
            AdLog.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isAppOpenNativeActivityShowing=true");
        } else if (manager.activity == null) {
            AdLog.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, mainActivity=null");
        } else {
            // The flags are raised before startActivity, so another ad arriving meanwhile is
            // stopped by the gates above.
            manager.isAppOpenNativeActivityShowing = true;
            getInstance().setOpenAdShowing(true);
            if (getInstance().isHotIn) {
                getInstance().setHotInAdShowed(true);
            }

            AdLog.log("centermanager AppopenNativeAd onLoadedSuccess, show AppOpenNativeActivity");
            // The intent carries no extras and no ad.
            manager.activity.startActivity(new Intent(manager.activity, InterstitialNativeActivity.class));

        }
    }

    /**
     * Shows the plain-family ad cached for rewardType; its reward and close also reach callback.
     * The cache entry is taken, so a granted reward's reload (rewardedListener) loads a new one.
     */
    public final void showRewardedAdWithCallback(String rewardType, AdEventListener callback) {
        AdLog.log("centermanager showRewardedAdWithCallback call: " + rewardType);
        // The lookup and removal are one step, so two calls for one type cannot both get the same
        // entity.
        AdEntity adEntity = (AdEntity) rewardedCache.remove(rewardType);
        // On a miss the callback is not stored: this call gives the caller no event, and it must
        // call again once the listener has cached an ad.
        if (adEntity == null) {
            reloadRewardedList(rewardType);
            loadRewardedAdPosition(rewardType);
            return;
        }
        // Stored only when an ad is about to be shown, replacing any earlier caller's callback.
        rewardedCallback = callback;
        if (adEntity instanceof AdmobAdEntity) {
            RewardedAdManager2.getInstance().showAd();
        } else if (adEntity instanceof AdmobInterstitialAdEntity) {
            RewardedInterstitialManager.getInstance().showRewardedAd();
        } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
            showInterstitial(InterstitialManager.getInstance().interstitialAd, InterstitialManager.getInstance().activity);
        } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
            showApplovin(ApplovinInterstitialManagerPlain.getInstance().interstitialAd, null);
        } else if (adEntity instanceof ApplovinRewardedAdEntity) {
            showApplovin(null, ApplovinRewardedManagerPlain.getInstance().rewardedAd);
        }
    }

    /** Shows the Independ-family ad cached for rewardType, taking its cache entry. */
    public final void showRewardedIndependAdWithType(String rewardType) {
        AdLog.log("centermanager showRewardedIndependAdWithType call: " + rewardType);
        // On a miss the waterfall is refilled and loaded, and the resulting ad waits in
        // rewardedIndependCache for the next call.
        AdEntity adEntity = (AdEntity) rewardedIndependCache.remove(rewardType);
        if (adEntity == null) {
            reloadRewardedIndependList(rewardType);
            loadRewardedIndependAdPosition(rewardType);
        } else if (adEntity instanceof AdmobAdEntity) {
            RewardedAdManagerIndepend manager = RewardedAdManagerIndepend.getInstance();
            // A show already in progress makes this call do nothing, but the cache entry has still
            // been removed.
            if (manager.isShowing) {
                return;
            }
            // rewardedAd is preferred; pendingAd is used only when rewardedAd is null.
            if (manager.rewardedAd != null) {
                manager.rewardedAd.show(manager.activity, new IndependRewardListenerOne(manager));
            } else if (manager.pendingAd != null) {
                manager.pendingAd.show(manager.activity, new IndependRewardListenerTwo(manager));
            }
        } else if (adEntity instanceof AdmobInterstitialAdEntity) {
            RewardedInterstitialIndependManager.getInstance().showRewardedAd();
        } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
            showInterstitial(IndependInterstitialManager.getInstance().interstitialAd, IndependInterstitialManager.getInstance().activity);
        } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
            showApplovin(ApplovinInterstitialManagerIndepend.getInstance().interstitialAd, null);
        } else if (adEntity instanceof ApplovinRewardedAdEntity) {
            showApplovin(null, ApplovinRewardedManagerIndepend.getInstance().rewardedAd);
        }
    }

    /**
     * Shows only when both the ad and an activity are present; otherwise nothing happens and no
     * callback runs.
     */
    private static void showInterstitial(InterstitialAd interstitialAd, Activity showActivity) {
        if (interstitialAd != null && showActivity != null) {
            interstitialAd.show(showActivity);
        }
    }

    /**
     * Callers pass one of the two and null for the other. The interstitial is tried first, each
     * needs isReady(), and neither is shown with a placement.
     */
    private static void showApplovin(MaxInterstitialAd interstitialAd, MaxRewardedAd rewardedAd) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    /** A full-screen ad is on screen (set by the splash; nothing reads it). */
    public final void setAdShowing(boolean adShowing) {
        isAdShowing = adShowing;
    }

    /**
     * Must be called before loadNextInterstitialAdPosition loads an entry, since that copies the
     * callback into the open-ad and interstitial managers at load time.
     */
    public final void setAppOpenCallback(AppOpenAdManager.CallBackOpenAd callback) {
        appOpenCallback = callback;
    }

    /**
     * Index of the app-open entry last handled; the next loadNextInterstitialAdPosition loads the
     * one after it.
     */
    public final int getCurrentInterstitialIndex() {
        return interstitialIndex;
    }

    /**
     * Setting n makes the next loadNextInterstitialAdPosition load entry n + 1. With 3 entries,
     * setting 2 makes that call return without loading.
     */
    public final void setCurrentInterstitialIndex(int index) {
        interstitialIndex = index;
    }

    /**
     * Read from the Independ AppLovin manager, which setActivityForAds updates together with the
     * other ten; this.activity is not consulted.
     */
    public final Activity getActivityForAds() {
        return ApplovinInterstitialManagerIndepend.getInstance().activity;
    }

    /** Moves the app-open waterfall on once an open ad gives up its entry. */
    public final void restartAppOpenAd(boolean needShow) {
        // Same as calling loadNextInterstitialAdPosition directly, including its stop at the last
        // entry.
        loadNextInterstitialAdPosition(needShow);
    }

    /** Told of every resumed activity (ActivityLifecycleTracker). */
    public interface ActivityResumedListener {
        void onActivityResumed(Activity activity);
    }

    /**
     * startNativeAd calls onAdShown after a cached native ad is shown, and loadNextNativeAd calls
     * onAdHidden once a type has no loaders left. The callback is also handed to loaders and
     * banners.
     */
    public interface NativeAdCallback {
        /**
         * container is null when the view was built as a load-ahead.
         */
        void onAdShown(LinearLayout container);

        /**
         * container is the one passed to loadNextNativeAd and may be null.
         */
        void onAdHidden(LinearLayout container);
    }

    public interface AdMarker {
    }

}
