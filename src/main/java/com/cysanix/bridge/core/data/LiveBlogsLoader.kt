/*
 * Maps a list of live blogs to blocks with no sponsor, sends every block to impression tracking
 * together, then loads fonts for all non-null themes.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.bridge.core.domain.mappers.LiveBlogBlockMapper
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

internal suspend fun BridgeRepository.liveBlogs(
    response: NetworkResponse<List<BridgeApiLiveBlog>>,
    clientId: String
): List<ContentBlock.LiveBlogBlock> {
    // The sponsor is always null here, unlike the single-blog loader.
    val blocks = response.data.map { LiveBlogBlockMapper.map(it, clientId, null) }
    trackBlockImpressions(blocks)
    // Blocks without a theme are skipped, so three blocks with one theme give one entry.
    val themes = blocks.mapNotNull { it.theme }
    loadLiveBlogThemeFonts(themes)

    return blocks
}
