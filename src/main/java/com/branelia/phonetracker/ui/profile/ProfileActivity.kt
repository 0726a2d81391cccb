/*
 * Ties the profile screen's local state to the backend and to UploadService. The name and phone
 * number live in AppPreferences' shared preferences under KEY_NAME and KEY_PHONE. allowTrack
 * starts from switchOn; each refreshTrackState call reports it to trackStatus and decides whether
 * UploadService runs. hasLocationPermission is read in onCreate and gates both the service start
 * and refreshLocation. Permission answers arrive through CallbackHandler kind ZERO, and listeners
 * such as ProfileClickListener, LocationConfirmListener and ProfileLocationListener call back into
 * the public methods.
 */
package com.branelia.phonetracker.ui.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.dashboard.ui.CodeAdapter
import app.geocode.ApiClient
import app.map.CallbackHandler
import app.profile.EditNameListener
import app.profile.LocationConfirmListener
import app.profile.NameEditTouchListener
import app.profile.ProfileLocationListener
import app.profile.ShareClickListener
import app.util2.AppPreferences
import app.util2.LocationHelper
import callbacks.TrackStatusCallback
import com.branelia.phonetracker.data.Country
import com.branelia.phonetracker.data.Profile
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.FriendShipData
import com.branelia.phonetracker.service.UploadService
import com.branelia.phonetracker.ui.ViewClickDispatcher
import com.branelia.phonetracker.ui.dialog.EditNamePop
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding.ActivityProfileBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import util.PermissionHelper

/**
 * My profile: the name, the bound phone number, the invite share, the "allow track" switch (the
 * flag AppPreferences keeps as switchOn) and the current location with its address.
 */
class ProfileActivity : AppCompatActivity() {
    lateinit var binding: ActivityProfileBinding
    /**
     * Loaded from AppPreferences.switchOn in onCreate. refreshTrackState reads it each time to
     * pick the switch image, the reported status and the service action.
     */
    @JvmField var allowTrack = false
    var locationEnabled = false
    @JvmField var hasLocationPermission = false
    @JvmField var permissionPopup: BasePopupView? = null
    /**
     * A new CallbackHandler of kind ZERO handles each grant map.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { CallbackHandler(this, ZERO).onActivityResult(it) }
    /**
     * Every position update starts a new address lookup for that position.
     */
    private val locationListener = LocationListener { location -> lookUpAddress(location) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.include.backButton.setOnClickListener(app.profile.ProfileClickListener(this, 0))
        binding.include.title.text = getString(R.string.my_profile)

        val prefs = AppPreferences.instance.preferences
        // A missing name becomes empty, so take(1) gives "" and the initial is blank; otherwise
        // "xyz" shows "X".
        val name = prefs.getString("KEY_NAME", "") ?: ""
        binding.tvName.text = name
        // Locale.ROOT keeps the uppercasing independent of the device language.
        binding.tvInitial.text = name.take(1).uppercase(Locale.ROOT)
        // Starts in view mode: the field is disabled and only the Edit button shows.
        endNameEdit()
        binding.nameText.setOnTouchListener(
            NameEditTouchListener(binding.nameText.compoundDrawablesRelative[2], this),
        )
        binding.btnEdit.setOnClickListener(ViewClickDispatcher(this, 11))
        binding.btnSave.setOnClickListener {
            // Save reuses the popup's confirm path: the typed name goes into the static
            // EditNamePop.defaultName, and then EditNameListener.onConfirm runs.
            EditNamePop.defaultName = binding.etName.text.toString()
            EditNameListener(this).onConfirm()
        }
        binding.btnCancel.setOnClickListener { endNameEdit() }

        // The raw resource is read whole as a JSON array of Country, and use closes the reader.
        val json = resources.openRawResource(R.raw.code).bufferedReader().use { it.readText() }
        val countries = Gson().fromJson(json, Array<Country>::class.java)
        // Several countries can share a dial code, so distinct keeps one spinner entry each; for
        // example, two codes of 1 become a single "+1".
        val codes = countries.map { "+" + it.code }.distinct()
        binding.codeSpinner.adapter = CodeAdapter(this, codes)
        // Preselects the device region's dial code. A region absent from the list leaves the
        // spinner on its first entry.
        countries.find { it.locale == Locale.getDefault().country }
            ?.let { binding.codeSpinner.setSelection(codes.indexOf("+" + it.code)) }
        // An empty stored number hides resultView.
        showPhone(prefs.getString("KEY_PHONE", "") ?: "")
        binding.clearNumber.setOnClickListener(ShareClickListener(this, 0))
        binding.submitButton.setOnClickListener(app.profile.ProfileClickListener(this, 1))
        binding.share.setOnClickListener(ProfileClickListener(this, 0))

        allowTrack = AppPreferences.instance.switchOn
        binding.trackSwitch.setOnClickListener(ProfileClickListener(this, 1))
        binding.permissionView.setOnClickListener { requestLocationPermissions() }
        hasLocationPermission = PermissionHelper.hasLocationPermission(this)
        locationEnabled = hasLocationPermission
        refreshLocationState(hasLocationPermission)
        // With false, a switch that is on without permission doesn't prompt here, since the popup
        // below asks anyway. This call also reports the switch state to the server each time the
        // screen opens.
        refreshTrackState(false)
        if (hasLocationPermission) {
            refreshLocation(false)
        } else {
            val pop = LocationConfirmPop(this, LocationConfirmListener(this))
            pop.popupInfo = PopupInfo()
            pop.show()
            permissionPopup = pop
        }
    }

