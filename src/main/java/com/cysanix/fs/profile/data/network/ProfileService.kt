/*
 * Declares the HTTP calls for profile, client, contact and fan preferences as a Retrofit interface
 * whose methods each return an RxJava Single wrapping a Retrofit Response. Every method sends the
 * given token unchanged as the Authorization header, so any scheme prefix must already be in the
 * string. Because the body type is wrapped in Response, a non-2xx status still arrives as a
 * successful emission, and callers must check the status code themselves. Network or conversion
 * failures surface as Single errors instead.
 */
package com.cysanix.fs.profile.data.network

import com.cysanix.fs.profile.data.model.AgeRangeOptionsNetworkModel
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBody
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBodyV2
import com.cysanix.fs.profile.data.model.ContactPreferencesRequestBody
import com.cysanix.fs.profile.data.model.FanPreferenceTeamPayload
import com.cysanix.fs.profile.data.model.FanPreferencesResponse
import com.cysanix.fs.profile.data.model.FanScoreResponse
import com.cysanix.fs.profile.data.model.FavouriteTeamOptionsNetworkModel
import com.cysanix.fs.profile.data.model.GetClientPreferencesResponse
import com.cysanix.fs.profile.data.model.GetContactPreferencesResponse
import com.cysanix.fs.profile.data.model.UserRequest
import com.cysanix.fs.profile.data.model.UserResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileService {
    /**
     * Writes have Response<Unit>, so only the status code carries the outcome.
     */
    @POST("v1/clientpreferences")
    fun postClientPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
        @Body body: ClientPreferencesRequestBody
    ) : Single<Response<Unit>>

    /**
     * Same path shape and clientId query as the v1 call; only the versioned path and body type
     * differ.
     */
    @POST("v2/clientpreferences")
    fun postClientPreferencesV2(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
        @Body body: ClientPreferencesRequestBodyV2
    ) : Single<Response<Unit>>

    /**
     * Retrofit leaves a null query value out of the URL, so a null key sends no key parameter at
     * all.
     */
    @POST("v1/contactpreferences")
    fun postContactPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String,
        @Body body: ContactPreferencesRequestBody,
        @Query("key") key: String?
    ): Single<Response<Unit>>

    @GET("v1/clientpreferences")
    fun getClientPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String
    ): Single<Response<GetClientPreferencesResponse>>

    @GET("v1/contactpreferences")
    fun getContactPreferences(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String
    ): Single<Response<GetContactPreferencesResponse>>

    /**
     * The options list arrives wrapped in the generic FanScoreResponse envelope rather than as a
     * bare model.
     */
    @GET("v1/clientpreferences/ageRange")
    fun getAgeRangeOptions(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String
    ): Single<Response<FanScoreResponse<AgeRangeOptionsNetworkModel>>>

    @GET("v1/clientpreferences/favouriteTeam")
    fun getFavouriteTeamOptions(
        @Header("Authorization") bearerToken: String,
        @Query("clientId") clientId: String
    ): Single<Response<FanScoreResponse<FavouriteTeamOptionsNetworkModel>>>

    /**
     * This call is scoped by sport rather than clientId, so it carries no client identifier.
     */
    @GET("v1/fanpreferences")
    fun getFanPreferencesOptions(
        @Header("Authorization") bearerToken: String,
        @Query("sport") sport: String
    ): Single<Response<FanPreferencesResponse>>

    /**
     * Unlike the client preference writes, this post sends no clientId query.
     */
    @POST("v1/fanpreferences")
    fun postFanPreferenceOptions(
        @Header("Authorization") bearerToken: String,
        @Body body: FanPreferenceTeamPayload
    ): Single<Response<Unit>>

    /**
     * Both profile calls use the same path; GET reads the current user and PATCH sends a partial
     * update that returns the resulting user.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/profile/me")
    fun getUserProfile(@Header("Authorization") bearerToken: String): Single<Response<UserResponse>>

    @Headers("Content-Type: application/json")
    @PATCH("v1/profile/me")
    fun updateUserProfile(@Header("Authorization") bearerToken: String, @Body user: UserRequest): Single<Response<UserResponse>>
}
