package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object VideoBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.VideoBlock {
        return ContentBlock.VideoBlock(
            id = block.id,
            clientId = clientId,
            title = block.title,
            sourceSystemId = block.sourceSystemId,
            sourceSystem = block.sourceSystem,
            videoThumbnail = block.videoThumbnail,
            caption = block.content,
            msDuration = block.metadata?.msDuration,
            sponsor = sponsor
        )
    }
}
