/*
 * Renders a gallery block as a titled two-column grid of tappable image cards, with an optional
 * sponsor footer. The top-level layout splits the block's images into pairs and passes each pair
 * to a row helper. The row helper places each image through the style's item slot. The card item
 * layout shows a thumbnail and an optional caption, and reports a tap as a gallery-view event
 * carrying both the gallery and the tapped image. Spacing, text styles, card look and the slot
 * itself come from the grid style, which defaults to the theme's gallery grid style.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.material.ExperimentalMaterialApi
import androidx.annotation.RestrictTo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.PreviewImageAdapter
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

/**
 * Gallery layout that shows the images as a grid.
 */
@Composable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun BridgeGalleryGridBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.GalleryBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: BridgeGalleryGridStyle = BridgeTheme.styles.galleryGridStyle,
) {
    Column(
        modifier = modifier.padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title becomes an empty string, so the transform always gets a value and the title
        // Text is still placed in the column even when there is nothing to show.
        val title = (block.title ?: "").rememberTextTransform(style.titleTextTransform)
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = style.titleTextStyle,
            maxLines = style.titleLines,
            overflow = TextOverflow.Ellipsis
        )

        // This gap below the title is a fixed 8dp, independent of style.itemSpacing, which only
        // separates the grid rows and cells.
        Spacer(modifier = Modifier.height(8.dp))

        // chunked(2) yields pairs, and the last chunk holds a single image when the count is odd;
        // for example, 5 images give chunks of 2, 2 and 1. An empty image list gives no chunks, so
        // no rows and no row spacing are drawn.
        val chunks = block.images.chunked(2)
        chunks.forEachIndexed { index, list ->
            GridRowBlockLayout(
                list = list,
                block = block,
                style = style
            )

            // Spacers go only between rows, so 3 rows get 2 gaps, and no gap is left above the
            // sponsor.
            if (index != chunks.lastIndex)
                Spacer(modifier = Modifier.height(style.itemSpacing))
        }

        // The single sponsor is wrapped in a one-item list and pushed to the column's end edge
        // with 8dp padding around it.
        block.sponsor?.let {
            BridgeSponsorLayout(
                Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                listOf(it),
                BridgeTheme.typography.footnote
            )
        }
    }
}

@Composable
private fun GridRowBlockLayout(
    list: List<ContentBlock.ImageBlock>,
    block: ContentBlock.GalleryBlock,
    style: BridgeGalleryGridStyle
) {
    // first() throws on an empty list, so each row needs at least one image; chunked(2) never
    // produces an empty chunk.
    val imageBlock1 = list.first()
    val imageBlock2 = list.getOrNull(1)

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both cells take weight 1f, so they split evenly whatever width is left after the fixed
        // itemSpacing spacer.
        style.itemSlot.invoke(Modifier.weight(1f), imageBlock1, block, style.itemStyle)

        // This spacer is kept even in a one-image row, so that row's single cell lines up with the
        // left cells of full rows.
        Spacer(modifier = Modifier.width(style.itemSpacing))

        // An odd last image keeps half the row width by filling the other half with a spacer
        if (imageBlock2 != null) {
            style.itemSlot.invoke(Modifier.weight(1f), imageBlock2, block, style.itemStyle)
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal fun BridgeGalleryGridContentItemLayout(
    modifier: Modifier,
    imageBlock: ContentBlock.ImageBlock,
    galleryBlock: ContentBlock.GalleryBlock,
    style: BridgeGalleryGridItemStyle,
) {
    val cardColor = style.cardColor
    val cardShape = style.cardShape

    // The tap event carries both the gallery and the tapped image, so the handler can tell which
    // image to open within which gallery.
    Card(
        modifier = modifier,
        shape = cardShape,
        backgroundColor = cardColor,
        onClick = {
            ICBridgeUICompose.handleEvent(BridgeEvent.ViewGalleryEvent(galleryBlock, imageBlock))
        }
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Falls back to the full image URL when there is no thumbnail; if both are null, the
            // private wrapper at the end turns the null into an empty URL.
            val thumbnailUrl = imageBlock.thumbnailUrl ?: imageBlock.imageUrl
            AsyncImageLayout(
                Modifier.fillMaxWidth(),
                imageUrl = thumbnailUrl,
                crossfade = true,
                imageParameters = ImageParameters(null, Alignment.Center, ContentScale.Fit)
            )
            // The caption appears only when it is non-null and non-empty, and it is cut to one
            // ellipsized line, so cards in one row can differ in height by the caption row.
            imageBlock.caption?.takeIf { it.isNotEmpty() }?.let { caption ->
                Text(
                    text = caption,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    style = style.descriptionTextStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewBridgeGalleryGridBlockLayout() {
    // Sets up the image loader with an adapter built from a bundled drawable before any image in
    // the preview is composed.
    ICImageLoaderCompose.init(
        PreviewImageAdapter(R.drawable.bridge_ui_compose_image_preview),
    )

    val block = ContentBlock.ImageBlock(
        id = "",
        clientId = "client",
        title = "Title",
        caption = "Caption",
        imageUrl = "https://cdn.example/2c55806b-b830-42ee-a247-98365eae7fdb.jpg",
        thumbnailUrl = "https://cdn.example/2c55806b-b830-42ee-a247-98365eae7fdb.jpg",
        link = null,
        deepLink = null,
        sponsor = null
    )

    // Repeating the same image block four times gives exactly two full rows in the grid.
    val galleryBlock = ContentBlock.GalleryBlock(
        id = "",
        clientId = "client",
        images = listOf(block, block, block, block),
        title = "Preview Gallery Grid",
        galleryType = ContentBlock.GalleryBlock.GalleryType.GRID,
        sponsor = null
    )

    Box (
        modifier = Modifier.background(color = Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The BridgeTheme receiver is passed on as the scope that the gallery layout expects.
        BridgeTheme {
            BridgeGalleryGridBlockLayout(scope = this, block = galleryBlock)
        }
    }
}

/**
 * Forwards every argument unchanged to the card item layout above, so both names render the same
 * card.
 */
@Composable
internal fun BridgeGalleryGridItem(
    modifier: Modifier,
    imageBlock: ContentBlock.ImageBlock,
    galleryBlock: ContentBlock.GalleryBlock,
    style: BridgeGalleryGridItemStyle,
) = BridgeGalleryGridContentItemLayout(modifier, imageBlock, galleryBlock, style)

// AsyncImageLayout and ImageParameters under the argument names the calls above use.
@Composable
private fun AsyncImageLayout(modifier: Modifier = Modifier, imageUrl: String?, crossfade: Boolean, imageParameters: ImageParameters) =
    AsyncImageLayout(
        modifier = modifier, url = imageUrl.orEmpty(), crossFade = crossfade, imageParameters = imageParameters, resizeBridgeImages = true
    )
