/*
 * Serializable request body that carries a user's email, password, phone id and club id.
 */
package com.cysanix.auth.providers.sportsAlliance

import kotlinx.serialization.Serializable

@Serializable
internal data class SportsAllianceLoginRequest(
        val email: String,
        val password: String,
        val phoneId: String,
        val clubId: String)
