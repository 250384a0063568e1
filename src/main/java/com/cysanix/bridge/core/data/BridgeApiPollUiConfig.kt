/*
 * Groups a poll's layout orientation, option image orientation and theme. Only theme may be null,
 * so a poll can arrive with no styling at all.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation

class BridgeApiPollUiConfig(
    override val layout: BridgeThemeOrientation,
    override val optionImageOrientation: BridgeThemeImageOrientation,
    override val theme: BridgeApiPollTheme?
) : BridgePollUiConfig
