/*
 * Shows the app's two permission switches: one for location, and one for whatever
 * DeviceIdProvider.isBackgroundRunAllowed reports. updatePermissionSwitches reads the current
 * state and swaps each switch icon between on and off, starting UploadService whenever location is
 * granted. It runs in onCreate, in onResume and after each permission result. Tapping the location
 * switch asks for fine and coarse location through permissionLauncher, whose result goes to
 * handlePermissionResult; a denial there opens a popup that can lead to settings.
 */
package com.branelia.phonetracker.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import binding.IncludeBinding
import binding.PermissionsBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.branelia.phonetracker.service.UploadService
import com.branelia.phonetracker.ui.dialog.LocationPermissionPop
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import app.util2.DeviceIdProvider

class PermissionsActivity : AppCompatActivity() {
    lateinit var binding: PermissionsBinding

    /**
     * Called from the back-button listener with the activity as its receiver, so the assertion
     * holds there and the call just closes the screen.
     */
    private fun PermissionsActivity?.finish_(){
        this!!.finish()
    }

    // Looks up a required child view and fails the way generated view bindings do
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Registered as a property so it exists before the activity starts. The callback passes the
     * permission result map, together with this activity, to the companion handler.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        handlePermissionResult(this, result)
    }

    /**
     * Location counts as on when either fine or coarse is granted, so the first branch runs only
     * if both are missing. Each call with location granted starts UploadService again, and since
     * onCreate and onResume both call this, it runs twice on first open.
     */
    fun updatePermissionSwitches() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            binding.locationSwitch.setImageResource(R.mipmap.icon_switch_off)
        } else {
            val intent = Intent(this, UploadService::class.java)
            startService(intent)
            binding.locationSwitch.setImageResource(R.mipmap.icon_switch_on)
        }
        if (DeviceIdProvider.isBackgroundRunAllowed(this)) {
            binding.secondSwitch.setImageResource(R.mipmap.icon_switch_on)
        } else {
            binding.secondSwitch.setImageResource(R.mipmap.icon_switch_off)
        }
    }

    /**
     * A new popup is built on each call. Confirming opens settings through DeviceIdProvider and
     * cancelling does nothing, while onResume refreshes the switches whenever the screen returns
     * to the foreground.
     */
    fun showPermissionDialog() {
        val popupInfo = PopupInfo()
        popupInfo.dismissible = false
        val popupView: BasePopupView = LocationPermissionPop(this@PermissionsActivity, object : LocationPermissionPop.LocationPermissionListener {
            override fun onConfirm() {
                DeviceIdProvider.openSettings(this@PermissionsActivity)
            }

            override fun onCancel() {

            }

        })
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    companion object {
        /**
         * 处理权限请求结果
         */
        fun handlePermissionResult(activity: PermissionsActivity, isGranted: Map<String, Boolean>) {
            // 检查结果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the result map is read with getOrDefault, so a permission absent
                // from the map, as in an empty result, counts as denied. Fine is checked first,
                // then coarse, and the popup appears only when both are false.
                if (isGranted.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                    activity.updatePermissionSwitches()
                } else if (isGranted.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                    activity.updatePermissionSwitches()
                } else {
                    // 请求权限
                    activity.showPermissionDialog()
                }
            } else {
                // 权限检查
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Below API 24 the result map is ignored and the live permission state decides
                    // instead, with the same outcome: neither permission granted shows the popup.
                    activity.showPermissionDialog()
                } else {
                    activity.updatePermissionSwitches()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        val view = layoutInflater.inflate(R.layout.activity_permissions, null, false)
        // The layout's imageView12 serves as the location switch and imageView13 as the second
        // switch.
        val locationSwitch = view.requireChild<ImageView>(R.id.imageView12)
        val secondSwitch = view.requireChild<ImageView>(R.id.imageView13)
        val include = IncludeBinding.bind(view.requireChild<View>(R.id.include))
        // Looked up only so that a missing text view throws here at startup.
        view.requireChild<TextView>(R.id.textView77)
        view.requireChild<TextView>(R.id.textView78)
        binding = PermissionsBinding(view as ConstraintLayout, locationSwitch, secondSwitch, include)
        setContentView(binding.root)
        binding.run {
            include.backButton.setOnClickListener{
                finish_()
            }
            include.title.text = getText(R.string.permissions)
            // Runs before the click listeners are set, so the icons match the current state as
            // soon as the view is shown.
            updatePermissionSwitches()
            locationSwitch.setOnClickListener {
                // Both location permissions are requested together. The user may grant only
                // coarse, which still turns the switch on.
                permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            secondSwitch.setOnClickListener {
                // Once background running is allowed, tapping does nothing; this screen offers no
                // way to turn it off.
                if (!DeviceIdProvider.isBackgroundRunAllowed(this@PermissionsActivity)) {
                    DeviceIdProvider.openSettings(this@PermissionsActivity)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshes both icons each time the screen comes back, which is how changes made in
        // system settings show up here.
        updatePermissionSwitches()
    }

}
