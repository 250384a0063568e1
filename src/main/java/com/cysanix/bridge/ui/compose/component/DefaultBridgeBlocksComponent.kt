/*
 * Renders the standard content block types by matching each block's concrete type and forwarding
 * the scope, block and modifier to that type's layout composable. Which blocks are accepted comes
 * from DefaultBridgeBlocksComponentCore, while what is drawn comes from the type match in Render,
 * and nothing here ties the two together. Padding is passed in two ways: most layouts receive
 * contentPadding folded into the modifier, while the hero, related-content, feed and gallery
 * layouts get it as a separate argument. Unmatched types and preview galleries produce no UI.
 */
package com.cysanix.bridge.ui.compose.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.component.BridgeComponentCore
import com.cysanix.bridge.core.component.DefaultBridgeBlocksComponentCore
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.blocks.BridgeButtonBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeCollectionContentBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeCollectionHeaderBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeFeedBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeFormBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryCarouselBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryGridBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeHeroBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeImageBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeLiveBlogBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgePollBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeQuoteBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeRelatedContentBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeTextBlockLayout
import com.cysanix.bridge.ui.compose.blocks.BridgeVideoBlockLayout

/**
 * A stateless singleton, so one instance serves every caller and Render depends only on its
 * arguments.
 */
object DefaultBridgeBlocksComponent : BridgeComponent() {

    /**
     * Decides canHandle for this component; a block type this core accepts that has no branch in
     * Render falls through to else and draws nothing.
     */
    override val core: BridgeComponentCore = DefaultBridgeBlocksComponentCore

    /**
     * Emits at most one layout per call, chosen by the block's runtime type. No layout gets the
     * padding twice, because each branch either adds contentPadding to the modifier or hands it
     * over as its own argument with the modifier left untouched.
     */
    @Composable
    override fun Render(
        scope: BridgeThemeScope,
        contentBlock: ContentBlock,
        modifier: Modifier,
        contentPadding: PaddingValues
    ) {
        // Example: with contentPadding of 16.dp, a TextBlock's layout receives
        // modifier.padding(16.dp), while a FeedBlock's layout receives the caller's modifier as
        // given plus 16.dp as contentPadding, leaving the placement of that space to the feed
        // layout.
        when (contentBlock) {
            is ContentBlock.HeroBlock ->
                BridgeHeroBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier,
                    contentPadding = contentPadding
                )
            is ContentBlock.TextBlock ->
                BridgeTextBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            is ContentBlock.ImageBlock ->
                BridgeImageBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            is ContentBlock.VideoBlock ->
                BridgeVideoBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            is ContentBlock.QuoteBlock -> BridgeQuoteBlockLayout(
                scope = scope,
                block = contentBlock,
                modifier = modifier.padding(contentPadding),
            )
            is ContentBlock.ButtonBlock -> BridgeButtonBlockLayout(
                scope = scope,
                block = contentBlock,
                modifier = modifier.padding(contentPadding)
            )
            is ContentBlock.RelatedContentBlock -> BridgeRelatedContentBlockLayout(
                scope = scope,
                block = contentBlock,
                modifier = modifier,
                contentPadding = contentPadding
            )
            is ContentBlock.FeedBlock -> BridgeFeedBlockLayout(
                scope = scope,
                block = contentBlock,
                modifier = modifier,
                contentPadding = contentPadding
            )
            is ContentBlock.FormBlock -> BridgeFormBlockLayout(
                scope = scope,
                block = contentBlock,
                modifier = modifier.padding(contentPadding),
            )
            is ContentBlock.PollBlock -> BridgePollBlockLayout(
                scope = scope,
                block = contentBlock,
                modifier = modifier.padding(contentPadding),
            )
            is ContentBlock.GalleryBlock -> when (contentBlock.galleryType) {
                // Galleries split again on galleryType; carousel and grid both keep contentPadding
                // separate from the modifier, as the hero and feed branches do.
                ContentBlock.GalleryBlock.GalleryType.CAROUSEL ->
                    BridgeGalleryCarouselBlockLayout(
                        scope = scope,
                        block = contentBlock,
                        modifier = modifier,
                        contentPadding = contentPadding
                    )
                // The grid layout gets the same arguments as the carousel; only the layout
                // composable differs.
                ContentBlock.GalleryBlock.GalleryType.GRID ->
                    BridgeGalleryGridBlockLayout(
                        scope = scope,
                        block = contentBlock,
                        modifier = modifier,
                        contentPadding = contentPadding
                    )
                // Preview galleries emit no composable, so they take up no space here.
                ContentBlock.GalleryBlock.GalleryType.PREVIEW -> Unit
            }

            is ContentBlock.CollectionHeaderBlock ->
                BridgeCollectionHeaderBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            is ContentBlock.CollectionContentBlock ->
                BridgeCollectionContentBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            is ContentBlock.LiveBlogBlock -> BridgeLiveBlogBlockLayout(
                scope = scope,
                block = contentBlock,
                modifier = modifier.padding(contentPadding),
            )
            // Adverts, campaigns and custom blocks are left to the components that handle them.
            else -> Unit
        }
    }
}

// The text, image and video layouts are scope extensions; these take the scope as the call above gives it.
@Composable
private fun BridgeTextBlockLayout(scope: BridgeThemeScope, block: ContentBlock.TextBlock, modifier: Modifier) =
    scope.BridgeTextBlockLayout(block = block, modifier = modifier)

/**
 * Forwards to the scope extension with the modifier that Render has already padded; being private,
 * it is reachable only from this file.
 */
@Composable
private fun BridgeImageBlockLayout(scope: BridgeThemeScope, block: ContentBlock.ImageBlock, modifier: Modifier) =
    scope.BridgeImageBlockLayout(block = block, modifier = modifier)

/**
 * The same forwarding for video blocks: the scope argument becomes the receiver and nothing else
 * changes.
 */
@Composable
private fun BridgeVideoBlockLayout(scope: BridgeThemeScope, block: ContentBlock.VideoBlock, modifier: Modifier) =
    scope.BridgeVideoBlockLayout(block = block, modifier = modifier)
