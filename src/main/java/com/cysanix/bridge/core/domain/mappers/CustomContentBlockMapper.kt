/*
 * Wraps a block's custom payload in a CustomContentBlock when the block is a
 * BridgeCustomContentBlock at runtime. For any other block it returns null, which mapBlock logs
 * and drops.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeCustomContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock

object CustomContentBlockMapper {

    fun map(block: BridgeContentBlock, clientId: String): ContentBlock.CustomContentBlock<*>? {
        return if (block is BridgeCustomContentBlock<*>) {
            ContentBlock.CustomContentBlock(
                id = block.id,
                clientId = clientId,
                customContent = block.customContent
            )
        } else {
            null
        }
    }
}
