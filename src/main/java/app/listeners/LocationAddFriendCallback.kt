/*
 * Handles the reply to an add-friend request made from the location details screen. After an HTTP
 * success it logs, saves the code and parses FriendShipData; only a result of 0 leads to a toast
 * and a FriendsChangedEvent. The activity stays open, and failures are ignored.
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import app.util2.AppPreferences
import com.google.gson.Gson
import com.branelia.phonetracker.network.FriendShipData
import com.branelia.phonetracker.ui.MobileLocationDetailsActivity
import com.branelia.phonetracker.ui.dashboard.DashboardFragment
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationAddFriendCallback(
    private val code: String,
    private val activity: MobileLocationDetailsActivity
) : Callback<ResponseBody> {

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        if (response.isSuccessful) {
            // This calls toString on the body object rather than string(), so the one-time body
            // read below is still possible.
            Log.e("profile", response.body().toString())
            // The code is stored before result is checked, so it is saved even when the add is
            // rejected.
            AppPreferences.instance.saveCode(code)
            val body = response.body()
            val bodyString = body?.string()
            val friendData = Gson().fromJson(bodyString, FriendShipData::class.java)
            if (friendData?.result == 0) {
                Toast.makeText(activity, "This friend has been added successfully", Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(DashboardFragment.FriendsChangedEvent())
            }
        }
    }

    override fun onFailure(
        call: Call<ResponseBody>,
        t: Throwable
    ) {

    }
}
