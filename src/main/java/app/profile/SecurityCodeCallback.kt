/*
 * Handles the Retrofit reply to a security code request for ProfileActivity. A successful reply
 * whose JSON status is "success" saves the code, starts location upload and then runs the supplied
 * callback. Every other outcome shows a long toast instead.
 */
package app.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.util2.AppPreferences
import com.google.gson.Gson
import com.branelia.phonetracker.MainApplication
import com.branelia.phonetracker.network.SecurityCodeData
import com.branelia.phonetracker.service.UploadService
import com.branelia.phonetracker.ui.profile.ProfileActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Security code callback handler for ProfileActivity
 */
internal class SecurityCodeCallback(
    private val activity: ProfileActivity,
    private val callback: () -> Unit
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // string() reads the whole body once; json is null when the response carries no body.
            val json = response.body()?.string()
            // An empty body parses to null and a body that is not JSON to no object: both fail.
            val data = runCatching { Gson().fromJson(json, SecurityCodeData::class.java) }.getOrNull()
            // The null-safe comparison also rejects a null parse result, and inside the branch
            // data is known to be non-null.
            if ("success" == data?.status) {
                AppPreferences.instance.saveSecurityCode(data.data.securityCode)
                // With tracking off, or when neither fine nor coarse location is granted, it goes
                // through MainApplication. Otherwise UploadService starts directly.
                if (!activity.allowTrack || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    MainApplication.instance!!.uploadLocation(activity)
                } else {
                    activity.startService(Intent(activity, UploadService::class.java))
                }
                // The callback runs only after a security code was saved and one of the two upload
                // paths was started.
                callback.invoke()
            } else {
                // The retry suffixes tell the cases apart: 2 means a bad status and appends the
                // raw body, 3 means a non-2xx code and 1 means the call itself failed.
                Toast.makeText(
                    activity,
                    "Get link fail, please retry2 $json",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(activity, "Get link fail, please retry3", Toast.LENGTH_LONG).show()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Toast.makeText(activity, "Get link fail, please retry1.", Toast.LENGTH_LONG).show()
    }
}
