/*
 * The three lists are read at the same index, so titles and subtitles must be at least as long as
 * pictureIds, which alone sets the page count. A page's picture resource, not its position, picks
 * the button's text and action. A permission answer returns through permissionLauncher, which
 * reads requestingPage to know which page to advance from.
 */
package app.guide

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager.widget.PagerAdapter
import app.util2.AppPreferences
import app.util2.DeviceIdProvider
import com.branelia.phonetracker.ui.GuideActivity
import com.branelia.phonetracker.ui.InviteYourFriendsActivity
import com.branelia.phonetracker.ui.MainActivity
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/**
 * The guide's pages (picture, title and subtitle at one index of the three lists) and its
 * hand-over. Each page's button does what the page asks: the intro pages lead on, the permission
 * pages request location (then "all the time"), the background page opens the app's settings and
 * the invite page opens the invite screen. After the last page, or Skip, the guide is marked shown
 * and MainActivity opens.
 */
class GuidePagerAdapter(
    private val activity: GuideActivity,
    private val pictureIds: List<Int>,
    private val titles: List<String>,
    private val subtitles: List<String>
) : PagerAdapter() {

    /** The page whose permission request is pending: the answer, whatever it is, leads on from it. */
    private var requestingPage = 0
    /**
     * AndroidX allows registerForActivityResult only before the activity is started, so the
     * adapter must be built in onCreate or earlier.
     */
    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { next(requestingPage) }

    override fun getCount(): Int = pictureIds.size

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_guide, container, false)
        page.findViewById<ImageView>(R.id.guide_picture).setImageResource(pictureIds[position])
        page.findViewById<TextView>(R.id.guide_title).text = titles[position]
        page.findViewById<TextView>(R.id.guide_subtitle).text = subtitles[position]
        val button = page.findViewById<TextView>(R.id.guide_button)
        // picture5 falls under else, so the settings page also shows the allow text.
        button.setText(
            when (pictureIds[position]) {
                R.mipmap.picture1, R.mipmap.picture2 -> R.string.guide_next
                R.mipmap.picture6 -> R.string.guide_invite
                else -> R.string.guide_allow
            }
        )
        button.setOnClickListener { onButton(position) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    private fun onButton(position: Int) {
        // Set before every action, not only permission launches, so it always names the last page
        // tapped.
        requestingPage = position
        when (pictureIds[position]) {
            R.mipmap.picture3 -> permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
            R.mipmap.picture4 -> permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
            R.mipmap.picture5 -> {
                // The guide moves on at once, without waiting for the user to return from
                // settings.
                DeviceIdProvider.openSettings(activity)
                next(position)
            }
            // Skips any remaining pages: MainActivity opens with the invite screen on top.
            R.mipmap.picture6 -> finishGuide(InviteYourFriendsActivity::class.java)
            else -> next(position)
        }
    }

    /** Leads from a page to the next one, and from the last one to the app. */
    private fun next(position: Int) {
        // With six pages, position 4 moves to 5 and position 5 finishes the guide.
        if (position + 1 < count) {
            activity.binding.viewPager2.currentItem = position + 1
        } else {
            finishGuide()
        }
    }

    /**
     * Marks the guide shown, so that later starts go from Splash to MainActivity, and hands over to
     * MainActivity (with the given screen opened above it).
     */
    fun finishGuide(then: Class<*>? = null) {
        AppPreferences.instance.preferences.edit().putBoolean("KEY_GUIDE_SHOW", true).apply()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // Started after MainActivity, so the extra screen sits above it in the back stack.
        then?.let { activity.startActivity(Intent(activity, it)) }
        // Finishing the guide keeps Back from MainActivity from returning to it.
        activity.finish()
    }
}
