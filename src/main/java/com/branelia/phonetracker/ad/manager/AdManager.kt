/*
 * Configures the app's ad SDKs and decides when ad slots may show. initAdCenter, called from
 * MainApplication.onCreate on the shared instance, stamps the first-start time and registers
 * activity and process lifecycle observers. It then starts AdMob, loads one of two bundled ad
 * configs and builds per-type native and banner loader lists inside AdCenterManager. fetchAdConfig
 * copies remote minute and second values into AdPreferences. outTimeLimited measures elapsed time
 * since the first-start stamp against those minutes; the config choice and the can* gates read it.
 * initApplovin and requestAdmobConsentInfo take an activity and are called apart from the
 * application-level setup.
 */
package com.branelia.phonetracker.ad.manager

import logging.AdLog
import app.ads.BannerAdData
import android.app.Activity
import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import applovinads.ApplovinBannersAd
import applovinads.ApplovinMRECsAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.vt.lib.adcenter.ActivityLifecycleTracker
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.AdMobInitListener
import com.vt.lib.adcenter.AppLovinInitListener
import com.vt.lib.adcenter.admob.NativeAdLoader
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader
import com.vt.lib.adcenter.base.BaseAdLoader
import com.vt.lib.adcenter.entity.AdData
import com.vt.lib.adcenter.entity.AppOpenNativeData
import com.vt.lib.adcenter.enumeration.PlatformType
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader
import app.map.CallbackHandler
import listeners.SharedListeners
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.ArrayList

class AdManager {
    private var HW_MARKET: Boolean = false
    private var OPEN_ALL_AD: Boolean = false
    /**
     * Written by the process lifecycle observer registered in initAdCenter.
     */
    var appBackground = false
    companion object {
        /**
         * getInstance and the instance property both return the one object held by InstanceHelper.
         */
        fun getInstance(): AdManager {
            return InstanceHelper.sSingle
        }

        /** The same singleton for Kotlin callers that read it as a property. */
        @get:JvmName("instanceValue")
        val instance: AdManager
            get() = InstanceHelper.sSingle

        @JvmStatic
        fun onActivityReady(activity: Activity?) {
            initAdCenterLambda0(activity)
        }

        private fun initAdCenterLambda0(activity: Activity?) {}
    }

