/*
 * Shows the launch screen, starts remote config and billing setup, then either waits one second
 * for VIP users or requests the first configured splash ad and waits for it. Several paths can end
 * the splash: the ad callback registered with AdCenterManager, AdShowTimeoutTask, the Timer
 * started in onResume and the VIP delay. All of them call openNextScreen, whose AtomicBoolean lets
 * only the first one start the next activity and finish. The lifecycle methods cancel the Timer on
 * pause and create a new one on resume.
 */
package com.branelia.phonetracker.ui

import admanager.AdmobInterstitialManager
import app.ads.AppOpenAdManager
import app.ads.AppOpenAdManager.CallBackOpenAd
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import applovin.ApplovinInterstitialManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.branelia.phonetracker.ad.manager.AdManager
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.AdShowTimeoutTask
import com.vt.lib.adcenter.AdmobInterstitialListener
import com.vt.lib.adcenter.ApplovinInterstitialListener
import com.vt.lib.adcenter.NativeAdLoadCallback
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader
import com.vt.lib.adcenter.enumeration.PlatformType
import controller.SplashAdController
import app.listeners.BillingConnectionListener
import app.listeners.SplashRemoteConfigListener
import logging.AdLog
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding.ActivitySplashBinding
import app.util2.AppPreferences

