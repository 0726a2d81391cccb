/*
 * Sets up the settings screen with a transparent status bar and binds the back button, the bind
 * row, four text rows and the vip view to listener objects that each receive this activity and an
 * integer. DeleteAccountListener answers the delete confirmation dialog by asking the server to
 * delete the account tied to the stored security code, and DeleteAccountCallback gets the
 * response.
 */
package com.branelia.phonetracker.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.geocode.ApiClient
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.ui.dialog.DeleteConfirmPop
import databinding.ActivitySettingBinding
import app.listeners.DeleteAccountCallback
import app.listeners.SettingBackClickListener
import app.listeners.SettingRateClickListener
import app.listeners.SettingsClickListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import app.util2.AppPreferences

class SettingActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing translucent status and drawing bar backgrounds lets the transparent color below
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.statusBarColor = Color.TRANSPARENT

        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.include.backButton.setOnClickListener(SettingBackClickListener(this, 0))
        binding.include.title.text = getText(R.string.settings)

        binding.bind.setOnClickListener(SettingsClickListener(this, 1))

        binding.textView74.setOnClickListener(SettingsClickListener(this, 0))
        binding.textView75.setOnClickListener(SettingRateClickListener(this, 0))
        binding.textView76.setOnClickListener(SettingBackClickListener(this, 1))
        binding.textView77.setOnClickListener(SettingRateClickListener(this, 1))

        // vip gets the same listener type and argument as textView77.
        binding.vip.setOnClickListener(SettingRateClickListener(this, 1))

    }

    /**
     * Holds the activity only to hand it to the network callback.
     */
    class DeleteAccountListener(private val activity: SettingActivity) : DeleteConfirmPop.DeleteConfirmListener {
        override fun onConfirm() {
            // With no stored security code nothing is sent; otherwise the code goes into a
            // one-field JSON body, so "abc" gives {"myCode": "abc"}, and enqueue runs the request
            // asynchronously.
            AppPreferences.instance.securityCode?.let {
                val json = "{\"myCode\": \"$it\"}"
                ApiClient.createRetrofit()
                    .create(FriendService::class.java)
                    .deleteAccount(json.toRequestBody("application/json".toMediaType()))
                    .enqueue(DeleteAccountCallback(activity))
            }
        }
        /**
         * Cancelling sends no request.
         */
        override fun onCancel() {}
    }

}
