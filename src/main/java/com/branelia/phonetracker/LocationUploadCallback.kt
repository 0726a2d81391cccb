/*
 * Receives the result of each enqueued location upload and ignores both the server response and
 * any failure.
 */
package com.branelia.phonetracker

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationUploadCallback : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
}
