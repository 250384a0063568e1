/*
 * Holds one decoded event: only id is required, and every other field defaults to null when the
 * payload leaves it out.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaEventNetworkModel(
    val id: Int,
    val type: String? = null,
    val period: String? = null,
    val minute: Int? = null,
    val second: Int? = null,
    val playerId: Long? = null,
    val teamId: Long? = null,
    val optaMinute: String? = null
)
