/*
 * Serializable wrapper for linked IDs; an absent `linkedIds` field decodes as an empty list.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BridgeCCBLinkedIdsContent(
    val linkedIds: List<BridgeCCBLinkedId> = emptyList()
)
