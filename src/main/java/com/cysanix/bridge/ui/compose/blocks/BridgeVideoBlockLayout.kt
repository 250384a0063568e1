/*
 * Renders a video content block as a vertical stack: an optional title, then a clickable card
 * holding the thumbnail with its overlays and an optional caption, then an optional sponsor row
 * aligned to the end. Tapping the card builds a video event from the block and passes it to
 * ICBridgeUICompose.handleEvent only when one can be built. All styling comes from a
 * BridgeVideoBlockStyle, which defaults to the theme's video block style. A preview shows the
 * layout with a sample block inside BridgeTheme.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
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
import com.cysanix.bridge.ui.compose.util.formatDurationMillis
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

/**
 * Material's Card overload that takes onClick is marked ExperimentalMaterialApi, so the opt-in is
 * needed to call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BridgeThemeScope.BridgeVideoBlockLayout(
    block: ContentBlock.VideoBlock,
    modifier: Modifier = Modifier,
    style: BridgeVideoBlockStyle = BridgeTheme.styles.videoBlockStyle,
) {
    // The formatted duration is cached per block and recomputed only when a different block is
    // passed, so recomposition does not reformat it each time.
    val duration = remember(block) { block.msDuration.formatDurationMillis() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The spacer sits inside the let, so without a title there is no leading 8dp gap above the
        // card.
        block.title?.let {
            Text(
                text = it.rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // This one inset is shared by the play icon, the duration and the caption, so all three
        // keep the same 16dp margin from the card edges.
        val thumbnailPadding = 16.dp

        // fromVideoBlock may return null, and then a tap does nothing.
        Card(
            onClick = {
                BridgeEvent.VideoEvent.fromVideoBlock(block)?.also { event ->
                    ICBridgeUICompose.handleEvent(event)
                }
            },
            shape = style.cardShape,
            backgroundColor = style.cardColor
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Box draws its children in declaration order, so the image comes first, the scrim
                // covers its bottom 120dp, and the icon and duration are drawn on top of the
                // scrim; reordering them would hide the overlays.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null thumbnail URL is passed on as an empty string rather than null.
                    AsyncImageLayout(
                        Modifier.fillMaxWidth(),
                        url = block.videoThumbnail.orEmpty(),
                        crossFade = true,
                        imageParameters = ImageParameters(contentDescription = null, contentScale = ContentScale.FillWidth),
                        resizeBridgeImages = true,
                    )

                    // Scrim behind the play icon and duration
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(120.dp)
                            .background(style.scrimGradient)
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.bridge_ui_compose_ic_play),
                        contentDescription = null,
                        tint = style.playIconColor,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(thumbnailPadding)
                            .size(48.dp)
                    )
                    // The duration sits at the bottom end, opposite the play icon at the bottom
                    // start; a null duration is shown as empty text.
                    Text(
                        text = duration ?: "",
                        style = style.durationTextStyle,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(thumbnailPadding)
                    )
                }

                // A caption that is null, empty or only whitespace adds no text and no padded row.
                block.caption?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = block.caption ?: "",
                        style = style.descriptionTextStyle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(thumbnailPadding)
                    )
                }
            }
        }

        // The single sponsor is wrapped in a one-element list, and align(Alignment.End)
        // right-aligns it within the outer column.
        block.sponsor?.let { sponsor ->
            BridgeSponsorLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                sponsors = listOf(sponsor),
                textStyle = BridgeTheme.typography.footnote,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewBridgeVideoBlockLayout() {
    // The constructor arguments are positional, so their order must match
    // ContentBlock.VideoBlock's parameter order.
    val block = ContentBlock.VideoBlock(
        "",
        "client",
        null,
        null,
        "",
        "Title",
        "Caption",
        61000L,
        null,
    )

    Box {
        // BridgeVideoBlockLayout is an extension on BridgeThemeScope, so it can only be called
        // inside BridgeTheme's content.
        BridgeTheme {
            BridgeVideoBlockLayout(block)
        }
    }
}
