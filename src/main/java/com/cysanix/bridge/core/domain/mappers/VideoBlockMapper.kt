/*
 * Maps a content block into a video block, using its source-system id as the video id and the
 * metadata's millisecond duration, which stays null when the block has no metadata; the sponsor
 * comes from the caller.
 */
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
            videoId = block.sourceSystemId,
            sourceSystem = block.sourceSystem,
            thumbnailUrl = block.videoThumbnail,
            content = block.content,
            duration = block.metadata?.msDuration,
            sponsor = sponsor
        )
    }
}
