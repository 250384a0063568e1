package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * One team's row in a table; any missing value decodes as null.
 */
@Serializable
data class OptaRankingNetworkModel(
    val teamId: Int? = null,
    val name: String? = null,
    val position: Int? = null,
    val played: Int? = null,
    val won: Int? = null,
    val drawn: Int? = null,
    val lost: Int? = null,
    val points: Int? = null,
    val imageUrl: String? = null,
    val imageUrls: OptaImageUrls? = null,
    val pointsDiff: Int? = null
)
