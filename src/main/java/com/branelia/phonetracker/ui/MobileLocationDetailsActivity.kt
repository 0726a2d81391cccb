/*
 * Shows details for a phone number passed in as the number and country extras. It joins them into
 * an international string and formats it with libphonenumber. It fills the mobile, network and
 * country views from the formatter, the carrier mapper and the offline geocoder, then looks the
 * number up on the server. searchProfile runs asynchronously and stores the returned user in
 * profile, which stays null until a successful reply. onCreate runs in order: bind the views, pad
 * for the navigation bar and fill the texts. Last, it attaches the click listeners and, for unpaid
 * users, loads a native ad into adLayout.
 */
package com.branelia.phonetracker.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import app.geocode.ApiClient

import binding.ActivityMobileLocationDetailsBinding
import binding.IncludeBinding

import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.data.Country
import com.branelia.phonetracker.data.Phone
import com.branelia.phonetracker.data.Profile
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.network.UserData

import com.vt.lib.adcenter.AdCenterManager

import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import java.util.Locale

import app.listeners.InviteShareClickListener
import app.listeners.LocationAdListener
import app.listeners.MobileLocationClickListener
import app.listeners.NoOpClickListener

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import app.util2.AppPreferences

import androidx.viewbinding.ViewBindings

import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MobileLocationDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityMobileLocationDetailsBinding

    @JvmField
    var profile : Profile? = null

    /**
     * Strips every '+', wraps the number in Phone, and sends it to phoneSearch as a
     * Gson-serialized JSON body. The call is enqueued, so onCreate returns before the reply
     * arrives. profile changes only when the response is successful and the parsed body, its data
     * and its user are all non-null. Otherwise it keeps its previous value, and a failure is only
     * logged.
     */
    private fun searchProfile(phone : String){
        val number = phone.replace("+", "")
        val service = ApiClient.getRetrofit().create(FriendService::class.java)
        val mediaType = "application/json".toMediaType()
        val json = Gson().toJson(Phone(number))
        val requestBody = json.toRequestBody(mediaType)
        Log.e("Profile", Gson().toJson(Phone(number)).toString())
        service.phoneSearch(requestBody)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    Log.e("profile",response.toString())
                    if (response.isSuccessful) {
                        // The body stream is read once here. A null body yields a null string,
                        // which Gson turns into a null UserData, so nothing is assigned.
                        val json =  response.body()?.string()
                        Log.e("Profile",json.toString())
                        val body: UserData? = Gson().fromJson(json, UserData::class.java)
                        Log.e("Profile",body.toString())
                        if (body != null) {
                            body.getData()?.let {
                                it.getUser()?.let { user ->
                                    profile = user
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e("TAG","requestFriends onFailure: ")
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT

        // Bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_mobile_location_details, null, false)
        // missingId is advanced before each lookup, so a failure reports the view that was
        // missing. cou, linear, mob and net are only checked. The include view is wrapped with
        // IncludeBinding.bind, and the remaining views go into the binding.
        var missingId = R.id.ad_layout
        var detailsBinding: ActivityMobileLocationDetailsBinding? = null
        val adLayout = ViewBindings.findChildViewById(view, R.id.ad_layout) as LinearLayout?
        if (adLayout != null) {
            missingId = R.id.cancel
            val cancelView = ViewBindings.findChildViewById(view, R.id.cancel) as TextView?
            if (cancelView != null) {
                missingId = R.id.cou
                if (ViewBindings.findChildViewById(view, R.id.cou) as TextView? != null) {
                    missingId = R.id.country
                    val countryView = ViewBindings.findChildViewById(view, R.id.country) as TextView?
                    if (countryView != null) {
                        missingId = R.id.include
                        val includeView = ViewBindings.findChildViewById<android.view.View>(view, R.id.include)
                        if (includeView != null) {
                            val include = IncludeBinding.bind(includeView)
                            missingId = R.id.linear
                            if (ViewBindings.findChildViewById(view, R.id.linear) as LinearLayout? != null) {
                                missingId = R.id.mob
                                if (ViewBindings.findChildViewById(view, R.id.mob) as TextView? != null) {
                                    missingId = R.id.mobile
                                    val mobileView = ViewBindings.findChildViewById(view, R.id.mobile) as TextView?
                                    if (mobileView != null) {
                                        missingId = R.id.net
                                        if (ViewBindings.findChildViewById(view, R.id.net) as TextView? != null) {
                                            missingId = R.id.network
                                            val networkView = ViewBindings.findChildViewById(view, R.id.network) as TextView?
                                            if (networkView != null) {
                                                missingId = R.id.share
                                                val shareView = ViewBindings.findChildViewById(view, R.id.share) as ConstraintLayout?
                                                if (shareView != null) {
                                                    missingId = R.id.sms
                                                    val smsView = ViewBindings.findChildViewById(view, R.id.sms) as TextView?
                                                    if (smsView != null) {
                                                        missingId = R.id.track
                                                        val trackView = ViewBindings.findChildViewById(view, R.id.track) as TextView?
                                                        if (trackView != null) {
                                                            missingId = R.id.via
                                                            val viaView = ViewBindings.findChildViewById(view, R.id.via) as TextView?
                                                            if (viaView != null) {
                                                                detailsBinding = ActivityMobileLocationDetailsBinding(
                                                                    view as ConstraintLayout, adLayout, cancelView,
                                                                    countryView, include, mobileView, networkView,
                                                                    shareView, smsView, trackView, viaView
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (detailsBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = detailsBinding
        setContentView(binding.root)

        // Looks up the platform's navigation_bar_height dimension by name. getIdentifier returns 0
        // when it does not exist, so the padding falls back to 0. For example, 48dp at density 3
        // gives 144 pixels of bottom padding, which keeps the content above the navigation bar.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        binding.root.setPadding(0, 0, 0, navigationBarHeight)


        binding.include.root.setOnClickListener(MobileLocationClickListener(this, 0))
        binding.include.title.text = getText(R.string.mobile_location_details)
        val number = intent.getStringExtra("number")
        val country  = intent.getParcelableExtra<Country>("country")
        // With country code "44" and number "7911123456" this gives "+447911123456".
        var phone = "+" + country?.code + number
        Log.e("TAG",phone)

        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            // phone must begin with '+'
            val phoneNumber = phoneUtil.parse(phone,country?.locale)
            Log.e("TAG", phoneNumber.toString())
            val intlFormat: String? = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            Log.e("TAG", intlFormat.toString())
            val geocoder = PhoneNumberOfflineGeocoder.getInstance()
            val location = geocoder.getDescriptionForNumber(phoneNumber, Locale.ENGLISH)
            // The carrier lookup uses a separately built PhoneNumber from the raw country code and
            // national number, not the parsed one. toInt, toLong and the !! operators expect both
            // extras to be present and numeric, while the catch below handles only
            // NumberParseException.
            val carrierNumber = PhoneNumber()
            carrierNumber.setCountryCode(country?.code?.toInt()!!)
            carrierNumber.setNationalNumber(number?.toLong()!!)
            val carrierMapper = PhoneNumberToCarrierMapper.getInstance()
            Log.e("MOBILE", carrierNumber.toString())
            binding.mobile.text = (intlFormat)
            binding.network.text = carrierMapper.getNameForNumber(carrierNumber, Locale.ENGLISH)
            binding.country.text = location
            // The formatted text is reused for the lookup with '+' removed, so "+44 7911 123456"
            // is sent as "44 7911 123456", spaces included. searchProfile then strips '+' again.
            searchProfile(binding.mobile.text.toString().replace("+",""))
        } catch (e: NumberParseException) {
        }

        // These listeners are attached whether or not parsing succeeded. After a parse failure,
        // the three text views keep their layout values and no profile search starts.
        binding.track.setOnClickListener(InviteShareClickListener(this, 0))
        binding.cancel.setOnClickListener { binding.shareOptions.visibility = View.GONE }
        // Any listener, even one that does nothing, makes share clickable, so taps on it are
        // consumed there instead of reaching the views behind it.
        binding.share.setOnClickListener(NoOpClickListener.INSTANCE)
        binding.sms.setOnClickListener(MobileLocationClickListener(this, 1))
        binding.via.setOnClickListener(InviteShareClickListener(this, 1))
        // Paid users get no ad. Otherwise the activity is registered with AdCenterManager before a
        // native ad for the MOBILE_LOCATION place is requested into adLayout, with
        // LocationAdListener passed as the callback.
        if(!AppPreferences.instance.paid()){
            AdCenterManager.getInstance().setActivityForAds(this)
            AdCenterManager.getInstance().loadNativeAdWithCallback(
                AdPlaceType.MOBILE_LOCATION.type,binding.adLayout,
                LocationAdListener(this)
            )
        }
    }


}
