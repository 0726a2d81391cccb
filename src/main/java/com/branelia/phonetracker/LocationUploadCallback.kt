package com.branelia.phonetracker

import okhttp3.p_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Upload results are ignored: success and failure both do nothing.
 */
class LocationUploadCallback : Callback<p_2> {
    override fun onResponse(call: Call<p_2>, response: Response<p_2>) {}
    override fun onFailure(call: Call<p_2>, t: Throwable) {}
}
