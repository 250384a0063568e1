/*
 * Serializable API model holding four color strings for a live blog theme, exposed to domain code
 * as a BridgeLiveBlogThemeEvent.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeLiveBlogThemeEvent
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiLiveBlogThemeEvent(
    override val backgroundColor: String,
    override val fontColor: String,
    override val iconColor: String,
    override val linkColor: String,
) : BridgeLiveBlogThemeEvent
