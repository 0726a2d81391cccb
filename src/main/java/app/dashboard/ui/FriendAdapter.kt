/*
 * Binds Friend records into RecyclerView rows showing an initial, name, last-update date, address,
 * battery level and online icon. The friends list is a public var read on every bind and count, so
 * a replacement list appears on the next refresh. Each row's click goes to a FriendClickListener
 * built from this adapter and the row's position. The listener field holds the OnItemClickListener
 * passed in by the caller.
 */
package app.dashboard.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.view.BatteryView
import java.text.SimpleDateFormat
import java.util.Date
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class FriendAdapter(
    val context: Context,
    var listener: OnItemClickListener,
    serverLists: List<Friend>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var friends: List<Friend> = serverLists


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false)

        return FriendViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as FriendViewHolder) {
            with(friends[position]) {
                // The initial is the first character of the profile name, falling back to the
                // phone name; an empty name makes substring throw, which is caught and shown as an
                // empty string.
                initialText.text = try {
                    (profile?.name ?: info!!.phoneName).substring(0, 1)
                } catch (ex: Exception) {
                    ""
                }
                nameText.text = profile?.name ?: info!!.phoneName

                // lastUpdateTime is stored in seconds; a friend without one shows no date, not the
                // date a recycled row held before
                if (lastUpdateTime != 0L)
                    // Multiplying by 1000 turns seconds into the milliseconds Date expects, so a
                    // stored value of 60 formats as one minute past the epoch in the device time
                    // zone.
                    dateText.text = SimpleDateFormat("yyyy.MM.dd HH:mm")
                        .format(Date(lastUpdateTime * 1000))
                else
                    dateText.text = ""

                addressText.text = location?.address

                batteryView.setPower(info?.batteryLevel!!)
                batteryLevelText.text = "${info?.batteryLevel}%"
                itemView.setOnClickListener(FriendClickListener(this@FriendAdapter, position))

                // A locationState of 1 shows the icon; any other value, or missing info, hides it,
                // so a recycled row never keeps the previous friend's icon.
                if (info?.locationState == 1) {
                    onlineIcon.visibility = View.VISIBLE
                } else {
                    onlineIcon.visibility = View.GONE
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return friends.size
    }


    inner class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.textView44)
        val dateText: TextView = view.findViewById(R.id.textView45)
        val addressText: TextView = view.findViewById(R.id.textView46)
        val initialText: TextView = view.findViewById(R.id.textView43)
        val batteryView: BatteryView = view.findViewById(R.id.battery)
        val batteryLevelText: TextView = view.findViewById(R.id.battery_level)
        val onlineIcon: ImageView = view.findViewById(R.id.imageView19)

    }
}
