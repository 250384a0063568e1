/*
 * Renders an image content block as a themed column: an optional title, then a clickable card
 * holding the image with a link badge and an optional caption, then an optional sponsor line
 * aligned to the end. Tapping the card passes the block's web link and deep link to the shared
 * handler. Private helpers at the bottom map the argument names used here onto the sponsor layout,
 * the async image layout and image parameters. A preview composes a sample block inside the theme.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.util.bridgeWebOrDeepLinkHandler
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BridgeThemeScope.BridgeImageBlockLayout(
    block: ContentBlock.ImageBlock,
    modifier: Modifier = Modifier,
    style: BridgeImageBlockStyle = BridgeTheme.styles.imageBlockStyle
) {
    // True when either the deep link or the web link is present; it only decides whether the badge
    // icon is drawn, not whether the card reacts to taps.
    val link = block.deepLink != null || block.link != null
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title drops both the text and its 8dp spacer, so the card starts at the top of
        // the column.
        if (block.title != null) {
            Text(
                text = (block.title ?: "").rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle
            )
            Spacer(Modifier.height(8.dp))
        }
        // The click handler is attached whether or not the block has any link, and it receives
        // both values as they stand, nulls included.
        Card(
            onClick = { bridgeWebOrDeepLinkHandler(block.link, block.deepLink) },
            shape = style.cardShape,
            backgroundColor = style.cardColor
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    // The thumbnail URL wins when it is non-null, otherwise the full image URL is
                    // used; when both are null the adapter passes an empty string. The 1dp minimum
                    // height keeps the image slot from measuring at zero height.
                    AsyncImageLayout(
                        imageUrl = block.thumbnailUrl ?: block.imageUrl,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 1.dp),
                        imageParameters = ImageParameters(contentScale = ContentScale.FillWidth)
                    )
                    // The Box stacks its children, so the badge aligned to the top end sits over
                    // the image corner.
                    if (link) {
                        // Color.Unspecified leaves the drawable's own colors untinted, and the
                        // null description marks the badge as decorative.
                        Icon(
                            painter = painterResource(R.drawable.bridge_ui_compose_ic_link),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                        )
                    }
                }
                // Whitespace-only captions are skipped as well as null ones, so a caption of "  "
                // adds no padded text row.
                if (!block.caption.isNullOrBlank()) {
                    Text(
                        text = block.caption ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        style = style.descriptionTextStyle
                    )
                }
            }
        }

        // The single sponsor is wrapped in a one-element list and drawn with footnote typography,
        // pushed to the end edge of the outer column.
        block.sponsor?.let {
            BridgeSponsorLayout(
                sponsors = listOf(it),
                sponsorStyle = BridgeTheme.typography.footnote,
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End)
            )
        }
    }
}

@Suppress("DEPRECATION")
@Preview(showBackground = true)
@Composable
private fun PreviewBridgeImageBlockLayout() {
    // The sample sets a deep link so the badge appears, and leaves both image URLs null, which
    // reaches the image layout as an empty string.
    val block = ContentBlock.ImageBlock(
        id = "",
        clientId = "client",
        caption = "Caption",
        title = "Title",
        deepLink = "deepLink",
        link = null,
        thumbnailUrl = null,
        imageUrl = null,
        sponsor = null
    )
    Box(contentAlignment = Alignment.TopStart) {
        // BridgeTheme supplies the BridgeThemeScope receiver that the block layout is declared on.
        BridgeTheme {
            BridgeImageBlockLayout(block)
        }
    }
}
// BridgeSponsorLayout under the argument names the calls above use.
@Composable
private fun BridgeSponsorLayout(sponsors: List<com.cysanix.bridge.core.domain.models.Sponsor>, sponsorStyle: androidx.compose.ui.text.TextStyle, modifier: Modifier = Modifier) =
    BridgeSponsorLayout(modifier = modifier, sponsors = sponsors, textStyle = sponsorStyle)

// AsyncImageLayout and ImageParameters under the argument names the calls above use.
@Composable
private fun AsyncImageLayout(imageUrl: String?, modifier: Modifier = Modifier, imageParameters: ImageParameters) =
    AsyncImageLayout(modifier = modifier, url = imageUrl.orEmpty(), imageParameters = imageParameters, resizeBridgeImages = true)

/**
 * The content description is always null, so images built through this helper are treated as
 * decorative.
 */
private fun ImageParameters(contentScale: ContentScale) = ImageParameters(contentDescription = null, contentScale = contentScale)
