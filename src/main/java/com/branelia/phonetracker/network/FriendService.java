package com.branelia.phonetracker.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The app's own backend, built by app.geocode.ApiClient. Request bodies are JSON; the answers are
 * read by the callers into SecurityCodeData, FriendShipData, FriendListData and UserData.
 */
public interface FriendService {

    /** A new own code: {"status":"success","data":{"securityCode":..}}. */
    @GET("securityCode")
    Call<ResponseBody> getSecurityCode();

    /** {"relationship":1 add | 0 delete,"myCode":..,"friendCode":..} gives {"result":0}. */
    @POST("relationShip")
    Call<ResponseBody> relationShip(@Body RequestBody body);

    /** The friends of the own code: {"result":0,"data":[Friend..]}. */
    @GET("friends/{code}")
    Call<ResponseBody> friends(@Path("code") String token);

    /** A Friend object: the own code, time, device info and location. */
    @POST("locationUpload")
    Call<ResponseBody> locationUpload(@Body RequestBody body);

    /** {"status": 0 sharing on | 1 off}. */
    @POST("trackStatus/{code}")
    Call<ResponseBody> trackStatus(@Path("code") String code, @Body RequestBody body);

    /** {"phonenumber":..} gives {"result":0,"data":{"user":Profile}}, or a null user. */
    @POST("phoneSearch")
    Call<ResponseBody> phoneSearch(@Body RequestBody body);

    /** {"myCode":..}; only a successful HTTP status counts. */
    @POST("deleteAccount")
    Call<ResponseBody> deleteAccount(@Body RequestBody body);

    /** A Profile object: the own code, with the name and phone number to keep. */
    @POST("profileUpload")
    Call<ResponseBody> profileUpload(@Body RequestBody body);
}
