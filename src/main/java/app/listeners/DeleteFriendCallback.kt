/*
 * Handles the server's reply to a friend-removal request. On an HTTP success it stores the friend
 * code and parses the body as FriendShipData. Only when result is 0 does it show a toast, post
 * DashboardFragment.FriendsChangedEvent and finish the activity; other outcomes and network
 * failures end silently.
 */
package app.listeners

import android.widget.Toast
import app.util2.AppPreferences
import com.google.gson.Gson
import com.branelia.phonetracker.network.FriendShipData
import com.branelia.phonetracker.ui.TrafficFinderActivity
import com.branelia.phonetracker.ui.dashboard.DashboardFragment
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteFriendCallback(
    private val friendCode: String,
    private val activity: TrafficFinderActivity
) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        if (response.isSuccessful) {
            // The code is saved before the body is parsed, so it is stored even when result later
            // turns out nonzero.
            AppPreferences.instance.saveCode(friendCode)
            val body = response.body()
            val bodyString = body?.string()
            val friendData = Gson().fromJson(bodyString, FriendShipData::class.java)
            if (friendData?.result == 0) {
                Toast.makeText(activity, "This friend has been deleted", Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(DashboardFragment.FriendsChangedEvent())
                activity.finish()
            }
        }
    }

    override fun onFailure(
        call: Call<ResponseBody>,
        t: Throwable
    ) {

    }

}
