/*
 * Pairs an optional title and summary with one content block used as lead media.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeHeroMedia

data class BridgeApiHeroMedia(
    override val title: String?,
    override val content: BridgeApiContentBlock?,
    override val summary: String?
) : BridgeHeroMedia