    fun initAdCenter(application: Application) {
        // -1 marks a first-start time that was never stored, so the stamp is written on the first
        // run only. Later outTimeLimited checks measure elapsed time from it.
        if (AdPreferences.instance().getFirstStartTime() == -1L) {
            //首次启动记录时间
            AdPreferences.instance().setFirstStartTime(System.currentTimeMillis())
        }

        // Application.getProcessName exists only from API 28. Secondary processes get a WebView
        // data directory suffix named after the process, so they do not share the main process's
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            val packageName: String = application.getPackageName()
            if (packageName != processName) {
                // setDataDirectorySuffix throws if WebView was already used in this process; the
                // exception is printed and setup carries on.
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //注册`activity`生命周期监听
        val centerManager: AdCenterManager = AdCenterManager.getInstance()

        // The tracker is given the AdCenterManager singleton, so activity lifecycle events reach
        // the ad center.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(centerManager))

        // Observes the whole app process rather than one activity; each of the three handled
        // events logs at error level and sets appBackground to true.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> {
                            Log.e("lifecycle", "on pause")
                            appBackground = true
                        }

                        Lifecycle.Event.ON_STOP -> {
                            Log.e("lifecycle", "on stop")
                            appBackground = true
                        }

                        Lifecycle.Event.ON_START -> {
                            Log.e("lifecycle", "on start")
                            appBackground = true
                        }

                        else -> {}
                    }
                }
            }
        )

        AdLog.log("centermanager initAdMob")
        centerManager.application = application
        // MobileAds.initialize returns before the SDK is ready; AdMobInitListener.INSTANCE is
        // notified when initialisation completes.
        MobileAds.initialize(application, AdMobInitListener.INSTANCE)

        AdCenterManager.getInstance().rewardedEnabled = false
        // Picks the config by elapsed time. With ConfigBoom 30, adcenter-boom.json is used once 30
        // × 60 × 1000 = 1800000 ms have passed since first start. A value of -1 always keeps
        // adcenter.json.
        if (outTimeLimited(AdPreferences.instance().getConfigBoom())) {
            AdCenterManager.getInstance().initAdConfig(
                AdLog.readAsset(
                    application,
                    "adcenter-boom.json"
                )
            )
        } else {
            AdCenterManager.getInstance().initAdConfig(
                AdLog.readAsset(
                    application,
                    "adcenter.json"
                )
            )
        }
        //缓存原生
        // One loader list per native entity, in config order; unrecognised platform types are
        // skipped, so a list may end up empty.
        for (nativeEntity in centerManager.nativeEntities) {
            val loaderList: MutableList<AdData> = ArrayList()
            for (adEntity in nativeEntity.list) {
                var nativeAdLoader: BaseAdLoader<*>? = null
                // Types are matched against PlatformType string values. Native loaders get their
                // height converted from dp to px, AdMob loaders also get a style type and AppLovin
                // loaders a placement.
                if (adEntity.type.equals(PlatformType.ADMOB.value())) {
                    nativeAdLoader = NativeAdLoader(adEntity.adId)
                    nativeAdLoader.setAdType(nativeEntity.type)
                    nativeAdLoader.setHeight(
                        centerManager.dpToPx(
                            nativeEntity.height
                        )
                    )
                    nativeAdLoader.setStyleType(nativeEntity.styleType)
                    loaderList.add(nativeAdLoader)
                } else if (adEntity.type.equals(PlatformType.FACEBOOK.value())) {
                    nativeAdLoader = FacebookNativeAdLoader(adEntity.adId)
                    nativeAdLoader.setAdType(nativeEntity.type)
                    nativeAdLoader.setHeight(
                        centerManager.dpToPx(
                            nativeEntity.height
                        )
                    )
                    loaderList.add(nativeAdLoader)
                } else if (adEntity.type.equals(PlatformType.APPLOVIN.value())) {
                    nativeAdLoader = ApplovinNativeAdLoader(adEntity.adId)
                    nativeAdLoader.setAdType(nativeEntity.type)
                    nativeAdLoader.setHeight(
                        centerManager.dpToPx(nativeEntity.height)
                    )
                    nativeAdLoader.setPlacement(adEntity.placement)
                    loaderList.add(nativeAdLoader)
                } else if (adEntity.type.equals(PlatformType.ADMOB_BANNER.value())) {
                    // Banner and MREC entries are added as data objects carrying the entity type,
                    // without any height conversion.
                    loaderList.add(BannerAdData(adEntity.adId, nativeEntity.type))
                } else if (adEntity.type.equals(PlatformType.APPLOVIN_BANNER.value())) {
                    val bannerAd = ApplovinBannersAd(adEntity.adId, nativeEntity.type)
                    bannerAd.placement = adEntity.placement
                    loaderList.add(bannerAd)
                } else if (adEntity.type.equals(PlatformType.APPLOVIN_MREC.value())) {
                    val mrecAd = ApplovinMRECsAd(adEntity.adId, nativeEntity.type)
                    mrecAd.placement = adEntity.placement
                    loaderList.add(mrecAd)
                }
            }
            // put replaces any earlier list under the same type, so when two entities share a type
            // only the later one's loaders remain.
            centerManager.nativeAdLoaders.put(nativeEntity.type, loaderList)
        }

        AdCenterManager.getInstance().nativeAheadLoad = true
        AdCenterManager.getInstance().appOpenVersion = 3

        //splash native 配置
        val nativeData = AppOpenNativeData()
        // The splash native data shows this app's launcher icon and app_name string.
        nativeData.setLogo(R.mipmap.ic_launcher)
        nativeData.setAppName(application.getString(R.string.app_name))
        AdCenterManager.getInstance().appOpenNativeData = nativeData

        AdCenterManager.getInstance().rewardIndependEnabled = true
        AdCenterManager.getInstance().isShowInterAppopen = true
    }

    fun initApplovin(activity: Activity?) {
        // The mediation provider is set on the SDK instance before initializeSdk is called.
        AppLovinSdk.getInstance(activity).setMediationProvider("max")

        AdLog.log(
            "centermanager  initApplovinAd  start  isDebug = false"
        )
        if (activity != null) {
            // Initialisation happens only with a non-null activity, and AppLovinInitListener is
            // told when it finishes; verbose logging is then turned off.
            AppLovinSdk.initializeSdk(activity, AppLovinInitListener())
            AppLovinSdk.getInstance(activity).settings
                .setVerboseLogging(false)
        }
    }

    fun requestAdmobConsentInfo(activity: Activity?) {
        AdLog.log(
            "requestConsentInfoUpdate start"
        )
        val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // When consent already allows ad requests nothing further is requested. Otherwise an
        // update is requested with the under-age tag false. Success goes to a CallbackHandler
        // built with the activity and 17; failure goes to SharedListeners.CONSENT_UPDATE_FAILURE.
        if (consentInformation.canRequestAds()) {
            AdLog.log(
                "requestConsentInfoUpdate canRequestAds end"
            )
        } else {
            val params: ConsentRequestParameters =
                ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            consentInformation.requestConsentInfoUpdate(
                activity, params, CallbackHandler(
                    activity, 17
                ), SharedListeners.CONSENT_UPDATE_FAILURE
            )
        }
    }

    /**
     * A threshold in minutes is met once milliseconds since first start reach startTime × 60000.
     * With startTime 5, 299999 ms gives false and 300000 gives true. A threshold of 0 passes at
     * once, and -1 never passes.
     */
    private fun outTimeLimited(startTime: Long): Boolean {
        return startTime != -1L && System.currentTimeMillis() - AdPreferences.instance()
            .getFirstStartTime() >= startTime * 60 * 1000
    }

    fun HWAdLimited(): Boolean {
        return HW_MARKET
    }

    /**
     * OPEN_ALL_AD short-circuits the check; otherwise the remote minute threshold decides, as in
     * the two gates below.
     */
    fun canShowFullScreenAdInMainFuncEntrance(): Boolean {
        return OPEN_ALL_AD || outTimeLimited(AdPreferences.instance().getStartShowMainFuncEntranceAd())
    }

    fun canShowGuidePageNativeAd(): Boolean {
        return OPEN_ALL_AD || outTimeLimited(
            AdPreferences.instance().getStartShowNativeInGuidePage()
        )
    }

    fun canShowMainNativeAd(): Boolean {
        return OPEN_ALL_AD || outTimeLimited(AdPreferences.instance().getStartShowNativeAdInMainPage())
    }

    /**
     * 启动页停留时长，单位为毫秒
     *
     * @return 停留时长毫秒值
     */
    fun showSplashPageDuration(): Long {
        // The stored value is in seconds; for example 3 becomes 3000 ms.
        return AdPreferences.instance().getSplashActDuration() * 1000
    }

    /**
     * 启动页从后台重新回到前台时的停留时长，单位为毫秒
     *
     * @return 停留时长毫秒值
     */
    fun showSplashPageHotInDuration(): Long {
        // Same conversion for the warm-start splash; for example 2 becomes 2000 ms.
        return AdPreferences.instance().getSplashHotInDuration() * 1000
    }

    /**
     * FirebaseRemoteConfig.getLong returns 0 for a key with no value, so a missing minute key
     * makes its gate pass immediately. A missing ConfigBoom key selects adcenter-boom.json on a
     * later initAdCenter. Values take effect only when those readers next run.
     */
    fun fetchAdConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        AdPreferences.instance().setSplashActDuration(
            firebaseRemoteConfig.getLong(
                "AdManager_SplashActDuration"
            )
        )
        AdPreferences.instance().setSplashHotInDuration(
            firebaseRemoteConfig.getLong(
                "AdManager_SplashHotInDuration"
            )
        )
        AdPreferences.instance().setConfigBoom(
            firebaseRemoteConfig.getLong(
                "AdManager_ConfigFile_Boom"
            )
        )
        AdPreferences.instance().setStartShowMainFuncEntranceAd(
            firebaseRemoteConfig.getLong(
                "AdManager_MainFuncEntrance_StartShowAd_Mins"
            )
        )
        AdPreferences.instance().setStartShowNativeAdInMainPage(
            firebaseRemoteConfig.getLong(
                "AdManager_MainPage_NativeAd_Mins"
            )
        )
        AdPreferences.instance().setStartShowNativeInGuidePage(
            firebaseRemoteConfig.getLong(
                "AdManager_GuidePage_NativeAd_Mins"
            )
        )
    }

    /**
     * A Kotlin object is created on first access with thread-safe JVM class initialisation, so
     * sSingle is built exactly once.
     */
    object InstanceHelper {
        val sSingle: AdManager = AdManager()
    }
}
