/*
 * Handles the reply to an add-friend request started from MainActivity. On an HTTP success it
 * saves the code, then parses the body as FriendShipData. A result of 0 triggers a toast, a
 * FriendsChangedEvent on the default EventBus and a one-time DeviceIdProvider.save; other results
 * and failed calls give no feedback.
 */
package app.listeners

import android.widget.Toast
import app.util2.AppPreferences
import app.util2.DeviceIdProvider
import com.google.gson.Gson
import com.branelia.phonetracker.network.FriendShipData
import com.branelia.phonetracker.ui.MainActivity
import com.branelia.phonetracker.ui.dashboard.DashboardFragment
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainAddFriendCallback(
    private val code: String,
    private val activity: MainActivity
) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        if (response.isSuccessful) {
            AppPreferences.instance.saveCode(code)
            val body = response.body()
            // string() consumes the body; a null body gives null, Gson returns null for it, and
            // the safe call below treats that as not successful.
            val bodyString = body?.string()
            val friendData = Gson().fromJson(bodyString, FriendShipData::class.java)
            if (friendData?.result == 0) {
                Toast.makeText(activity, "Add success", Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(DashboardFragment.FriendsChangedEvent())
                if (!DeviceIdProvider.isSaved(activity)) {
                    DeviceIdProvider.save(activity)
                }
            }
        }
    }

    override fun onFailure(
        call: Call<ResponseBody>,
        t: Throwable
    ) {

    }

}
