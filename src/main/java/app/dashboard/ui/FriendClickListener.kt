/*
 * Binds one row's position at creation, so a click reports that fixed position.
 */
package app.dashboard.ui

import android.view.View

/** A tap on a friend's row, handed to the adapter's listener with the row's position. */
class FriendClickListener(private val adapter: FriendAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) = adapter.listener.onItemClick(position)
}
