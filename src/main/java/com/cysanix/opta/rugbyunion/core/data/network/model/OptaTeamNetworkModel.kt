/*
 * Holds one team's decoded network data (identity, scores, players, stats and image links), with
 * every field optional.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * Absent keys take their defaults, so an omitted players list decodes as empty, while an explicit
 * null stays null.
 */
@Serializable
data class OptaTeamNetworkModel(
    val id: Long? = null,
    val name: String? = null,
    val shortName: String? = null,
    val score: Int? = null,
    val halfTimeScore: Int? = null,
    val players: List<OptaPlayerNetworkModel>? = emptyList(),
    val stats: OptaStatsNetworkModel? = null,
    val imageUrl: String? = null,
    val imageUrls: OptaImageUrls? = null
)
