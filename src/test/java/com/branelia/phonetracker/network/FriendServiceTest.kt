package com.branelia.phonetracker.network

import android.app.Application
import app.geocode.ApiClient
import com.branelia.phonetracker.BackendRule
import com.branelia.phonetracker.data.Friend
import com.branelia.phonetracker.data.Info
import com.branelia.phonetracker.data.Location
import com.branelia.phonetracker.data.Profile
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call

/** The app's backend calls (ApiClient + FriendService) against the stand-in server of stubs/backend. */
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

    private fun newCode() = answer(service.securityCode, SecurityCodeData::class.java).data.securityCode!!

    private fun relation(relationship: Int, myCode: String, friendCode: String) = answer(
        service.relationShip(body("""{"relationship":$relationship,"myCode":"$myCode","friendCode":"$friendCode"}""")),
        FriendShipData::class.java
    ).result

    private fun friends(code: String) = answer(service.friends(code), FriendListData::class.java)

    @Test
    fun friendIsAddedListedWithLastUploadAndDeleted() {
        val me = newCode()
        val friend = newCode()
        val upload = Friend(friend, 1_700_000_000, Info("Pixel", 80, "", 0),
            Location("DE", "Berlin", "BE", "Unter den Linden 1", "10117", 13.39, 52.52), null)
        service.locationUpload(body(Gson().toJson(upload))).execute()

        assertEquals(0, relation(1, me, friend))
        val listed = friends(me).data.single()
        assertEquals(upload.copy(profile = Profile(friend, null, null)), listed)
        assertEquals(me, friends(friend).data.single().code)

        assertEquals(0, relation(0, me, friend))
        assertTrue(friends(me).data.isEmpty())
        assertTrue(friends(friend).data.isEmpty())
    }

    @Test
    fun trackingSwitchShowsInFriendsList() {
        val me = newCode()
        val friend = newCode()
        relation(1, me, friend)
        service.locationUpload(body(Gson().toJson(Friend(friend, 1, Info("", 50, "", 0), null, null)))).execute()
        service.trackStatus(friend, body("""{"status": 1}""")).execute()
        assertEquals(1, friends(me).data.single().info!!.locationState)
    }

    @Test
    fun phoneSearchFindsTheUploadedProfile() {
        val code = newCode()
        service.profileUpload(body(Gson().toJson(Profile(code, "Ann", "44-7700900123")))).execute()
        val found = answer(service.phoneSearch(body("""{"phonenumber":"447700900123"}""")), UserData::class.java)
        assertEquals(Profile(code, "Ann", "44-7700900123"), found.data.user)
        val missing = answer(service.phoneSearch(body("""{"phonenumber":"15550100"}""")), UserData::class.java)
        assertNull(missing.data?.user)
    }

    @Test
    fun deleteAccountRemovesUserAndLinks() {
        val me = newCode()
        val friend = newCode()
        relation(1, me, friend)
        assertTrue(service.deleteAccount(body("""{"myCode": "$friend"}""")).execute().isSuccessful)
        assertTrue(friends(me).data.isEmpty())
        assertNotEquals(0, friends(friend).result)
        assertFalse(service.deleteAccount(body("""{"myCode": "$friend"}""")).execute().isSuccessful)
    }

    @Test
    fun unknownCodesAndEmptyFieldsGetTheErrorsTheAppChecks() {
        val me = newCode()
        assertNotEquals(0, relation(1, me, "NOSUCHCODE"))
        assertNotEquals(0, relation(1, "", me))
        assertNotEquals(0, relation(1, me, me))
        assertNotEquals(0, friends("NOSUCHCODE").result)
        assertNull(answer(service.phoneSearch(body("""{"phonenumber":""}""")), UserData::class.java).data?.user)
        assertFalse(service.deleteAccount(body("""{"myCode": ""}""")).execute().isSuccessful)
    }
}
