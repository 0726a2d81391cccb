/*
 * Offers one-tap searches for nearby places such as bars, cafes and banks, plus a free-text search
 * and a traffic view, each handed to a map app as a geo query through openMapSearch. onCreate
 * builds NearByPlaceBinding from hand-checked child views, pads the root by the navigation bar
 * height, and wires the buttons and the share-location view. It then requests an ad for non-VIP
 * users and finally calls startLocationTracking. When fine or coarse location is granted, that
 * method starts UploadService and registers locationListener, which keeps lastLocation current
 * until onDestroy removes it.
 */
package com.branelia.phonetracker.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import binding.IncludeBinding
import binding.NearByPlaceBinding
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.service.UploadService
import com.vt.lib.adcenter.AdCenterManager
import app.listeners.EmptyAdListener
import app.listeners.NearByPlaceClickListener
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import app.util2.AppPreferences

class NearByPlaceActivity : AppCompatActivity() {
    lateinit var binding: NearByPlaceBinding

    // Looks up a required child view and fails the way generated view bindings do
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Set only inside startLocationTracking when a location permission is held, so it can stay
     * uninitialized for the whole life of the screen; onDestroy checks for that before using it.
     */
    lateinit var locationManager: LocationManager
    @JvmField
    var lastLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing the system bar backgrounds and clearing translucent status are both needed for
        // the transparent statusBarColor on the next line to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        val view = layoutInflater.inflate(R.layout.activity_near_by_place, null, false)
        val adLayout = view.requireChild<LinearLayout>(R.id.ad_layout)
        val bank = view.requireChild<ConstraintLayout>(R.id.bank)
        val bar = view.requireChild<ConstraintLayout>(R.id.bar)
        val bus = view.requireChild<ConstraintLayout>(R.id.bus)
        val cafe = view.requireChild<ConstraintLayout>(R.id.cafe)
        val clear = view.requireChild<ImageView>(R.id.clear)
        val enterLocation = view.requireChild<EditText>(R.id.enter_location)
        val garden = view.requireChild<ConstraintLayout>(R.id.garden)
        val hospital = view.requireChild<ConstraintLayout>(R.id.hospital)
        // These lookups keep nothing, but each still throws if its view is missing from the
        // layout, so a layout change fails at startup rather than later.
        view.requireChild<ImageView>(R.id.icon_bank)
        view.requireChild<ImageView>(R.id.icon_bar)
        view.requireChild<ImageView>(R.id.icon_bus)
        view.requireChild<ImageView>(R.id.icon_cafe)
        view.requireChild<ImageView>(R.id.icon_garden)
        view.requireChild<ImageView>(R.id.icon_hospital)
        view.requireChild<ImageView>(R.id.icon_restaurant)
        view.requireChild<ImageView>(R.id.icon_search)
        view.requireChild<ImageView>(R.id.icon_stadium)
        view.requireChild<ImageView>(R.id.icon_traffic)
        val include = IncludeBinding.bind(view.requireChild<View>(R.id.include))
        val restaurant = view.requireChild<ConstraintLayout>(R.id.restaurant)
        val search = view.requireChild<ConstraintLayout>(R.id.search)
        view.requireChild<TextView>(R.id.search_text)
        val stadium = view.requireChild<ConstraintLayout>(R.id.stadium)
        val trafficFinder = view.requireChild<ConstraintLayout>(R.id.traffic_finder)
        binding = NearByPlaceBinding(
            view as ConstraintLayout, adLayout, bank, bar, bus, cafe, clear, enterLocation,
            garden, hospital, include, restaurant, search, stadium, trafficFinder
        )
        setContentView(binding.root)
        val resources = this.resources
        // getIdentifier returns 0 when the platform has no such dimension, and the check below
        // turns that into no padding.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        // Bottom padding keeps the content above the navigation bar. For example, if the dimension
        // resolves to 48dp on a density-3 screen, the padding is 144 px.
        binding.root.setPadding(0, 0, 0, navigationBarHeight)

