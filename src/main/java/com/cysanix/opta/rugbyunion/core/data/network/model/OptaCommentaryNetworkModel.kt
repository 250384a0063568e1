/*
 * Wraps decoded commentary entries; a missing list decodes as empty rather than failing.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaCommentaryNetworkModel(
    val commentaryEntries: List<OptaCommentaryEntryNetworkModel> = emptyList()
)
