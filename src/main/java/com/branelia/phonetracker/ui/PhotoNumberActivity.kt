/*
 * Shows a phone-number lookup screen: it loads a country list from a raw JSON resource into a
 * spinner, preselects the user's country, and on a tap of textView9 checks the typed digits with
 * libphonenumber before opening MobileLocationDetailsActivity. onCreate builds all state once, and
 * checkAndProceed later reads the spinner's selected Country and the input field. For unpaid
 * users, onCreate also loads a native ad and starts loading a GROUP_C rewarded ad, so that
 * checkAndProceed can show it after the details screen starts.
 */
package com.branelia.phonetracker.ui

import app.dashboard.ui.CountryAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.json.TypeToken
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.ad.AdRewardedType
import com.branelia.phonetracker.data.Country
import com.vt.lib.adcenter.AdCenterManager
import databinding.ActivityPhotoNumberBinding
import java.util.Locale
import app.listeners.PhotoNumberAdListener
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import app.util2.AppPreferences

class PhotoNumberActivity : AppCompatActivity() {
    lateinit var binding: ActivityPhotoNumberBinding

    private var countrySpinner: Spinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system-bar-backgrounds flag must be set and translucent status cleared, or the
        // status bar color set below is not applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // A transparent status bar lets the layout show through.
        window.statusBarColor = Color.TRANSPARENT

        binding = ActivityPhotoNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getIdentifier returns 0 when the platform has no such dimension, so the bottom padding
        // falls back to 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0

        binding.root.setPadding(0, 0, 0, navigationBarHeight)

        binding.include.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.include.title.text = getString(R.string.phone_number_location)
        countrySpinner = binding.spinner

        // The list order from the JSON is the spinner order, so the indices used for preselection
        // below are adapter positions.
        val json = resources.openRawResource(R.raw.code).bufferedReader().use { it.readText() }
        val gson = Gson()
        val type = object : TypeToken<List<Country>>() {}.type
        val countries: List<Country> = gson.fromJson(json, type)

        val adapter = CountryAdapter(this, countries)
        countrySpinner?.adapter = adapter

        countrySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                countrySpinner?.setSelection(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // Preselect the country of the SIM, falling back to the device locale
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // simCountryIso is empty without a SIM, and the locale's country can be empty too.
        var countryCode: String = telephonyManager.simCountryIso
        if (countryCode.isEmpty()) {
            countryCode = Locale.getDefault().country
        }

        // If a code exists but no row matches it, no selection is made and the spinner keeps its
        // default.
        if (countryCode.isNotEmpty()) {
            // Matching ignores case, so a SIM value "us" selects a row whose locale is "US"; the
            // loop does not stop at a match, so if several rows share a code, the last one stays
            // selected.
            countries.forEachIndexed { index, it ->
                if (it.locale.equals(countryCode, ignoreCase = true)) {
                    countrySpinner?.setSelection(index)
                }
            }
        } else {
            countrySpinner?.setSelection(0)
        }

        binding.textView9.setOnClickListener {
            checkAndProceed()
        }

        // The activity is registered with AdCenterManager before either ad is loaded, and the
        // rewarded reload runs only when no GROUP_C ad is ready.
        if (!AppPreferences.instance.isPAID()) {
            AdCenterManager.getInstance().setActivityForAds(this)
            AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.PHONE_NUMBER.type, binding.adLayout, PhotoNumberAdListener(this))
            if (!AdCenterManager.getInstance().isRewardedStandardAvailable(AdRewardedType.GROUP_C.type)) {
                AdCenterManager.getInstance().reloadRewardedStandardList(AdRewardedType.GROUP_C.type)
                AdCenterManager.getInstance().loadRewardedStandardAdPosition(AdRewardedType.GROUP_C.type)
            }
        }

    }

    /**
     * The typed digits must make a valid number with the chosen country's code; then the details
     * screen opens with the digits ("number") and the country row ("country"), and for users who
     * have not paid the preloaded rewarded ad shows over it.
     */
    private fun checkAndProceed() {
        // Non-digits are dropped, so "(555) 123-4567" becomes "5551234567"; input made only of
        // symbols ends up empty and is rejected.
        val number = binding.phoneInput.text.filter { it.isDigit() }.toString()
        val country = countrySpinner?.selectedItem as Country
        if (number.isEmpty()) {
            Toast.makeText(this, "Please enter the phone number", Toast.LENGTH_LONG).show()
            return
        }
        val phoneUtil = PhoneNumberUtil.getInstance()
        val valid = try {
            // With code "44" and digits "2079460000" the string is "+442079460000"; the leading
            // "+" makes the code decide the region, so country.locale only serves as the default,
            // and parse failures count as invalid.
            phoneUtil.isValidNumber(phoneUtil.parse("+" + country.code + number, country.locale))
        } catch (e: NumberParseException) {
            false
        }
        if (!valid) {
            Toast.makeText(this, "Please enter the correct phone number", Toast.LENGTH_LONG).show()
            return
        }
        startActivity(
            Intent(this, MobileLocationDetailsActivity::class.java)
                .putExtra("number", number)
                .putExtra("country", country)
        )
        // Availability is checked again because the load started in onCreate may not be done; if
        // it isn't, the details screen opens without an ad.
        if (!AppPreferences.instance.isPAID() &&
            AdCenterManager.getInstance().isRewardedStandardAvailable(AdRewardedType.GROUP_C.type)
        ) {
            AdCenterManager.getInstance().showRewardedStandardAdWithType(AdRewardedType.GROUP_C.type)
        }
    }

}
