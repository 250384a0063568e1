/*
 * Makes live-blog blocks either from a content block, which knows the live blog only through its
 * source-system id, or from a full live blog that adds theme, live state, title and summary. The
 * second overload keeps two sponsors apart: the caller's goes to the block sponsor and the live
 * blog's own to the sponsor.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeLiveBlog
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object LiveBlogBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.LiveBlogBlock? {
        // Without a source-system id there is no live blog to refer to, so null is returned.
        val sourceId = block.sourceSystemId ?: return null
        return ContentBlock.LiveBlogBlock(
            id = block.id,
            clientId = clientId,
            liveBlogId = sourceId,
            blockSponsor = sponsor
        )
    }

    /**
     * Only the first of the live blog's sponsors is used; an empty list, or a first sponsor with
     * neither image URL nor text, leaves the sponsor null.
     */
    fun map(domainLiveBlog: BridgeLiveBlog, clientId: String, sponsor: Sponsor?): ContentBlock.LiveBlogBlock {
        return ContentBlock.LiveBlogBlock(
            id = domainLiveBlog.id,
            clientId = clientId,
            liveBlogId = domainLiveBlog.id,
            theme = domainLiveBlog.theme,
            isLive = domainLiveBlog.isLive,
            title = domainLiveBlog.title,
            summary = domainLiveBlog.summary,
            sponsor = domainLiveBlog.sponsors.firstOrNull()?.let(SponsorMapper::map),
            blockSponsor = sponsor
        )
    }
}
