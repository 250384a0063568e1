/*
 * Recognises the fifteen built-in ContentBlock kinds in one stateless singleton, whose canHandle
 * answers true only for them.
 */
package com.cysanix.bridge.core.component

import com.cysanix.bridge.core.domain.models.ContentBlock

object DefaultBridgeBlocksComponentCore : BridgeComponentCore {

    override fun canHandle(block: ContentBlock): Boolean {
        // Each check is a subtype test, so subclasses of a listed kind also pass. Any ContentBlock
        // kind not in this chain, including one added later, returns false. For example, a
        // HeroBlock gives true at the first test and stops there.
        return block is ContentBlock.HeroBlock ||
            block is ContentBlock.ImageBlock ||
            block is ContentBlock.TextBlock ||
            block is ContentBlock.VideoBlock ||
            block is ContentBlock.PollBlock ||
            block is ContentBlock.GalleryBlock ||
            block is ContentBlock.CampaignBlock ||
            block is ContentBlock.QuoteBlock ||
            block is ContentBlock.RelatedContentBlock ||
            block is ContentBlock.ButtonBlock ||
            block is ContentBlock.FeedBlock ||
            block is ContentBlock.FormBlock ||
            block is ContentBlock.LiveBlogBlock ||
            block is ContentBlock.CollectionHeaderBlock ||
            block is ContentBlock.CollectionContentBlock
    }
}
