/*
 * Click handler that ignores both the clicked view and kind, so every instance opens the friends
 * list the same way.
 */
package listener

import android.view.View
import com.branelia.phonetracker.ui.TrackingFriendsListActivity
import com.branelia.phonetracker.ui.home.HomeFragment

/** Home's "My friends" tile opens my friends; kind is the tile's number on Home. */
class MyFriendsClickListener(private val fragment: HomeFragment, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.openFeature(TrackingFriendsListActivity::class.java)
}
