/*
 * Serializable favourite team entry with its nested metadata; only id lacks a default.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FavouriteTeamNetworkModel(
    val id: Int?,
    val value: String? = null,
    val metadata: FavouriteTeamMetaDataNetworkModel? = null,
    val selected: Boolean = false
)
