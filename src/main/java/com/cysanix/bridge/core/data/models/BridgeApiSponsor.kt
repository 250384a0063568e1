/*
 * Serializable sponsor record that backs the domain BridgeSponsor interface.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeSponsor
import kotlinx.serialization.Serializable

/**
 * All three fields accept null.
 */
@Serializable
data class BridgeApiSponsor(
    override val text: String?,
    override val imageUrl: String?,
    override val linkUrl: String?
) : BridgeSponsor
