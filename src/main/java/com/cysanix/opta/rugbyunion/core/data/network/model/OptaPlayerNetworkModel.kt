/*
 * Holds one player record decoded through kotlinx.serialization, with optional name, stats and
 * image fields beside its position data.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input, but positionId and position have none,
 * so by default their keys must appear, even as null.
 */
@Serializable
data class OptaPlayerNetworkModel(
    val id: Long? = null,
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val positionId: Int?,
    val position: String?,
    val stats: OptaPlayerStatsNetworkModel? = null,
    val imageUrl: String? = null,
    val imageUrls: OptaImageUrls? = null
)
