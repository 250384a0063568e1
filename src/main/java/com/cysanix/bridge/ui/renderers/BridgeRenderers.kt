/*
 * Chooses the renderer for a content block and is called by the adapter's holder on each bind. A
 * non-null result from ICBridgeUi.handleCustomRenderer wins for every block. Otherwise the block's
 * runtime type picks a built-in renderer, and a type with none is logged and given a NoOpRenderer,
 * so callers always get a renderer back.
 */
package com.cysanix.bridge.ui.renderers

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import timber.log.Timber

object BridgeRenderers {

    /**
     * Returns the relevant renderer to inflate the block, preferring a custom
     * renderer when one is provided for the block
     */
    fun getRenderer(block: ContentBlock): BridgeRenderer<out ContentBlock> {
        return ICBridgeUi.handleCustomRenderer(block)
            ?: when (block) {
                is ContentBlock.HeroBlock -> HeroBlockRenderer(block)
                is ContentBlock.ImageBlock -> ImageBlockRenderer(block)
                is ContentBlock.VideoBlock -> VideoBlockRenderer(block)
                is ContentBlock.TextBlock -> TextBlockRenderer(block)
                is ContentBlock.GalleryBlock -> GalleryBlockRenderer(block)
                is ContentBlock.ErrorBlock -> ErrorBlockRenderer(block)
                is ContentBlock.RelatedContentBlock -> RelatedContentBlockRenderer(block)
                is ContentBlock.CampaignBlock -> LoadingBlockRenderer(block)
                is ContentBlock.QuoteBlock -> QuoteBlockRenderer(block)
                is ContentBlock.PollBlock -> PollBlockRenderer(block)
                is ContentBlock.ButtonBlock -> ButtonBlockRenderer(block)
                is ContentBlock.FeedBlock -> FeedBlockRenderer(block)
                is ContentBlock.FormBlock -> FormBlockRenderer(block)
                else -> {
                    // This branch is reached for any subtype not listed, such as AdvertBlock,
                    // which the adapter gives its own view type but which has no built-in renderer
                    // here.
                    Timber.e("No block type renderer for ${block::class.java.name}")
                    NoOpRenderer(block)
                }
            }
    }
}
