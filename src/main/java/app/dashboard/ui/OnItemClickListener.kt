/*
 * Callback contract through which a list adapter reports which row was tapped.
 */
package app.dashboard.ui

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
