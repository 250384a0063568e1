/*
 * Serializable data class pairing a required id with an optional name, implementing
 * BridgeEntitlement.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeEntitlement
import kotlinx.serialization.Serializable

@Serializable data class BridgeApiEntitlement(
    override val id: String,
    override val name: String?,
) : BridgeEntitlement
