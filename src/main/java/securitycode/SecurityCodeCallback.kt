/*
 * Parses the security code answer from a Retrofit call with Gson into SecurityCodeData and acts
 * only on a parsed status equal to success. Both the saved code and the upload branch read the
 * application passed in.
 */
package securitycode

import android.app.Application
import android.content.Intent
import app.util2.AppPreferences
import com.branelia.phonetracker.MainApplication
import com.branelia.phonetracker.network.SecurityCodeData
import com.branelia.phonetracker.service.UploadService
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.PermissionHelper

/**
 * The first launch's fetch of the own code (MainApplication). A "success" answer stores it and
 * uploads the location: through UploadService when a location permission is granted, else the
 * device data alone (MainApplication.uploadLocation). On any failure nothing is stored, so the
 * next start asks again.
 */
class SecurityCodeCallback(private val application: Application) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // A non-2xx answer is ignored without reading its error body.
        if (response.isSuccessful) {
            // string() reads the body once; a null body makes fromJson receive null, which returns
            // null, so data is null and nothing below runs.
            val data = Gson().fromJson(response.body()?.string(), SecurityCodeData::class.java)
            // The literal is compared first, so a null data or status yields false instead of
            // throwing.
            if ("success" == data?.status) {
                AppPreferences.instance.saveSecurityCode(data.data.securityCode)
                if (PermissionHelper.hasLocationPermission(application)) {
                    application.startService(Intent(application, UploadService::class.java))
                } else {
                    // The !! throws if MainApplication.instance is still null when the answer
                    // arrives.
                    MainApplication.instance!!.uploadLocation(application)
                }
            }
        }
    }

    /**
     * Network and call errors are dropped; nothing is retried or stored here.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
}
