/*
 * Processes the reply to an add-friend request sent from the invite screen. Success needs both an
 * HTTP 2xx and a parsed result of 0; then it toasts, posts FriendsChangedEvent and calls
 * DeviceIdProvider.save if it has not been saved. It stores no code and leaves the activity open.
 */
package app.listeners

import android.widget.Toast
import app.util2.DeviceIdProvider
import com.google.gson.Gson
import com.branelia.phonetracker.network.FriendShipData
import com.branelia.phonetracker.ui.InviteYourFriendsActivity
import com.branelia.phonetracker.ui.dashboard.DashboardFragment
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InviteAddFriendCallback(
    private val activity: InviteYourFriendsActivity
) : Callback<ResponseBody> {

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            val bodyString = body?.string()
            val friendData = Gson().fromJson(bodyString, FriendShipData::class.java)
            if (friendData?.result == 0) {
                Toast.makeText(activity, "Add success", Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(DashboardFragment.FriendsChangedEvent())
                // The isSaved check means save runs at most once across successful adds, as long
                // as isSaved reports the earlier save.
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
