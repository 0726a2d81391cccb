/*
 * Shows the device's current coordinates and address on one screen. Once location permission is
 * held, onLocationPermissionGranted registers the provider listeners and calls refreshLocation.
 * Every fix, whether from a listener or from refreshLocation, goes through showPosition, which
 * writes the coordinates and starts an address lookup answered through LocationResultListener;
 * showLocationResult writes an address into the view. The permission answer is routed to
 * CallbackHandler kind 11, while GpsConfirmListener, GpsAdListener and showPermissionDenied hook
 * into the activity from outside.
 */
package com.branelia.phonetracker.ui

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.listeners.GpsAdListener
import app.listeners.GpsConfirmListener
import app.listeners.LocationResultListener
import app.map.CallbackHandler
import app.util2.AppPreferences
import app.util2.LocationHelper
import binding.ActivityGpsLocationBinding
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.data.LocationResult
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.vt.lib.adcenter.AdCenterManager
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import util.PermissionHelper

/**
 * "My location": the newest fix of the GPS and network providers and its address, which
 * LocationHelper looks up. While neither location permission is held, permissionView asks for it.
 */
class GPSLocationActivity : AppCompatActivity() {
    /**
     * Public, as showPermissionDenied in the companion writes to the views through it.
     */
    lateinit var binding: ActivityGpsLocationBinding

    /** The confirm popup of the first start; CallbackHandler dismisses it once permission is granted. */
    @JvmField
    var permissionPopup: BasePopupView? = null

    /**
     * Lazy, because a system service can be fetched only once the activity has its context, which
     * is not yet the case during construction.
     */
    private val locationManager by lazy { getSystemService(LOCATION_SERVICE) as LocationManager }

    /**
     * Registered as a field initializer, because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            CallbackHandler(this, 11).onActivityResult(it)
        }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = showPosition(location)
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGpsLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.include.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.include.title.text = getString(R.string.my_location)
        binding.permissionView.setOnClickListener { requestLocationPermissions() }
        binding.refresh.setOnClickListener(ViewClickDispatcher(this, 0))
        // Ads are set up only when AppPreferences allows them; otherwise adLayout stays as the
        // layout built it.
        if (AppPreferences.instance.isAdsEnabled()) {
            AdCenterManager.getInstance().setActivityForAds(this)
            AdCenterManager.getInstance()
                .loadNativeAdWithCallback(AdPlaceType.GPS_SIGNAL.type, binding.adLayout, GpsAdListener(this))
        }
        // The permission check decides the first state. With permission, listening starts at once;
        // without it, permissionView shows and the confirm popup is kept in permissionPopup.
        if (PermissionHelper.hasLocationPermission(this)) {
            onLocationPermissionGranted()
        } else {
            binding.permissionView.visibility = View.VISIBLE
            permissionPopup = LocationConfirmPop(this, GpsConfirmListener(this)).apply {
                popupInfo = PopupInfo()
                show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal, LocationManager would keep calling showPosition on a destroyed
        // activity's binding.
        locationManager.removeUpdates(locationListener)
    }

    fun requestLocationPermissions() {
        // Asks for every permission in PermissionHelper.LOCATION at once; the resulting grant map
        // goes to CallbackHandler.
        permissionLauncher.launch(PermissionHelper.LOCATION)
    }

    /** Listens to the GPS (when switched on) and network providers, and shows the fix they already hold. */
    @SuppressLint("MissingPermission")
    fun onLocationPermissionGranted() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is registered only when it is switched on, but the network provider always is.
            // minTime 0 asks for fixes as often as they come, once the device has moved at least 8
            // metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 8f, locationListener)
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 8f, locationListener)
        // Shows a cached fix straight away instead of waiting for the first update.
        refreshLocation()
    }

    /** Shows the newest fix the providers hold and looks its address up again; without permission, asks for it. */
    @SuppressLint("MissingPermission")
    fun refreshLocation() {
        // Returning the request call's Unit ends the method, so a caller without permission starts
        // the request and nothing on screen changes.
        if (!PermissionHelper.hasLocationPermission(this)) return requestLocationPermissions()
        // The cached fixes of both providers are compared by time. For example, a GPS fix with
        // time 1000 loses to a network fix with time 2000. With neither cached, nothing is shown.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { showPosition(it) }
    }

    /** Until an address arrives, and when none is found, the address row keeps its fallback text. */
    private fun showPosition(location: Location) {
        // Coordinates are written as raw doubles, for example "51.5, -0.12", before any lookup.
        binding.position.text = "${location.latitude}, ${location.longitude}"
        // Reset on each fix, so an address from the previous position never sits beside new
        // coordinates.
        binding.address.text = getString(R.string.address_unknown)
        // The static helper is created only when absent, so one made earlier by another screen is
        // reused as it is.
        if (LocationHelper.instance == null) LocationHelper.instance = LocationHelper(this)
        LocationHelper.instance.findAddress(location.latitude, location.longitude, LocationResultListener(this))
    }

    fun showLocationResult(result: LocationResult) {
        // Only the address text changes; the coordinates already on screen stay.
        binding.address.text = result.address
    }

    companion object {
        /** The user declined to allow location: permissionView stays, and a toast says why. */
        fun showPermissionDenied(activity: GPSLocationActivity) {
            // Shows permissionView again, so the user can tap it to retry the request.
            activity.binding.permissionView.visibility = View.VISIBLE
            Toast.makeText(activity, R.string.permission_require, Toast.LENGTH_SHORT).show()
        }
    }
}