class SplashActivity : AppCompatActivity() {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read from the shared AppPreferences instance on each access rather than cached in the
     * activity.
     */
    private val sharedPreferences: SharedPreferences
        get() = AppPreferences.instance.preferences
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Handed to AdCenterManager as the app-open callback, so whichever ad path finishes reports
     * back here and moves on.
     */
    private val splashCallback= CallBackOpenAd {
        openNextScreen()

    }
    /**
     * A new one is made in every onResume and cancelled in onPause and onDestroy; a cancelled
     * Timer cannot schedule again.
     */
    private var splashTimer: Timer? = null
    private var splashAdController: SplashAdController? = null
    /**
     * Starts false and is set once; it is never reset, so later calls on this instance do nothing.
     */
    private val nextScreenOpened = AtomicBoolean(false)
   fun openNextScreen(){
        // The ad callback, the timeout task, the Timer and the VIP delay may each get here: only the
        // first one leads on.
        if (!nextScreenOpened.compareAndSet(false, true)) return
        // Only when KEY_GUIDE_SHOW is true and appBackground is true does the user go straight to
        // MainActivity; every other case, including a missing key, opens GuideActivity.
        if (sharedPreferences.getBoolean("KEY_GUIDE_SHOW", false)){
            if (AdManager.getInstance().appBackground){
                // The cast gives the null a String type, which picks the String overload of
                // putExtra.
                startActivity(Intent(this@SplashActivity, MainActivity::class.java).putExtra("deepLinkCode",null as String?))

            }else{
                startActivity(Intent(this@SplashActivity, GuideActivity::class.java).putExtra("deepLinkCode",null as String?))

            }
        }else{
            startActivity(Intent(this@SplashActivity, GuideActivity::class.java).putExtra("deepLinkCode",null as String?))

        }
        // Finishing takes the splash off the back stack, so back from the next screen does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
      val  mAppPref: AppPreferences = AppPreferences.instance
      val first : Boolean= sharedPreferences.getBoolean(
          "KEY_FIRST_START",
          true
      )
        // Later launches read false for this key; apply writes it asynchronously.
        mAppPref.preferences.edit().putBoolean(
            "KEY_FIRST_START",
            false
        ).apply()
        AppEventsLogger.newLogger(this).logEvent("SplashPageOpen")
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Allows a new fetch at most once every 60 seconds; the XML defaults apply until fetched
        // values are activated.
        firebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L)
            .build()
        )
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)



        // Fetch and activation finish asynchronously and SplashRemoteConfigListener gets the
        // result, so onCreate does not wait for remote values.
        firebaseRemoteConfig.let {
            it.fetchAndActivate()
                .addOnCompleteListener(
                    SplashRemoteConfigListener (
                        this
                    )
                )
        }



       // The result lambda ignores both arguments; the controller is kept in a field and its
       // connection is started with a BillingConnectionListener that wraps it.
       splashAdController = SplashAdController(this) { _, _ -> }
        splashAdController?.let {
            it.startConnection(
                BillingConnectionListener(
                    it
                )
            )
        }
        
        // With a status bar color of 0, which is fully transparent, these flags let the layout
        // show behind the status bar.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.statusBarColor = 0
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // VIP users get no splash ad: AdCenterManager is told so, and the next screen opens after
        // 1000 ms on mainHandler, which onDestroy clears.
        if (AppPreferences.instance.isVipEnabled) {
            AdCenterManager.getInstance().setVip(true)
            mainHandler.postDelayed(
                { openNextScreen() },
                1000L
            )
        } else {

            AdManager.getInstance().initApplovin(this)
            // Clears ad state from an earlier session before a new splash ad is requested.
            AdCenterManager.getInstance().setOpenAdShowing(false)
            AdCenterManager.getInstance().setInMain(false)
            AdCenterManager.getInstance().setAdShowing(false)

            val appForeground = AdManager.getInstance().appBackground

            // The hot duration is used when appBackground is true, the normal splash duration
            // otherwise; the same value is the timeout task's delay.
            val appopenTime = if (appForeground) {
                AdManager.getInstance().showSplashPageHotInDuration()
            } else {
                AdManager.getInstance().showSplashPageDuration()
            }
            val mAdCenterManager = AdCenterManager.getInstance()


            // Registered before any ad request, so each manager below that gets appOpenCallback
            // reports to openNextScreen.
            mAdCenterManager.setAppOpenCallback(splashCallback)


                // onCreate runs on the main thread, so myLooper is non-null here; this handler is
                // local, so mainHandler's cleanup in onDestroy does not remove this task.
                val handler = Handler(Looper.myLooper()!!)

                handler.postDelayed(
                    AdShowTimeoutTask(
                        mAdCenterManager,
                        appopenTime
                    ), appopenTime
                )
            // The splash always starts at the first entry; an empty interstitialList makes the
            // index lookup throw.
            mAdCenterManager.currentInterstitialIndex = 0

            val adEntity = mAdCenterManager.interstitialList[0]
            AdLog.log(
                "adcenterManager startInterOrOpenAdsForMultiple mInterstitialList.size="
                        + mAdCenterManager.interstitialList.size + ", currentInterstitialIndex=" + mAdCenterManager.currentInterstitialIndex
                        + ", id=" + adEntity.adId
            )
            // The entry's type selects the ad network; a type matching none of the four branches
            // requests no ad, leaving the timeout task and the onResume Timer to move on.
            if (adEntity.type == PlatformType.OPENADS.code()) {
                AdLog.log("centermanager openadmulti optOpenAdsMultipleByType admob openad")
                val mAppOpenAdManager = AppOpenAdManager.getInstance()
                mAppOpenAdManager.setApplication(mAdCenterManager.application)
                mAppOpenAdManager.setIsCanShowAd(true)
                val openIdList = ArrayList<String>()
                openIdList.add(adEntity.adId)
                // The open ad manager gets a one-element list holding only this entry's id.
                mAppOpenAdManager.setOpenId(
                    openIdList
                )

                AppOpenAdManager.getInstance().startOpenAds(
                    this,
                    mAdCenterManager.appOpenCallback
                )
            } else if (adEntity.type == PlatformType.ADMOB.code()) {
                AdLog.log("centermanager openadmulti optOpenAdsMultipleByType admob inter")
                // When isShowInterAppopen is false, no interstitial is requested here and
                // AdCenterManager is asked to move to the next position.
                if (mAdCenterManager.isShowInterAppopen) {
                    val mAdmobInterstitialManager = AdmobInterstitialManager.getInstance()
                    mAdmobInterstitialManager.setApplication(mAdCenterManager.application)
                    val idList = ArrayList<String>()
                    idList.add(adEntity.adId)

                    mAdmobInterstitialManager.setAdId(idList)
                    // show is called before load on the same shared instance; both follow the
                    // single id set just above.
                    AdmobInterstitialManager.getInstance()
                        .show(this, true)
                    AdmobInterstitialManager.getInstance()
                        .load(
                            AdmobInterstitialListener(mAdCenterManager),
                            mAdCenterManager.appOpenCallback
                        )
                } else {
                    AdCenterManager.getInstance()
                        .loadNextInterstitialAdPosition(true)
                }
            } else if (adEntity.type == PlatformType.APPLOVIN.code()) {
                AdLog.log("centermanager openadmulti optOpenAdsMultipleByType applovin inter")
                if (mAdCenterManager.isShowInterAppopen) {
                    // Unlike the AdMob branch, no id or application is set on the Applovin manager
                    // here.
                    ApplovinInterstitialManager.getInstance()
                        .load(
                            ApplovinInterstitialListener(mAdCenterManager),
                            mAdCenterManager.appOpenCallback
                        )
                } else {
                    AdCenterManager.getInstance()
                        .loadNextInterstitialAdPosition(true)
                }
            } else if (adEntity.type == PlatformType.OPENADS_NATIVE.code()) {
                val mAppopenNativeAdLoader =
                    AppopenNativeAdLoader(adEntity.adId)
                mAppopenNativeAdLoader.loadAd(NativeAdLoadCallback(mAdCenterManager))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
      // Stops the pending fallback navigation, and the VIP delay's, once the activity is destroyed.
      if (splashTimer!=null){
          splashTimer?.cancel()
      }
      mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling on pause keeps the Timer from navigating while the activity is not in front;
        // onResume starts a full new wait.
        if (splashTimer!=null){
            splashTimer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // The task runs on the Timer's own thread. With a splash duration of 5000 ms it fires 6000
        // ms after each resume, as a fallback if neither the ad nor the timeout task moved on; it
        // always uses the normal duration, not the hot one.
        splashTimer = Timer()
        splashTimer?.schedule(object : TimerTask() {
            override fun run() {
                openNextScreen()
            }
        }, (AdManager.getInstance().showSplashPageDuration() + 1000.toLong()))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


}
