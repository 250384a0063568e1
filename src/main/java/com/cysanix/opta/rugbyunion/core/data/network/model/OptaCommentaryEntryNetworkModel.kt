/*
 * Holds one decoded commentary entry; each field defaults to null, so JSON with missing keys still
 * decodes.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaCommentaryEntryNetworkModel(
    val type: String? = null,
    val teamId: Int? = null,
    val playerId: Int? = null,
    val comment: String? = null,
    val time: String? = null
)
