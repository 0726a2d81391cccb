/*
 * Handles the server reply to an account deletion request from the settings screen. A network
 * failure or non-2xx response shows a retry toast. A successful one opens the deletion-success
 * popup, whose confirm step is handled by DeleteConfirmListener.
 */
package app.listeners

import android.widget.Toast
import com.lxj.xpopup.core.PopupInfo
import com.branelia.phonetracker.ui.SettingActivity
import com.branelia.phonetracker.ui.dialog.DeleteSuccessPop
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountCallback(
    private val activity: SettingActivity,
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Toast.makeText(activity, "Delete fail, please retry", Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        when {
            // The response body is never read; only the HTTP status decides the branch.
            response.isSuccessful -> DeleteSuccessPop(activity, DeleteConfirmListener(activity)).apply {
                this.popupInfo = PopupInfo()
            }.show()

            else -> Toast.makeText(activity, "Delete fail, please retry", Toast.LENGTH_SHORT).show()
        }
    }
}
