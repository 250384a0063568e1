/*
 * Declares the Retrofit endpoints for SportsAlliance sign-in, and each one returns an RxJava
 * Single that wraps the body in NetworkResponse. Password login and fan-score login send
 * serialized request objects as the body, while social sign-in sends form fields.
 */
package com.cysanix.auth.providers.sportsAlliance

import com.cysanix.network2.core.models.NetworkResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface SportsAllianceLoginService {
    @POST("v1/login")
    fun login(@Body body: SportsAllianceLoginRequest): Single<NetworkResponse<SportsAllianceLogin>>

    @POST("v1/login/fanscore")
    fun loginToFanScore(@Body body: SportsAllianceFanScoreLoginRequest): Single<NetworkResponse<SportsAllianceFanScoreLogin>>

    /**
     * The Kotlin parameter names differ from the wire names: firstName is sent as Forename and
     * lastName as Surname, and the opta id goes into the URL path.
     */
    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("v1/authentication/socialsignin/{optaId}")
    fun socialLogin(
            @Path("optaId") optaId: String,
            @Field("Forename") firstName: String,
            @Field("Surname") lastName: String,
            @Field("Email") email: String,
            @Field("SocialProvider") socialProvider: String,
            @Field("ProviderKey") providerKey: String,
            @Field("AccessToken") accessToken: String): Single<NetworkResponse<SportsAllianceLogin>>
}
