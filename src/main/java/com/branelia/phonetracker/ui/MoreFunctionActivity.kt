/*
 * Builds a small menu screen with two entries, one opening NearByPlaceActivity and one opening
 * PermissionsActivity, plus a back button in the shared header. onCreate inflates the layout by
 * hand, checks that each needed child exists, and wraps the children in MoreFunctionBinding. Only
 * then does it wire the listeners, so the binding is set before any click can reach it. For users
 * without VIP unlocked, it also registers the activity with the ad manager and asks for a native
 * ad in the ad slot.
 */
package com.branelia.phonetracker.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.IncludeBinding
import binding.MoreFunctionBinding
import com.branelia.phonetracker.ad.AdPlaceType
import com.vt.lib.adcenter.AdCenterManager
import app.listeners.MoreFunctionAdListener
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import app.util2.AppPreferences

class MoreFunctionActivity : AppCompatActivity() {

    lateinit var binding: MoreFunctionBinding
    /**
     * Called from the back-button listener with the activity as its receiver, so the non-null
     * assertion holds there and the call just closes this screen.
     */
    private fun MoreFunctionActivity?.finish_(){
        this!!.finish()
    }

    // Looks up a required child view and fails the way generated view bindings do
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the status bar while keeping insets stable, so the
        // transparent color set below shows the content behind it.
        window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        with(window) {
            // The status bar color only takes effect while the translucent-status flag is cleared,
            // so that flag is masked off before the color is set.
            attributes = attributes.apply { flags = flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv() }
            statusBarColor = Color.TRANSPARENT
        }
        val view = layoutInflater.inflate(R.layout.activity_more_function, null, false)
        val adLayout = view.requireChild<LinearLayout>(R.id.ad_layout)
        val include = IncludeBinding.bind(view.requireChild<View>(R.id.include))
        val textView53 = view.requireChild<TextView>(R.id.textView53)
        val textView54 = view.requireChild<TextView>(R.id.textView54)
        // The cast throws ClassCastException if the inflated layout's root is not a
        // ConstraintLayout.
        binding = MoreFunctionBinding(view as ConstraintLayout, adLayout, include, textView53, textView54)
        setContentView(binding.root)
        binding.run {
            include.backButton.setOnClickListener{
                finish_()
            }
            include.title.text = getText(R.string.more_function)
            textView53.setOnClickListener{
                startActivity(
                    Intent(
                        this@MoreFunctionActivity,
                        NearByPlaceActivity::class.java
                    )
                )
            }
            textView54.setOnClickListener {
                startActivity(
                    Intent(
                        this@MoreFunctionActivity,
                        PermissionsActivity::class.java
                    )
                )
            }
        }
        // The activity is registered with the ad manager before the load request. With VIP
        // unlocked, neither step runs and the ad slot gets no ad.
        if(!AppPreferences.Holder.instance.isVipUnlocked){
            AdCenterManager.getInstance().activityForAds = this@MoreFunctionActivity
            AdCenterManager.getInstance().loadNativeAdWithCallback(
                AdPlaceType.MORE_FUNCTION.type, binding.adLayout, MoreFunctionAdListener(this)
            )
        }

    }
}
