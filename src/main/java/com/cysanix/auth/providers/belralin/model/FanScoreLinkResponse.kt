package com.cysanix.auth.providers.belralin.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A FanScore token issued for a provider's own token.
 */
@Serializable
data class FanScoreLinkResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Int,
    val scope: String,
    val jti: String
)
