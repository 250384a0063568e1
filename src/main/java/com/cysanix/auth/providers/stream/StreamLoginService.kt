/*
 * Retrofit call that posts email and password as form fields to the session-start endpoint.
 */
package com.cysanix.auth.providers.stream

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StreamLoginService {
    @FormUrlEncoded
    @POST("v1/session/start/")
    fun login(
        @Field("emailaddress") email: String,
        @Field("password") password: String
    ): Single<StreamLoginResponse>
}
