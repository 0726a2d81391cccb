/*
 * Click handler that opens one of two screens, chosen by the kind passed at construction.
 */
package home

import android.view.View
import com.branelia.phonetracker.ui.GPSSignalDetector
import com.branelia.phonetracker.ui.InviteYourFriendsActivity
import com.branelia.phonetracker.ui.home.HomeFragment

/** Home tiles: 0 opens invite friends, any other kind the GPS signal detector. */
class HomeNavigationListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    /**
     * Only kind 0 opens invite friends; every other value opens the GPS signal detector.
     */
    override fun onClick(v: View?) =
        fragment.openFeature(if (kind == 0) InviteYourFriendsActivity::class.java else GPSSignalDetector::class.java)
}
