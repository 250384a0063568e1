package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * A player's match stats; any missing value decodes as null.
 */
@Serializable
data class OptaPlayerStatsNetworkModel(
    val minutesPlayedTotal: Int? = null,
    val tackles: Int? = null,
    val missedTackles: Int? = null,
    val metres: Int? = null,
    val tries: Int? = null,
    val turnoverWon: Int? = null
)
