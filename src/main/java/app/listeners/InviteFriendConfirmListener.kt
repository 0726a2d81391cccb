/*
 * Sends an add-friend request (relationship 1) when the friend dialog is confirmed, using the
 * stored security code as myCode and the friend code held in a shared reference.
 * InviteAddFriendCallback handles the reply; cancel is a no-op.
 */
package app.listeners

import app.geocode.ApiClient
import app.util2.AppPreferences
import com.branelia.phonetracker.network.FriendService
import com.branelia.phonetracker.ui.InviteYourFriendsActivity
import com.branelia.phonetracker.ui.dialog.FriendConfirmPop
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class InviteFriendConfirmListener(
    private val activity: InviteYourFriendsActivity,
    private val friendCode: Ref.ObjectRef<String>
) : FriendConfirmPop.FriendConfirmListener {

    override fun onConfirm() {
        // The reference is read at confirm time, so any value written to it after this listener
        // was built is the one sent.
        val friendCode = friendCode.element
        val code = AppPreferences.instance.securityCode ?: return
        val bodyJson = JSONObject()
            .put("relationship", 1)
            .put("myCode", code)
            .put("friendCode", friendCode)
            .toString()
        ApiClient.createRetrofit().create(FriendService::class.java).relationShip(
            bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
        ).enqueue(InviteAddFriendCallback(activity))
    }

    override fun onCancel() {

    }
}
