/*
 * When the delete dialog is confirmed, this sends a relationship request with relationship 0,
 * pairing the stored security code with the friend code. DeleteFriendCallback handles the reply;
 * cancelling does nothing.
 */
package app.listeners

import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.ui.TrafficFinderActivity
import com.branelia.phonetracker.ui.dialog.DeleteConfirmPop
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DeleteFriendConfirmListener(
    private val activity: TrafficFinderActivity,
    private val friendCode: String
) : DeleteConfirmPop.DeleteConfirmListener {

    override fun onConfirm() {
        // With no stored security code the request is skipped, so confirming does nothing and
        // shows no feedback.
        val code = AppPreferences.instance.securityCode ?: return
        val bodyJson = JSONObject()
            .put("relationship", 0)
            .put("myCode", code)
            .put("friendCode", friendCode)
            .toString()
        ApiClient.createRetrofit().create(FriendService::class.java).relationShip(
            bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
        ).enqueue(DeleteFriendCallback(friendCode, activity))
    }

    override fun onCancel() {

    }
}
