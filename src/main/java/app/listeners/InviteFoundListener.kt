/*
 * On confirming a found profile, this sends an add-friend request (relationship 1) from the stored
 * security code to the profile's code, and LocationAddFriendCallback handles the reply. A profile
 * whose code equals the user's own only produces a toast.
 */
package app.listeners

import app.geocode.ApiClient
import app.util2.AppPreferences
import com.blankj.utilcode.util.ToastUtils
import com.branelia.phonetracker.data.Profile
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.ui.MobileLocationDetailsActivity
import com.branelia.phonetracker.ui.dialog.InviteFoundPop
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class InviteFoundListener(
    private val profile: Profile,
    private val activity: MobileLocationDetailsActivity
) : InviteFoundPop.InviteFoundListener {

    override fun onConfirm() {
        val myCode = profile.code
        val prefs = AppPreferences.instance
        // Kotlin equality is null-safe, so if both the profile code and the stored code are null
        // they match and the self-add toast is shown.
        if (myCode == prefs.securityCode) {
            ToastUtils.showShort("You can not add your self")
        } else {
            // Here profile.code must be non-null; !! throws NullPointerException otherwise, since
            // only a match with the stored code is ruled out above.
            val friendCode = profile.code!!
            // If no security code is stored, the method returns without sending anything.
            val code = prefs.securityCode ?: return
            val bodyJson = JSONObject()
                .put("relationship", 1)
                .put("myCode", code)
                .put("friendCode", friendCode)
                .toString()
            ApiClient.createRetrofit().create(FriendService::class.java).relationShip(
                bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
            ).enqueue(LocationAddFriendCallback(friendCode, activity))
        }
    }

    override fun onCancel() {

    }
}
