/*
 * Click handler shared by several Home tiles, with kind choosing at each click between opening a
 * screen and requesting a permission.
 */
package home

import android.Manifest
import android.view.View
import com.branelia.phonetracker.ui.MoreFunctionActivity
import com.branelia.phonetracker.ui.PhotoNumberActivity
import com.branelia.phonetracker.ui.home.HomeFragment

/**
 * Home tiles: 0 opens phone-number location, 1 the location-service menu (nearby places and
 * permissions); 2 (the banner) asks for
 * background location, whose answer reaches HomeFragment.onPermissionResult.
 */
class HomeClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    /**
     * The else branch catches every kind other than 0 and 1, not just 2, so any other number also
     * starts the background-location request.
     */
    override fun onClick(v: View?) = when (kind) {
        0 -> fragment.openFeature(PhotoNumberActivity::class.java)
        1 -> fragment.openFeature(MoreFunctionActivity::class.java)
        else -> fragment.permissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
