/*
 * Retrofit API for email and password login: login posts an MppLoginBody to v1/login and emits the
 * reply as an MppLoginResponse carrying a token.
 */
package com.cysanix.auth.providers.mpp

import com.cysanix.auth.common.LoginResponse
import io.reactivex.Single
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

interface MppLoginService {
    @POST("v1/login")
    fun login(@Body body: MppLoginBody): Single<MppLoginResponse>
}

@Serializable
data class MppLoginBody(val email: String, val password: String)

/**
 * token overrides LoginResponse's, so callers can handle this reply generically.
 */
@Serializable
data class MppLoginResponse(override val token: String) : LoginResponse
