/*
 * Click handler whose target is fixed by the kind given at construction; each click asks the
 * fragment to open the chosen screen.
 */
package home

import android.view.View
import com.branelia.phonetracker.ui.GPSLocationActivity
import com.branelia.phonetracker.ui.home.HomeFragment
import com.branelia.phonetracker.ui.profile.ProfileActivity

/** Home tiles: 0 opens my location, any other kind my profile. */
class HomeActionListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; only kind 0 picks GPSLocationActivity.
     */
    override fun onClick(v: View?) =
        fragment.openFeature(if (kind == 0) GPSLocationActivity::class.java else ProfileActivity::class.java)
}
