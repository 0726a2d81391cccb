/*
 * Runs the invite screen, which shows a share link built from a stored security code, a
 * location-tracking switch, a friend-link input and, for users who are not ad-free, ads. The
 * switch drives most of the flow. updateSwitch saves the state, reports it to the server when a
 * code exists, and then stops UploadService, starts tracking, or asks for location permission.
 * Permission results and the return from the system settings page come back through
 * onPermissionResult and settingsLauncher. Both end either in startTracking or in the switch being
 * shown off with a permission popup. fetchShareLink fills in a missing security code before
 * sharing and appends it to the shared mutable shareLink.
 */
package com.branelia.phonetracker.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import app.geocode.ApiClient
import callbacks.TrackStatusCallback
import com.google.gson.Gson
import com.branelia.phonetracker.MainApplication
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.ad.AdRewardedType
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.SecurityCodeData
import com.branelia.phonetracker.service.UploadService
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop
import com.branelia.phonetracker.ui.dialog.LocationPermissionPop
import com.branelia.phonetracker.ui.home.HomeFragment
import com.vt.lib.adcenter.AdCenterManager
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import databinding.ActivityInviteYourFriendsBinding
import org.greenrobot.eventbus.EventBus
import app.listeners.InviteAdListener
import app.listeners.InviteClickListener
import app.listeners.InviteLocationConfirmListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import com.lxj.xpopup.core.PopupInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util2.AppPreferences
import app.util2.DeviceIdProvider

class InviteYourFriendsActivity : AppCompatActivity() {
    lateinit var binding: ActivityInviteYourFriendsBinding
    /**
     * Holds the last LocationPermissionPop shown so settingsLauncher can dismiss it when the
     * settings page returns; it is null until the popup is first shown.
     */
    @JvmField var permissionPopup: LocationPermissionPop? = null
    /**
     * In-memory switch state; onCreate overwrites it from AppPreferences and updateSwitch writes
     * it back, so it is only meaningful after onCreate.
     */
    @JvmField var switchOn = true
    /**
     * Base link to which the security code is appended exactly once: in onCreate when a code is
     * already stored, or in fetchShareLink after it is fetched.
     */
    var shareLink = "https://tracker.example/"
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; the callback receives a map from each requested permission to whether it
     * was granted.
     */
    private val permissionLauncher = registerForActivityResult(
        RequestMultiplePermissions(),
    ) { result -> onPermissionResult(result) }

