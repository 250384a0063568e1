/*
 * Serializable API model for a live blog theme, holding fonts, event styles, post card style and a
 * shadow flag, and typed as the domain BridgeLiveBlogTheme interface.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeLiveBlogTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import kotlinx.serialization.Serializable

/**
 * Every property except postShadow is nullable, so postShadow is the only one whose null value
 * makes decoding fail.
 */
@Serializable
data class BridgeApiLiveBlogTheme(
    override val titleFont: BridgeApiThemeFont?,
    override val bodyFont: BridgeApiThemeFont?,
    override val post: BridgeApiLiveBlogThemeEvent?,
    override val keyEvent: BridgeApiLiveBlogThemeEvent?,
    override val postCardStyle: BridgeThemeRadius?,
    override val postShadow: Boolean,
    override val general: BridgeApiLiveBlogThemeEvent?,
) : BridgeLiveBlogTheme
