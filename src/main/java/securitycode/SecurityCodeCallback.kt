package securitycode

import android.app.Application
import app.util2.AppPreferences
import com.branelia.phonetracker.network.SecurityCodeData
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The first launch's fetch of the own code (MainApplication). A "success" answer stores it; on any
 * failure nothing is stored, so the next start asks again.
 */
class SecurityCodeCallback(private val application: Application) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            val data = Gson().fromJson(response.body()?.string(), SecurityCodeData::class.java)
            if ("success" == data?.status) {
                AppPreferences.instance.saveSecurityCode(data.data.securityCode)
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
}