        binding.run {
            include.backButton.setOnClickListener{
                finish()
            }
            include.title.text = "Location Service"
            bar.setOnClickListener{
                // The "+" in each fixed query stands for a space in the geo URI, so "nearby+bars"
                // searches for "nearby bars".
                openMapSearch("nearby+bars")
            }
            restaurant.setOnClickListener {
                openMapSearch("nearby+restaurants")
            }
            cafe.setOnClickListener {
                openMapSearch("nearby+cafes")
            }
            bus.setOnClickListener {
                openMapSearch("nearby+bus+stations")
            }
            bank.setOnClickListener {
                openMapSearch("nearby+banks")
            }
            hospital.setOnClickListener {
                openMapSearch("nearby+hospitals")
            }
            garden.setOnClickListener {
                openMapSearch("nearby+gardens")
            }
            stadium.setOnClickListener {
                openMapSearch("nearby+stadiums")
            }
            search.setOnClickListener {
                // The typed text goes into the geo query encoded, so "&", "#" or "%" stay part of
                // it. Empty text yields "geo:0,0?q=".
                openMapSearch(Uri.encode(enterLocation.text.toString()))
            }
            clear.setOnClickListener {
                // Emptying the field fires afterTextChanged, which then hides this clear icon.
                enterLocation.setText("")
            }
            enterLocation.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The clear icon is shown only while there is text to clear
                    if (s.toString().isNotEmpty()) {
                        binding.clear.visibility = View.VISIBLE
                    } else {
                        binding.clear.visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            trafficFinder.setOnClickListener {
                // "traffic" goes through the same path as the place buttons, as a plain search
                // query.
                openMapSearch("traffic")
            }
            // Sharing my position (or asking for the permission it needs) goes through NearByPlaceClickListener.
            view.requireChild<View>(R.id.share_location).setOnClickListener(NearByPlaceClickListener(this@NearByPlaceActivity, 0))
            if (!AppPreferences.Holder.instance.isVipUnlocked) {
                // Same VIP gate as the other screens, but here the ad result goes to
                // EmptyAdListener.
                AdCenterManager.getInstance().activityForAds = this@NearByPlaceActivity
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.MORE_FUNCTION.type, adLayout, EmptyAdListener()
                )
            }
            // Runs last, after the views and listeners are in place. Without a granted location
            // permission it does nothing.
            startLocationTracking()
        }
    }

    /**
     * Created with the activity, before onCreate runs, so startLocationTracking can hand it to
     * both providers. Each new fix replaces lastLocation.
     */
    val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastLocation = location
        }

        // Only logs. The empty provider callbacks below are overridden as well, because older
        // platform versions declare them without default bodies.
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Log.i("GPSLocation", "onStatusChanged: ")
        }

        override fun onProviderEnabled(provider: String) {

        }

        override fun onProviderDisabled(provider: String) {

        }
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Whatever the result, the callback just calls
     * startLocationTracking, which rechecks the permissions itself.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        startLocationTracking()
    }

    fun startLocationTracking() {
        // Either permission is enough: fine or coarse lets tracking start. With neither,
        // everything is skipped and locationManager stays unset.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // UploadService is started on every call that passes the permission check.
            val intent = Intent(this, UploadService::class.java)
            startService(intent)
            locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            // GPS updates are requested only while that provider is enabled, and network updates
            // are requested in either case. Both use a minimum time of 0 ms and a minimum distance
            // of 8 meters, so a fix arrives once the device has moved at least 8 meters.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    8f,
                    locationListener
                )
            }
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0L,
                8f,
                locationListener
            )
        }
    }

    /**
     * Builds "geo:0,0?q=<query>", so the map app searches around the user rather than at a fixed
     * point; the query must already be URI-safe, as the search button ensures with Uri.encode. It
     * tries the Maps app package first, then any app handling the view intent, and shows a toast
     * when neither resolves.
     */
    fun openMapSearch(query: String) {
        val gmmIntentUri = Uri.parse("geo:0,0?q=$query")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // 设置为 Google Maps 应用包名
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        } else {
            // 如果 Google Maps 不可用，尝试通用地图应用
            mapIntent.setPackage(null)
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            } else {
                Toast.makeText(this, "No map application found", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The updates startLocationTracking requested end with the screen.
        if (::locationManager.isInitialized) locationManager.removeUpdates(locationListener)
    }
}
