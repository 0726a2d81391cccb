/*
 * Builds the home screen: it inflates FragmentHomeBinding, attaches click listeners to each
 * feature tile, and shows a banner asking for background location while that permission is
 * missing. For non-VIP users it loads the home native ad and preloads a GROUP_A rewarded ad, which
 * showFullScreenAdIfEligible later shows when a feature opens. The banner is refreshed on view
 * creation, from the permission result and from EventBus events. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroyView, and binding is non-null only between
 * those two calls.
 */
package com.branelia.phonetracker.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.ad.AdRewardedType
import com.branelia.phonetracker.ad.manager.AdManager
import app.map.CallbackHandler
import com.vt.lib.adcenter.AdCenterManager
import databinding.FragmentHomeBinding
import home.HomeActionListener
import home.HomeClickListener
import home.HomeNavigationListener
import home.HomeViewModel
import home.NativeAdLoadListener
import listener.MyFriendsClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.AppPreferences

class HomeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Callers that may run after the view is
     * gone check it for null first.
     */
    var binding: FragmentHomeBinding? = null
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    class RefreshEvent
    class BusEvent

    /**
     * Launchers must be registered before the fragment is created, so this runs during
     * construction. The result callback ignores whatever the started activity returns.
     */
    init {
        activityLauncher =
            registerForActivityResult(StartActivityForResult()) { result: ActivityResult? -> }
    }

    /** The banner's request for background location; CallbackHandler kind 15 hands on the answer. */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission(), CallbackHandler(this, 15)::onActivityResult)

    /** The banner follows the answer, while the view exists. */
    fun onPermissionResult() {
        if (binding != null) updateBackgroundLocationView()
    }

    /** A tile opens its screen; a ready GROUP_A rewarded ad then shows over it. */
    fun openFeature(screen: Class<out Activity>) {
        startActivity(Intent(requireContext(), screen))
        showFullScreenAdIfEligible()
    }

    /**
     * Checks the permission afresh on each call: if it is missing, the banner is shown and made
     * clickable; if it is granted, the banner is hidden. The method uses binding!!, so the view
     * must exist.
     */
    fun updateBackgroundLocationView() {
        if (ContextCompat.checkSelfPermission(
                this.requireContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            binding!!.constraintLayout.visibility = View.VISIBLE
            binding!!.constraintLayout.setOnClickListener(HomeClickListener(this, 2))
        } else {
            binding!!.constraintLayout.visibility = View.GONE
        }
    }

    /**
     * Shows nothing for VIP users, when the AdManager entrance gate refuses, or when no GROUP_A
     * rewarded ad is loaded, and it never starts a load itself. The show is posted 100 ms later on
     * the calling thread's looper, so it runs after openFeature has returned.
     */
    fun showFullScreenAdIfEligible() {
        if (AppPreferences.instance.isVip()) return
        if (!AdManager.getInstance().canShowFullScreenAdInMainFuncEntrance()) return
        val adCenterManager = AdCenterManager.getInstance()
        if (adCenterManager.isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
            val showAdRunnable =
                Runnable {
                    adCenterManager.showRewardedAdWithCallback(
                        AdRewardedType.GROUP_A.type,
                        RewardedAdLoadListener()
                    )
                }
            Handler().postDelayed(showAdRunnable, 100)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unregister in onDestroyView, so a recreated view registers again without a
        // double registration, which EventBus rejects with an exception.
        EventBus.getDefault().register(this)
        val homeViewModel =
            ViewModelProvider(this).get(
                HomeViewModel::class.java
            )

        binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding!!.root

        binding!!.phoneNumberLocation.setOnClickListener(HomeClickListener(this, 0))
        binding!!.myLocation.setOnClickListener(HomeActionListener(this, 0))
        binding!!.inviteFriends.setOnClickListener(HomeNavigationListener(this, 0))

        binding!!.myFriends
            .setOnClickListener(MyFriendsClickListener(this, 11))
        binding!!.locationService.setOnClickListener(HomeClickListener(this, 1))
        binding!!.myProfile.setOnClickListener(HomeActionListener(this, 1))
        binding!!.gpsSignalDetector
            .setOnClickListener(HomeNavigationListener(this, 1))

        // Runs before the VIP branch, so the banner is set for every user.
        updateBackgroundLocationView()
        val appPreferences = AppPreferences.instance
        if (!appPreferences.isVip()) {
            val adCenterManager =
                AdCenterManager.getInstance()
            adCenterManager.setActivityForAds(requireActivity())
            // When the native ad may not be shown, the ad slot is hidden. For VIP users the slot
            // keeps the visibility set in the layout.
            if (AdManager.getInstance().canShowMainNativeAd()) {
                adCenterManager.loadNativeAdWithCallback(
                    AdPlaceType.HOME.type,
                    binding!!.adLayout,
                    NativeAdLoadListener(this)
                )
            } else {
                binding!!.adLayout.visibility = View.GONE
            }

            // Preload full-screen rewarded ad
            if (!appPreferences.isVip() && AdManager.getInstance().canShowFullScreenAdInMainFuncEntrance()) {
                // This runs only when no GROUP_A ad is ready: the list is reloaded before a load
                // is requested for that type.
                if (!AdCenterManager.getInstance()
                        .isRewardedAvailable(AdRewardedType.GROUP_A.type)
                ) {
                    AdCenterManager.getInstance().reloadRewardedList(
                        AdRewardedType.GROUP_A.type
                    )
                    AdCenterManager.getInstance().loadRewardedAdPosition(
                        AdRewardedType.GROUP_A.type
                    )
                }
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed. onPermissionResult and
        // onEvent test it before touching views.
        binding = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * The default thread mode delivers on the poster's thread, so the update is moved to the UI
     * thread. It is skipped when activity is null, or when the view is gone by the time it runs.
     */
    @Subscribe
    fun onEvent(event: BusEvent) {
        activity?.runOnUiThread { if (binding != null) updateBackgroundLocationView() }
    }

    /**
     * MAIN mode delivers on the main thread, so views can be updated directly here.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        updateBackgroundLocationView()
    }
}