    override fun onDestroy() {
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(locationListener)
        super.onDestroy()
    }

    /** Leaves the inline name edit that ViewClickDispatcher's default kind opens. */
    fun endNameEdit() {
        // Reverts any unsaved typing to the name shown.
        binding.etName.setText(binding.tvName.text)
        binding.etName.isEnabled = false
        binding.btnSave.visibility = View.GONE
        binding.btnCancel.visibility = View.GONE
        binding.btnEdit.visibility = View.VISIBLE
    }

    private fun showPhone(phone: String) {
        binding.resultView.text = phone
        binding.resultView.visibility = if (phone.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Sends the own code with the stored name and this phone number; the number is kept once the server takes it. */
    fun uploadProfile(phone: String) {
        val prefs = AppPreferences.instance
        // The name is null if it was never stored. phone is the new number, not the one saved
        // before.
        val profile = Profile(prefs.securityCode, prefs.preferences.getString("KEY_NAME", null), phone)
        ApiClient.createRetrofit().create(FriendService::class.java)
            .profileUpload(Gson().toJson(profile).toRequestBody("application/json".toMediaType()))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A missing or empty body parses to null in Gson, so the result?.result == 0
                    // check below counts it as a failure.
                    val result = Gson().fromJson(response.body()?.string(), FriendShipData::class.java)
                    onProfileUploaded(phone, result?.result == 0)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) = onProfileUploaded(phone, false)
            })
    }

    private fun onProfileUploaded(phone: String, saved: Boolean) {
        // Re-enables the input, shows the submit button and hides the progress bar whatever the
        // outcome.
        binding.numberInput.isEnabled = true
        binding.submitButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        if (saved) {
            // Stored only on success, so a failed save keeps the previous number both on screen
            // and in preferences.
            AppPreferences.instance.preferences.edit().putString("KEY_PHONE", phone).apply()
            showPhone(phone)
        } else {
            Toast.makeText(this, "Save fail, please retry", Toast.LENGTH_LONG).show()
        }
    }

    /** Shows the switch, reports it (0 on, 1 off) and starts or stops the upload. */
    fun refreshTrackState(checkPermission: Boolean) {
        binding.trackSwitch.setImageResource(if (allowTrack) R.mipmap.icon_switch_on else R.mipmap.icon_switch_off)
        // With no own code yet, the status report is skipped, but the service is still started or
        // stopped below.
        AppPreferences.instance.securityCode?.let {
            ApiClient.createRetrofit().create(FriendService::class.java).trackStatus(
                it,
                "{\"status\": ${if (allowTrack) 0 else 1}}".toRequestBody("application/json".toMediaType()),
            ).enqueue(TrackStatusCallback())
        }
        // Switching off always stops the service. Switching on starts it only with permission, and
        // asks for permission only when checkPermission is true.
        if (!allowTrack) {
            stopService(Intent(this, UploadService::class.java))
        } else if (hasLocationPermission) {
            startService(Intent(this, UploadService::class.java))
        } else if (checkPermission) {
            requestLocationPermissions()
        }
    }

    fun requestLocationPermissions() {
        permissionLauncher.launch(PermissionHelper.LOCATION)
    }

    fun refreshLocationState(enabled: Boolean) {
        // Shows permissionView exactly when enabled is false.
        binding.permissionView.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    fun showLocationTip() {
        // Replaces the location text with the permission notice.
        binding.locationText.text = getString(R.string.permission_require)
    }

    fun onLocationPermissionGranted() {
        locationEnabled = true
        refreshLocationState(true)
        // Starts the upload only when the switch is on; an off switch leaves the service as it
        // was.
        if (allowTrack) startService(Intent(this, UploadService::class.java))
    }

    /** Shows the last known position at once, then follows the position while the screen lives. */
    @SuppressLint("MissingPermission")
    fun refreshLocation(checkPermission: Boolean) {
        // Without permission, the method asks only when checkPermission is true, and it never
        // reads the location.
        if (!hasLocationPermission) {
            if (checkPermission) requestLocationPermissions()
            return
        }
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
        // GPS's cached fix is preferred whatever its age; the network's fix is used only when GPS
        // has none.
        providers.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }?.let { lookUpAddress(it) }
        // Listening goes on until onDestroy. With minTime 0 and 8 metres, each move of 8 m or more
        // triggers a new lookup.
        providers.forEach { manager.requestLocationUpdates(it, 0L, 8f, locationListener) }
    }

    private fun lookUpAddress(location: Location) {
        // Clears any old address first, so the coordinates show alone until the lookup answers.
        updateLocationAddress("", location)
        // ProfileLocationListener is given the same location that the lookup is for.
        LocationHelper(this).findAddress(location.latitude, location.longitude, ProfileLocationListener(this, location))
    }

    fun updateLocationAddress(address: String, location: Location) {
        // trim drops the leading newline when the address is empty; for example, "\n51.5, -0.12"
        // becomes "51.5, -0.12".
        binding.locationText.text = "$address\n${location.latitude}, ${location.longitude}".trim()
    }

    companion object {
        /**
         * The CallbackHandler kind that this screen passes for its permission answer.
         */
        const val ZERO = 0
    }
}
