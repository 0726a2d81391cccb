/*
 * Shows the friends list screen with a transparent status bar, pads the layout above the
 * navigation bar, and wires the included toolbar's back button and title.
 */
package com.branelia.phonetracker.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding.ActivityTrackingFriendsListBinding

class TrackingFriendsListActivity : AppCompatActivity() {
    lateinit var binding: ActivityTrackingFriendsListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        binding = ActivityTrackingFriendsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keep the content clear of the system navigation bar
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the framework has no such dimen, so the padding then falls
        // back to 0.
        val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
        binding.root.setPadding(0, 0, 0, navigationBarHeight)


        // Routes the toolbar button through onBackPressed, so it acts the same as the system back
        // key.
        binding.include.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.include.title.text=getString(R.string.my_friends)



    }
}
