/*
 * Serializable API model for hero media, exposing its nullable title, summary and content block
 * through the domain BridgeHeroMedia contract.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiHeroMedia(
    override val title: String?,
    override val content: BridgeApiContentBlock?,
    override val summary: String?
) : BridgeHeroMedia
