/*
 * Declares the Retrofit endpoints the auth layer calls. Each one returns an RxJava Single wrapping
 * the raw Response, so callers inspect the status and body themselves. Four methods post form
 * fields to the same oauth/token path; they differ only in the grant_type string the caller
 * supplies and the extra fields sent. Account actions take the Authorization header value as a
 * complete string from the caller, while forgotPassword and the token calls send none.
 */
package com.cysanix.fs.auth.data.network

import com.cysanix.fs.auth.data.model.AuthResponse
import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.FanScoreResponse
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs.auth.data.model.PublicUserNetworkModel
import com.cysanix.fs.auth.data.model.TokenResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthService {
    /**
     * Sends only the client, device and language fields, with no username or password.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getAnonymousToken(@Field("grant_type") grantType: String, @Field("client_id") clientId: String,
                          @Field("deviceId") deviceId: String, @Field("language") language: String): Single<Response<TokenResponse>>

    @FormUrlEncoded
    @POST("oauth/token")
    fun login(@Field("grant_type") grantType: String, @Field("client_id") clientId: String,
              @Field("username") username: String, @Field("password") password: String,
              @Field("deviceId") deviceId: String): Single<Response<TokenResponse>>

    /**
     * A null anonToken leaves the anonymous field out of the form, since Retrofit skips null field
     * values; the three register_ fields are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun register(@Field("grant_type") grantType: String, @Field("client_id") clientId: String,
                 @Field("username") username: String, @Field("password") password: String,
                 @Field("deviceId") deviceId: String, @Field("anonymous") anonToken: String? = null,
                 @Field("language") language: String, @Field("register_source") source: String,
                 @Field("register_type") type: String, @Field("register_platform") platform: String): Single<Response<TokenResponse>>

    /**
     * Exchanges a stored refresh token for a new TokenResponse, sending the same client and device
     * fields as login.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshToken(@Field("grant_type") grantType: String, @Field("client_id") clientId: String,
                     @Field("refresh_token") refreshToken: String, @Field("deviceId") deviceId: String): Single<Response<TokenResponse>>

    @POST("users/me/resendVerification")
    fun resendVerification(@Header("Authorization") bearerToken: String): Single<Response<AuthResponse>>

    /**
     * Needs no bearer token; clientId travels as a query parameter beside the request body.
     */
    @POST("users/forgotPassword")
    fun forgotPassword(@Body request: ForgotPasswordRequestBody, @Query("clientId") clientId: String): Single<Response<AuthResponse>>

    @POST("users/me/changePassword")
    @Headers("Content-Type: application/json")
    fun changePassword(@Header("Authorization") bearerToken: String, @Body changePasswordRequestBody: ChangePasswordRequestBody): Single<Response<FanScoreResponse<String>>>

    @POST("users/me/changeEmail")
    @Headers("Content-Type: application/json")
    fun changeEmail(@Header("Authorization") bearerToken: String, @Body changeEmailRequestBody: ChangeEmailRequestBody): Single<Response<FanScoreResponse<String>>>

    /**
     * The ids string fills the {ids} path segment as one value, and the reply wraps a list of
     * public user models.
     */
    @GET("users/public/{ids}")
    @Headers("Content-Type: application/json")
    fun getPublicUsers(@Header("Authorization") bearerToken: String, @Path("ids") users: String, @Query("clientId") clientId: String): Single<Response<FanScoreResponse<List<PublicUserNetworkModel>>>>
}
