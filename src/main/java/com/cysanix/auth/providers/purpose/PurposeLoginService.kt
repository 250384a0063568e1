/*
 * Retrofit endpoint that posts the login body and emits the parsed token reply once.
 */
package com.cysanix.auth.providers.purpose

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PurposeLoginService {
    @POST("jwt-api/login")
    fun login(@Body body: PurposeLoginBody): Single<PurposeLoginResponse>
}
