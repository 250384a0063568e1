/*
 * Serializable data-layer implementation of BridgePollUiConfig that holds a poll's layout
 * orientation, an optional orientation for option images and an optional theme.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import kotlinx.serialization.Serializable

/**
 * The layout must be non-null, while the image orientation and the theme may be null.
 */
@Serializable
data class BridgeApiPollUiConfig(
    override val layout: BridgeThemeOrientation,
    override val optionImageOrientation: BridgeThemeImageOrientation?,
    override val theme: BridgeApiPollTheme?,
) : BridgePollUiConfig
