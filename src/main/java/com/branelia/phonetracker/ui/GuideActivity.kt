/*
 * Shows an onboarding pager whose pages come from three parallel lists of images, titles and
 * subtitles, filled in onCreate and handed to GuidePagerAdapter. Which pages appear depends on the
 * stored KEY_GUIDE_SHOW flag and, when it is set, on which location permissions and background-run
 * allowances are still missing. The layout is drawn edge to edge behind a transparent status bar,
 * and a native ad may be loaded into the page unless the user has opted out.
 */
package com.branelia.phonetracker.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.guide.GuidePagerAdapter
import app.listeners.GuideAdListener
import app.util2.AppPreferences
import app.util2.DeviceIdProvider
import com.branelia.phonetracker.ad.AdPlaceType
import com.branelia.phonetracker.ad.manager.AdManager
import databinding.ActivityGuideBinding
import com.vt.lib.adcenter.AdCenterManager
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class GuideActivity : AppCompatActivity() {

    lateinit var binding: ActivityGuideBinding

    /**
     * pictureIds, titles and subtitles must stay the same length and index-aligned, because each
     * index is one page; every branch below appends to all three together.
     */
    val pictureIds : MutableList<Int> = ArrayList()
    val titles: MutableList<String> = ArrayList()
    val subtitles: MutableList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content lay out under the status bar, which is then made transparent below.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.run {
                attributes.run {
                    // Clear FLAG_TRANSLUCENT_STATUS
                    flags =
                        (flags).and(-0x4000001)
                }
            // Writes the edited attributes back to the window so the cleared flag takes effect.
            window.attributes = attributes

                statusBarColor = Color.TRANSPARENT

            }
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag defaults to false, so a missing preference falls through to the three
        // introductory pages.
        when (AppPreferences.instance.preferences.getBoolean("KEY_GUIDE_SHOW", false)) {
            true -> {
                // This page is added only when both fine and coarse location are denied; either
                // grant alone skips it.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                    pictureIds.add(R.mipmap.picture3)
                    titles.add("Allow location permission")
                    subtitles.add("Access current location and track location.")
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                    pictureIds.add(R.mipmap.picture4)
                    titles.add("Location permission \"Allow all time\"")
                    subtitles.add("Accurately track your location even when running in the background.")
                }

                if (!DeviceIdProvider.isBackgroundRunAllowed(this)) {
                    pictureIds.add(R.mipmap.picture5)
                    titles.add("Run in the background")
                    subtitles.add("Allow to run in the background may reduce battery life.")
                }

                // Pads a short guide with an invite page. For example, if only background location
                // is missing, one page is built and this adds a second. If all three checks fail,
                // there are already three pages and none is added. If nothing is missing, the
                // invite page is the only page.
                if(pictureIds.size < 3) {
                    pictureIds.add(R.mipmap.picture6)
                    titles.add("Invite friends to share location")
                    subtitles.add("Share the link with friends to connect and track your location.")
                }
            }

            false -> {
                pictureIds.add(R.mipmap.picture1)
                pictureIds.add(R.mipmap.picture2)
                pictureIds.add(R.mipmap.picture3)

                titles.add("GPS Location Locator")
                titles.add("Location Sharing")
                titles.add("Allow location permission")
                subtitles.add("Allow app to track the current device's location in real time")
                subtitles.add("Connect with your friends and share your location with each other.")
                subtitles.add("Access current location and track location.")


            }
        }

        val adapter = GuidePagerAdapter(this, pictureIds, titles, subtitles)
        binding.viewPager2.adapter = adapter

        // Attach SpringDotsIndicator to ViewPager
        binding.dot.setViewPager(binding.viewPager2)
        binding.viewPager2.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == ( START_PAGE_INDEX)) {
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })


        // Tapping this view ends the guide through the adapter's finishGuide rather than in the
        // activity.
        binding.textView51.setOnClickListener { adapter.finishGuide() }


        // Opted-out users get no ad at all. Otherwise, consent info is requested and the activity
        // is registered before the native ad is loaded into adLayout.
        if (AppPreferences.instance.isOptedOut())
        else if (AdManager.instance.canShowGuidePageNativeAd()) {
            AdManager.instance.requestAdmobConsentInfo(this)
            AdCenterManager.getInstance().setActivityForAds(this)
            AdCenterManager.getInstance().loadNativeAdWithCallback(
                AdPlaceType.GUIDE_01.type,
                binding.adLayout,
                GuideAdListener(this)
            )
        }

    }



    companion object{
        const val START_PAGE_INDEX = 0
    }

}
