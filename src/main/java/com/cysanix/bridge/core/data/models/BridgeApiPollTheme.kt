/*
 * Holds a poll's theme settings (fonts, colors, radii for title, caption, background, button,
 * options and check icon) as a kotlinx.serialization class, and implements BridgePollTheme so an
 * instance can be passed wherever that interface is expected.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must be present in the
 * input, though each may be an explicit null. Colors stay raw strings with no format check here.
 */
@Serializable
data class BridgeApiPollTheme(
    override val titleFont: BridgeApiThemeFont?,
    override val titleFontColor: String?,
    override val captionFont: BridgeApiThemeFont?,
    override val captionFontColor: String?,
    override val backgroundColor: String?,
    override val backgroundBorderColor: String?,
    override val backgroundRadius: BridgeThemeRadius?,
    override val buttonFont: BridgeApiThemeFont?,
    override val buttonFontColor: String?,
    override val buttonRadius: BridgeThemeRadius?,
    override val buttonBorderColor: String?,
    override val buttonBackgroundColor: String?,
    override val optionFont: BridgeApiThemeFont?,
    override val optionRadius: BridgeThemeRadius?,
    override val selectedOptionFontColor: String?,
    override val selectedOptionBackgroundColor: String?,
    override val selectedOptionBorderColor: String?,
    override val unselectedOptionFontColor: String?,
    override val unselectedOptionBackgroundColor: String?,
    override val unselectedOptionBorderColor: String?,
    override val checkIconBackgroundColor: String?,
    override val checkIconBorderColor: String?,
) : BridgePollTheme
