/*
 * Copies a button source block field by field into a ButtonBlock under the given client id. It
 * takes no sponsor, so the sponsor mapped in mapBlock is never attached to buttons.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock

object ButtonBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String): ContentBlock.ButtonBlock {
        return ContentBlock.ButtonBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            link = block.link,
            deepLink = block.deepLink,
            openInNewTab = block.openInNewTab
        )
    }
}
