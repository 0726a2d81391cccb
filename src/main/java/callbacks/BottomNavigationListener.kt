/*
 * Routes MainActivity's bottom-navigation taps to switchFragment, which is given the fragment to
 * leave first and the one to show second. Returning true lets the view mark the tapped item as
 * selected; any other menu item returns false and is left unselected.
 */
package callbacks

import android.view.MenuItem
import com.branelia.phonetracker.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

/** MainActivity's bottom navigation: the Home and Friends (dashboard) tabs switch the shown fragment. */
class BottomNavigationListener(private val activity: MainActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_home -> activity.switchFragment(activity.dashboardFragment, activity.homeFragment)
            R.id.navigation_dashboard -> activity.switchFragment(activity.homeFragment, activity.dashboardFragment)
            else -> return false
        }
        return true
    }
}
