/*
 * One serializable table; unlike name and teams, teamIds has no default, so default Json decoding
 * requires the key.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaTableNetworkModel(
    val name: String? = null,
    val teamIds: List<Int>?,
    val teams: List<OptaRankingNetworkModel>? = null
)
