/*
 * Table list for a competitionId; groups, pools and annotation default to null, so input may omit
 * them.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaTableListNetworkModel(
    val competitionId: Int,
    val groups: List<OptaTableNetworkModel>? = null,
    val pools: List<OptaTableNetworkModel>? = null,
    val annotation: String? = null
)
