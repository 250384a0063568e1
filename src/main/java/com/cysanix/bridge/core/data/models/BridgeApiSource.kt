/*
 * Serializable data-layer implementation of BridgeSource, holding source text, a source system
 * name and id, and an overwrite flag.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeSource
import kotlinx.serialization.Serializable

/**
 * Every field is nullable.
 */
@Serializable
data class BridgeApiSource(
    override val text: String?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val overwriteEnabled: Boolean?,
) : BridgeSource
