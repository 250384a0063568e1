/*
 * Serializable login reply whose access token doubles as the LoginResponse token.
 */
package com.cysanix.auth.providers.sportsAlliance

import com.cysanix.auth.common.LoginResponse
import kotlinx.serialization.Serializable

@Serializable
data class SportsAllianceLogin(val accessToken: String) : LoginResponse {
    /**
     * Reads accessToken, so the two always match.
     */
    override val token: String
        get() = accessToken
}
