/*
 * Serializable request body that pairs a token with phone and club identifiers.
 */
package com.cysanix.auth.providers.sportsAlliance

import kotlinx.serialization.Serializable

@Serializable
data class SportsAllianceFanScoreLoginRequest(
	val token: String,
	val phoneId: String,
	val clubId: String
)
