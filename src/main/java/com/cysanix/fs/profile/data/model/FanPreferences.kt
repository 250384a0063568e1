/*
 * Serializable preference group; a missing options field deserializes as an empty list.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FanPreferences(
    val sport: String,
    val name: String,
    val key: String,
    val options: List<FavouriteTeamNetworkModel> = emptyList()
)
