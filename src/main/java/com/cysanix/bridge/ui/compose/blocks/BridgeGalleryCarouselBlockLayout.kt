/*
 * Renders a gallery content block as a horizontally scrolling row of image cards, with an optional
 * title, image count and sponsor, all shaped by a BridgeGalleryCarouselStyle. The block composable
 * builds the column and hands each image, together with the whole gallery and the item style, to
 * style.itemSlot. The item composable takes those same three arguments. It shows a cropped 16:9
 * picture with a one-line caption and reports a ViewGalleryEvent when tapped. A preview renders a
 * four-image sample gallery inside BridgeTheme.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

@Composable
fun BridgeGalleryCarouselBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.GalleryBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: BridgeGalleryCarouselStyle = BridgeTheme.styles.galleryCarouselStyle,
) {
    val context = LocalContext.current
    // Keyed on block, so the label is rebuilt only when a different block arrives. The number is
    // written before the plural word chosen for that same count, so four images give "4 " followed
    // by the quantity text for 4.
    val imageCountString = remember(block) {
        "${block.images.size} ${context.resources.getQuantityText(R.plurals.bridge_ui_compose_gallery_image_count, block.images.size)}"
    }

    Column(
        modifier = modifier.background(style.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty title skips both the text and its 8dp spacer, so the row then starts at
        // the top of the column.
        block.title?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it.rememberTextTransform(style.titleTextTransform),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                style = style.titleTextStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = style.titleLines
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // The padding goes inside the row, so the first and last cards are inset while scrolled
        // cards can pass under that inset. The texts use the same padding, so they line up with
        // the cards.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing)
        ) {
            // Each image is drawn by the style's slot rather than a fixed composable. The whole
            // gallery is passed along so a slot can refer back to it, as the item composable does
            // in its click event.
            items(
                items = block.images
            ) { image ->
                style.itemSlot(
                    image,
                    block,
                    style.itemStyle
                )
            }
        }

        // Only the display depends on this flag. The count label above is computed either way.
        if (style.showImageCount) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = imageCountString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                style = style.imageCountTextStyle
            )
        }

        // The sponsor is wrapped in a one-element list for the sponsor layout. It is pushed to the
        // right edge with align(End) and uses a fixed 8dp inset rather than contentPadding.
        block.sponsor?.let { sponsor ->
            BridgeSponsorLayout(
                Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                listOf(sponsor),
                BridgeTheme.typography.footnote
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BridgeGalleryCarouselContentItemLayout(
    block: ContentBlock.ImageBlock,
    galleryBlock: ContentBlock.GalleryBlock,
    style: BridgeGalleryCarouselItemStyle
) {
    // A tap sends both the gallery and this image, so the event handler knows which gallery to
    // open and at which picture.
    Card(
        onClick = {
            ICBridgeUICompose.handleEvent(BridgeEvent.ViewGalleryEvent(galleryBlock, block))
        },
        modifier = Modifier.width(style.itemWidth),
        shape = style.cardShape,
        backgroundColor = style.cardColor,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1.7777778 is 16 divided by 9, so the height follows the card width: a 160dp item
            // gives a 90dp-high image. Crop fills that box. The thumbnail URL is used when
            // present, with the full image URL as the fallback.
            AsyncImageLayout(
                modifier = Modifier
                    .aspectRatio(1.7777778f)
                    .fillMaxWidth(),
                url = block.thumbnailUrl ?: block.imageUrl,
                crossfade = true,
                imageParameters = ImageParameters(
                    null,
                    contentScale = ContentScale.Crop
                ),
            )

            // A null or empty caption returns from the let block early, so the card ends right
            // below the image with no 16dp text area.
            block.caption?.let { caption ->
                if (caption.isEmpty()) return@let

                Text(
                    text = caption,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    style = style.descriptionTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun PreviewBridgeGalleryCarouselBlockLayout() {
    // These are positional arguments matched to the constructor's order. The preview URL is given
    // twice, and the trailing values are left null.
    val imageBlock = ContentBlock.ImageBlock(
        "",
        "client",
        "Title",
        "Caption",
        "https://media.example/preview.jpg",
        "https://media.example/preview.jpg",
        null,
        null,
        null
    )

    // Four references to the same image are enough for the row to scroll and for the count label
    // to read 4.
    val block = ContentBlock.GalleryBlock(
        "",
        clientId = "client",
        images = listOf(
            imageBlock,
            imageBlock,
            imageBlock,
            imageBlock
        ),
        title = "Preview Gallery Carousel",
        galleryType = ContentBlock.GalleryBlock.GalleryType.CAROUSEL,
        sponsor = null,
    )

    // The theme lambda's receiver is passed as the required BridgeThemeScope argument.
    BridgeTheme {
        BridgeGalleryCarouselBlockLayout(this, block)
    }
}

// AsyncImageLayout and ImageParameters under the argument names the calls above use.
@Composable
private fun AsyncImageLayout(modifier: Modifier = Modifier, url: String?, crossfade: Boolean, imageParameters: ImageParameters) =
    AsyncImageLayout(
        modifier = modifier, url = url.orEmpty(), crossFade = crossfade, imageParameters = imageParameters, resizeBridgeImages = true
    )
