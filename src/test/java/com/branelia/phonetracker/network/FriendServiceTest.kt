package com.branelia.phonetracker.network

import android.app.Application
import app.geocode.ApiClient
import com.branelia.phonetracker.BackendRule
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call

/** The backend's error answers that the app's callbacks check (its jobs are tested from the app's start). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendRule()
    }

    private val service = ApiClient.createRetrofit().create(FriendService::class.java)

    private fun body(json: String) = json.toRequestBody("application/json".toMediaType())

    private fun <T> answer(call: Call<ResponseBody>, type: Class<T>): T =
        Gson().fromJson(call.execute().body()!!.string(), type)

    private fun relation(myCode: String, friendCode: String) = answer(
        service.relationShip(body("""{"relationship":1,"myCode":"$myCode","friendCode":"$friendCode"}""")),
        FriendShipData::class.java
    ).result

    @Test
    fun unknownCodesAndEmptyFieldsGetTheErrorsTheAppChecks() {
        val me = answer(service.securityCode, SecurityCodeData::class.java).data.securityCode!!
        assertNotEquals(0, relation(me, "NOSUCHCODE"))
        assertNotEquals(0, relation("", me))
        assertNotEquals(0, relation(me, me))
        assertNotEquals(0, answer(service.friends("NOSUCHCODE"), FriendListData::class.java).result)
        assertNull(answer(service.phoneSearch(body("""{"phonenumber":""}""")), UserData::class.java).data?.user)
        assertFalse(service.deleteAccount(body("""{"myCode": ""}""")).execute().isSuccessful)
        assertFalse(service.deleteAccount(body("""{"myCode": "NOSUCHCODE"}""")).execute().isSuccessful)
    }
}
