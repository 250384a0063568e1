/*
 * Serializable pair of a source system name and the record's identifier within it.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BridgeCCBLinkedId(
    val sourceSystem: String,
    val sourceSystemId: String
)
