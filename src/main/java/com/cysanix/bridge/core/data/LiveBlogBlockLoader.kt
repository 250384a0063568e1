/*
 * Builds one live blog block from the response, the client id and an optional sponsor, then
 * reports its impression and loads fonts for its theme, if any.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.bridge.core.domain.mappers.LiveBlogBlockMapper
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.network2.core.models.NetworkResponse

internal suspend fun BridgeRepository.liveBlogBlock(
    response: NetworkResponse<BridgeApiLiveBlog>,
    clientId: String,
    sponsor: Sponsor?
): ContentBlock.LiveBlogBlock {
    val block = LiveBlogBlockMapper.map(response.data, clientId, sponsor)
    // Tracking runs before any font loading, and it receives the block in a single-element list.
    trackBlockImpressions(listOf(block))
    // loadLiveBlogThemeFonts is only called when the block has a non-null theme.
    block.theme?.let { theme ->
        loadLiveBlogThemeFonts(listOf(theme))
    }
    return block
}
