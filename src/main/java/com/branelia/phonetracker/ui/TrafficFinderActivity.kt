/*
 * Shows one friend, passed as a Parcelable extra, on a Google Map and in an info card. onCreate
 * fills the card and address and requests the map. onMapReady then places the friend's marker,
 * centres the camera and turns on the user's own-position dot if permission is already held. map
 * stays null until onMapReady, so onLocationPermissionGranted works with or without a map.
 */
package com.branelia.phonetracker.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.AppCompatActivity
import app.listeners.DialogActionClickListener
import app.listeners.TrafficFinderClickListener
import app.listeners.TrafficLocationConfirmListener
import app.map.CallbackHandler
import app.util2.LocationHelper
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.ui.dialog.LocationConfirmPop
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lxj.xpopup.core.PopupInfo
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding.ActivityTrafficFinderBinding
import java.text.SimpleDateFormat
import java.util.Date
import util.PermissionHelper

/**
 * A friend on the map, opened from the friends list with the extra "friend": their last position
 * with its address and time, and "delete friend". With location allowed, the user's own position
 * shows too. Where the map can't be had, the card, the panel and their actions still work.
 */
class TrafficFinderActivity : AppCompatActivity(), OnMapReadyCallback {
    lateinit var binding: ActivityTrafficFinderBinding
    /**
     * Set once in onCreate from the intent, then read by showAddress and onMapReady.
     */
    private lateinit var friend: Friend
    /**
     * Null until onMapReady runs, and it stays null wherever the map never becomes ready.
     */
    private var map: GoogleMap? = null

    /** CallbackHandler kind 14 hands the answer to onLocationPermissionGranted or the no-location view. */
    private val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions(), CallbackHandler(this, 14)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrafficFinderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is required: without it, !! throws a NullPointerException here.
        friend = intent.getParcelableExtra("friend")!!
        // The profile name wins and the device's phoneName is the fallback. If both are null, the
        // title and name views show nothing.
        val name = friend.profile?.name ?: friend.info?.phoneName
        binding.include.title.text = name
        binding.name.text = name
        // lastUpdateTime is in seconds, hence the * 1000 for Date. For example, 1700000000 becomes
        // 1700000000000 ms, formatted as yyyy.MM.dd HH:mm in the device's time zone.
        binding.updateTime.text = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(friend.lastUpdateTime * 1000))
        binding.include.backButton.setOnClickListener(TrafficFinderClickListener(this, 0))
        binding.grant.setOnClickListener(TrafficFinderClickListener(this, 1))
        binding.delete.setOnClickListener(DialogActionClickListener(this, friend, 0))
        showAddress()
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        if (!PermissionHelper.hasLocationPermission(this)) {
            // Without permission, the confirm popup appears at once while the map still loads
            // behind it.
            LocationConfirmPop(this, TrafficLocationConfirmListener(this)).apply { popupInfo = PopupInfo() }.show()
        }
    }

    /** The address the friend's upload carries; a bare position is looked up. */
    private fun showAddress() {
        // A friend with no uploaded location leaves the address text as the layout set it.
        val location = friend.location ?: return
        if (!location.address.isNullOrBlank()) {
            binding.address.text = location.address
        } else {
            // The lookup result is posted to the UI thread before it touches the view.
            LocationHelper(this).findAddress(location.latitude, location.longitude) { result ->
                runOnUiThread { binding.address.text = result.address }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A map tap goes to a CallbackHandler of the same kind 14 that handles the permission
        // answer.
        googleMap.setOnMapClickListener(CallbackHandler(this, 14))
        // Returning false keeps the map's default marker handling, so the info window and camera
        // move still happen after the card shows.
        googleMap.setOnMarkerClickListener { binding.infoCard.visibility = View.VISIBLE; false }
        friend.location?.let {
            val position = LatLng(it.latitude, it.longitude)
            // The marker title reuses the name already resolved for the card.
            googleMap.addMarker(MarkerOptions().position(position).title(binding.name.text.toString()))
            // Zoom 15 is roughly street level; moveCamera jumps there without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        }
        // If permission was granted before the map existed, the own-position dot is turned on now.
        if (PermissionHelper.hasLocationPermission(this)) onLocationPermissionGranted()
    }

    fun requestLocationPermissions() {
        permissionLauncher.launch(PermissionHelper.LOCATION)
    }

    @SuppressLint("MissingPermission")
    fun onLocationPermissionGranted() {
        // Hides the no-location prompt even while map is still null; the dot then comes from
        // onMapReady's own permission check.
        binding.noLocationLayout.visibility = View.GONE
        map?.isMyLocationEnabled = true
    }
}