    /**
     * Posts a HomeFragment refresh first, whatever the outcome. On API 24+ it reads the result
     * map, and a fine or a coarse grant is enough to start tracking; below API 24 it asks the
     * system for the current grant state instead.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        EventBus.getDefault().post(HomeFragment.RefreshEvent())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Example: if the user picks approximate location, the map holds fine=false and
            // coarse=true, so the second branch starts tracking.
            if (result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                startTracking()
            } else if (result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                startTracking()
            } else {
                // The switch is cleared before updateSwitch, so updateSwitch saves it as off,
                // reports status 1 and stops UploadService instead of asking for permission again.
                switchOn = false
                updateSwitch(false)
                showLocationPermissionPop()
                showProgress()
            }
        } else if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            switchOn = false
            updateSwitch(false)
            showLocationPermissionPop()
            showProgress()
        } else {
            startTracking()
        }
    }

    /**
     * Sharing waits for fetchShareLink, so the shared text (share_tip followed by shareLink)
     * carries the security code; if the fetch fails, nothing is shared.
     */
    private fun onFriendLinkClick() {
        fetchShareLink {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "${getString(R.string.share_tip)}$shareLink")
                type = "text/plain"
            }
            startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
            // After the chooser is launched, DeviceIdProvider is prepared if it is not ready yet.
            if (!DeviceIdProvider.isReady(this)) {
                DeviceIdProvider.prepare(this)
            }
        }
    }

    /**
     * Calls onComplete at once when a non-empty security code is stored. Otherwise it requests one
     * from FriendService and calls onComplete only on a successful response whose status is
     * "success". Every other path shows a Toast and never calls back. Retrofit on Android delivers
     * these callbacks on the main thread, which lets them touch views.
     */
    fun fetchShareLink(onComplete: () -> Unit) {
        val code = AppPreferences.instance.securityCode
        if (!code.isNullOrEmpty()) {
            onComplete.invoke()
            return
        }
        // Reached when the stored code is null or empty.
        val call = ApiClient.createRetrofit().create(FriendService::class.java).getSecurityCode()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                if (response.isSuccessful) {
                    // string() reads the whole body; the result is null when the response has no
                    // body.
                    val result = response.body()?.string()
                    // An empty body parses to null and a body that is not JSON to no object: both fail.
                    val secCode = runCatching { Gson().fromJson(result, SecurityCodeData::class.java) }.getOrNull()
                    // Putting the literal on the left lets a null secCode or null status count as
                    // failure instead of throwing.
                    if ("success" == secCode?.status) {
                        // The code is saved first, so later fetchShareLink calls return
                        // immediately and the next onCreate appends it to the link itself.
                        AppPreferences.instance.securityCode = secCode.data.securityCode
                        // This append only happens when no code was stored at launch, so the code
                        // never appears twice in the link.
                        shareLink += secCode.data.securityCode
                        binding.textView38.text = shareLink
                        // With tracking on and either location permission granted, UploadService
                        // is started directly; otherwise MainApplication.uploadLocation is called
                        // instead.
                        if (switchOn && ((ContextCompat.checkSelfPermission(
                                this@InviteYourFriendsActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            ) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
                                this@InviteYourFriendsActivity,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            ) == PackageManager.PERMISSION_GRANTED))
                        ) {
                            startService(
                                Intent(
                                    this@InviteYourFriendsActivity,
                                    UploadService::class.java,
                                ),
                            )
                        } else {
                            MainApplication.instance!!.uploadLocation(this@InviteYourFriendsActivity)
                        }
                        onComplete.invoke()
                    } else {
                        // The suffixes retry1, retry2 and retry3 tell a network failure, an
                        // unexpected body and a non-2xx response apart; only retry2 shows the raw
                        // body.
                        Toast.makeText(
                            this@InviteYourFriendsActivity,
                            "Get link fail, please retry2 $result",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@InviteYourFriendsActivity,
                        "Get link fail, please retry3",
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable,
            ) {
                Toast.makeText(
                    this@InviteYourFriendsActivity,
                    "Get link fail, please retry1",
                    Toast.LENGTH_LONG,
                ).show()
            }
        })
    }

    /**
     * Asks for fine and coarse location, plus background location only when running on exactly API
     * 29. The answer arrives in onPermissionResult.
     */
    fun requestLocationPermissions() {
        val permission = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            permission.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        permissionLauncher.launch(permission.toTypedArray())
    }

    private fun showLocationPermissionPop() {
        val options = PopupInfo()
        // Not dismissible, so the user has to choose confirm or cancel.
        options.dismissible = false
        val pop = LocationPermissionPop(
            this,
            object : LocationPermissionPop.LocationPermissionListener {
                override fun onConfirm() {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The "package" scheme with this package name opens this app's details
                        // page in system settings.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    // The popup stays open until settingsLauncher returns and dismisses it through
                    // permissionPopup.
                    settingsLauncher.launch(intent)
                }

                override fun onCancel() {
                    showProgress()
                }
            },
        )
        pop.popupInfo = options
        pop.show()
        // Kept so that settingsLauncher can close the popup once the settings page returns.
        permissionPopup = pop
    }

    /**
     * The activity result is not read; the grant state is checked again directly.
     * updateSwitch(false) runs with switchOn unchanged. If the switch is still on and permission
     * is still missing, it shows LocationConfirmPop rather than asking again.
     */
    private val settingsLauncher = registerForActivityResult<Intent, ActivityResult>(
        StartActivityForResult(),
    ) {
        permissionPopup?.dismiss()
        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            updateSwitch(false)
            showProgress()
        } else {
            startTracking()
        }
    }

    /**
     * Hides the imageView18 indicator and starts UploadService; it leaves switchOn alone, so each
     * caller decides the switch state.
     */
    private fun startTracking() {
        binding.imageView18.visibility = View.GONE
        val intent = Intent(this, UploadService::class.java)
        startService(intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Lets the window draw its own system bar backgrounds, with a transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityInviteYourFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The navigation bar height is looked up by name in the android package and falls back to
        // 0. Example: a 126 px dimension gives the root 126 px of bottom padding.
        val totalHeight = run {
            val resources: Resources = this.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
        binding.root.setPadding(0, 0, 0, totalHeight)
        binding.include.backButton.setOnClickListener { finish() }

        binding.include.title.text = getText(R.string.invite_your_friends)
        val secCode = AppPreferences.instance.securityCode
        // Without a stored code the link stays at its base until fetchShareLink adds one.
        if (!secCode.isNullOrEmpty()) {
            shareLink += AppPreferences.instance.securityCode
        }

        switchOn = AppPreferences.instance.switchOn
        // Passing false at startup syncs the icon, the server status and the service. If tracking
        // is on but permission is missing, it shows LocationConfirmPop rather than the system
        // permission dialog.
        updateSwitch(false)
        binding.imageView6.setOnClickListener {
            switchOn = !switchOn
            // Passing true means switching on without permission launches the system request, on
            // API 24+ only.
            updateSwitch(true)
        }
        binding.textView38.text = shareLink
        binding.imageView7.setOnClickListener(ViewClickDispatcher(this, 2))
        binding.textView39.setOnClickListener {
            onFriendLinkClick()
        }
        binding.textView40.setOnClickListener {
            // This button can only switch tracking on; when it is already on, it only shows a
            // Toast.
            if (!switchOn) {
                switchOn = true
                updateSwitch(true)
            } else {
                Toast.makeText(this, "Tracking is already enabled.", Toast.LENGTH_LONG)
                    .show()
            }
        }
        binding.addFriend.setOnClickListener(InviteClickListener(this, 1))
        binding.imageView15.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which hides imageView15 as well.
            binding.friendLink.text.clear()
            binding.imageView15.visibility = View.GONE
        }
        binding.friendLink.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // The clear button is visible only while friendLink holds text.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.imageView15.visibility = View.VISIBLE
                } else {
                    binding.imageView15.visibility = View.GONE
                }
            }
        })
        // Ads load only for users who are not ad-free, and setActivityForAds is called before any
        // load.
        if (!AppPreferences.prefs.adFree) {
            AdCenterManager.getInstance().setActivityForAds(this)
            val adManager = AdCenterManager.getInstance()
            adManager.loadNativeAdWithCallback(
                AdPlaceType.INVITE_FRIEND.type,
                this.binding.adLayout,
                InviteAdListener(this),
            )

            // Load the GROUP_C rewarded ad if it isn't available yet
            if (!AdCenterManager.getInstance()
                    .isRewardedStandardAvailable(AdRewardedType.GROUP_C.type)
            ) {
                AdCenterManager.getInstance()
                    .reloadRewardedStandardList(AdRewardedType.GROUP_C.type)
                AdCenterManager.getInstance().loadRewardedStandardAdPosition(
                    AdRewardedType.GROUP_C.type,
                )
            }
        }
    }

    fun showProgress() {
        binding.imageView18.visibility = View.VISIBLE
    }

    /**
     * Saves switchOn, sets the icon and reports the status when a code is stored. Off stops
     * UploadService. On with either permission starts tracking. On without permission either
     * requests permissions (checkPermission true, API 24+) or shows LocationConfirmPop
     * (checkPermission false).
     */
    fun updateSwitch(checkPermission: Boolean) {
        AppPreferences.instance.switchOn = switchOn
        if (switchOn) {
            binding.imageView6.setImageResource(R.mipmap.icon_switch_on)
        } else {
            binding.imageView6.setImageResource(R.mipmap.icon_switch_off)
        }

        val code = AppPreferences.instance.securityCode

        // Report the tracking state to the server (0 = on, 1 = off)
        code?.let {
            ApiClient.createRetrofit().create(FriendService::class.java).trackStatus(
                it,
                RequestBody.create(
                    "application/json".toMediaType(),
                    "{\"status\": ${if (switchOn) 0 else 1}}",
                ),
            ).enqueue(TrackStatusCallback())
        }
        if (switchOn) {
            if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                if (checkPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        requestLocationPermissions()
                    }
                } else {
                    if ((ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ) != PackageManager.PERMISSION_GRANTED)
                    ) {
                        // Not dismissible; the user's choice is handled by
                        // InviteLocationConfirmListener with this activity.
                        val options = PopupInfo()
                        options.dismissible = false
                        val pop = LocationConfirmPop(
                            this,
                            InviteLocationConfirmListener(this),
                        )
                        pop.popupInfo = options
                        pop.show()
                    }
                }
            } else {
                startTracking()
            }
        } else {
            // Turning the switch off stops location uploads right away.
            stopService(Intent(this, UploadService::class.java))
        }
    }

    /** Set by the settings screen's result (app.map.CallbackHandler kind 12). */
    @JvmField var hasLocationPermission = false
}
