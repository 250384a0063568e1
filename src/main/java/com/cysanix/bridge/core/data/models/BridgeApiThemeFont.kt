/*
 * Serializable font record that backs the domain BridgeThemeFont interface.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import kotlinx.serialization.Serializable

/**
 * No field has a default or accepts null, so decoding fails when any of them is missing.
 */
@Serializable
data class BridgeApiThemeFont(
    override val url: String,
    override val name: String,
    override val size: Int
) : BridgeThemeFont
