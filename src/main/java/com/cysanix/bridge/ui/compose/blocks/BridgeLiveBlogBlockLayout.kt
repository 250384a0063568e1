/*
 * Renders a live blog content block as a Compose card and reports taps on its button as an app
 * event. BridgeLiveBlogBlockLayout reads the optional theme, title, summary and both sponsors from
 * the block, falling back to BridgeTheme colors for any theme value that is absent. A live block
 * with a title gets the PulsatingIcon indicator, which runs its own infinite animation. The button
 * sends an OpenLiveBlogEvent through ICBridgeUICompose.handleEvent. Sponsor calls that use a style
 * argument go through the private wrapper at the end of the file, which passes it on as textStyle.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview

import com.cysanix.bridge.core.domain.models.BridgeLiveBlogTheme
import com.cysanix.bridge.core.domain.models.BridgeLiveBlogThemeEvent
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.asColor
import com.cysanix.bridge.ui.compose.bridgeThemeTextStyle
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout

/**
 * Lays out a Column whose first child is the themed card, then a spacer and an optional
 * right-aligned block sponsor; the card holds title, live-blog sponsor, summary and the open
 * button in that order, each optional part skipped when its value is null.
 */
@Composable
fun BridgeLiveBlogBlockLayout(scope: BridgeThemeScope, block: ContentBlock.LiveBlogBlock, modifier: Modifier = Modifier) {
    // Shadow appears only when postShadow is exactly true; a null theme gives 0.dp.
    val shadowElevation = if (block.theme?.postShadow == true) 8.dp else 0.dp
    // Each color falls back through the null-safe chain, so a missing theme, general section or
    // color string all end in the BridgeTheme default.
    val cardBackgroundColor = block.theme?.general?.backgroundColor?.asColor() ?: BridgeTheme.colors.surface
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            backgroundColor = cardBackgroundColor,
            elevation = shadowElevation
        ) {
            // spacedBy inserts 8.dp only between children that are actually emitted, so absent
            // title, sponsor or summary leave no empty gaps.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The live indicator sits inside this let, so a block with isLive true but no
                // title shows no indicator at all.
                block.title?.let { title ->
                    Row(verticalAlignment = Alignment.Top) {
                        if (block.isLive) {
                            // The icon is centered vertically on its own while the row aligns the
                            // title text to the top.
                            PulsatingIcon(
                                color = block.theme?.general?.iconColor?.asColor() ?: BridgeTheme.colors.primary,
                                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        Text(
                            text = title,
                            style = bridgeThemeTextStyle(
                                font = block.theme?.titleFont,
                                color = block.theme?.general?.fontColor?.asColor() ?: BridgeTheme.colors.textPrimary
                            )
                        )
                    }
                }
                // This sponsor is drawn inside the card with the body font, unlike
                // contentBlockSponsor, which sits below the card in footnote style.
                block.liveBlogSponsor?.let { sponsor ->
                    BridgeSponsorLayout(
                        modifier = Modifier.align(Alignment.Start),
                        sponsors = listOf(sponsor),
                        style = bridgeThemeTextStyle(
                            font = block.theme?.bodyFont,
                            color = block.theme?.general?.fontColor?.asColor() ?: BridgeTheme.colors.textPrimary
                        )
                    )
                }
                block.summary?.let { summary ->
                    Text(
                        text = summary,
                        style = bridgeThemeTextStyle(
                            font = block.theme?.bodyFont,
                            color = block.theme?.general?.fontColor?.asColor() ?: BridgeTheme.colors.textPrimary
                        )
                    )
                }
                // Being a child of the spacedBy column, this spacer adds to the gaps on both
                // sides: after a summary the button sits 8 + 8 + 8 = 24.dp below it, and with no
                // content above it the button starts 8 + 8 = 16.dp below the padding.
                Spacer(modifier = Modifier.height(8.dp))
                val backgroundColor = block.theme?.keyEvent?.backgroundColor?.asColor() ?: BridgeTheme.colors.primary
                // SMOOTH gives 4.dp corners and PILL a fully rounded shape; SHARP, a null theme or
                // any other value lands on the rectangular else branch.
                val shape = when (block.theme?.postCardStyle) {
                    BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
                    BridgeThemeRadius.PILL -> CircleShape
                    else -> RectangleShape
                }
                // The click passes the whole block plus its clientId to the global event handler;
                // nothing in this layout changes on click.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = backgroundColor
                    ),
                    onClick = {
                        ICBridgeUICompose.handleEvent(BridgeEvent.OpenLiveBlogEvent(block, block.clientId))
                    }
                ) {
                    // Button text takes its color from keyEvent and falls back to textPrimary,
                    // while the button background falls back to primary.
                    val fontColor = block.theme?.keyEvent?.fontColor?.asColor() ?: BridgeTheme.colors.textPrimary
                    Text(
                        text = stringResource(id = R.string.bridge_ui_compose_live_blog_block_button),
                        style = bridgeThemeTextStyle(
                            font = block.theme?.titleFont,
                            color = fontColor
                        ),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // Keeps 8.dp between the card and the block sponsor; it is emitted even when there is no
        // sponsor.
        Spacer(modifier = Modifier.height(8.dp))
        // wrapContentSize with End alignment pushes the sponsor to the right edge of the outer
        // column.
        block.contentBlockSponsor?.let { sponsor ->
            BridgeSponsorLayout(
                modifier = Modifier.wrapContentSize().align(Alignment.End),
                sponsors = listOf(sponsor),
                style = BridgeTheme.typography.footnote
            )
        }
    }
}

// Solid dot with a ring that grows from it and fades out, repeating every second.
@Composable
private fun PulsatingIcon(
    color: Color,
    modifier: Modifier = Modifier
) {
    // The transition is remembered, so the animation keeps running across recompositions of this
    // icon.
    val infiniteTransition = rememberInfiniteTransition()

    // Progress moves linearly-in-time from 0 to 1 over 1000 ms and jumps back to 0 each cycle; at
    // 500 ms it is 0.5.
    val animationProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Restart
        )
    )

    Canvas(modifier = modifier) {
        // Without a radius the dot uses half the canvas's smaller side, so a 16.dp icon draws an
        // 8.dp dot.
        drawCircle(
            color = color,
            center = center
        )
        // The ring radius scales with the full smaller side, so on a 16.dp icon at progress 0.5 it
        // is 8.dp wide at alpha 0.5 and at the end reaches 16.dp, twice the dot, while alpha falls
        // to 0.
        drawCircle(
            color = color,
            radius = size.minDimension * animationProgress,
            center = center,
            alpha = 1 - animationProgress
        )
    }
}

/**
 * Shows a minimal block and a fully populated block one above the other for comparison.
 */
@Preview(showBackground = true)
@Composable
private fun BridgeLiveBlogBlockLayoutPreview() {
    // Fonts, key event colors, card style and shadow are set so every themed branch of the layout
    // is exercised.
    val theme: BridgeLiveBlogTheme = object: BridgeLiveBlogTheme {
        override val titleFont: BridgeThemeFont = object: BridgeThemeFont {
            override val name: String = "Brand Text"
            override val url: String = "www.font.example/brand_text"
            override val size: Int = 20
        }
        override val bodyFont: BridgeThemeFont = object: BridgeThemeFont {
            override val name: String = "Brand Text"
            override val url: String = "www.font.example/brand_text"
            override val size: Int = 16
        }
        override val post: BridgeLiveBlogThemeEvent? = object: BridgeLiveBlogThemeEvent {
            override val backgroundColor: String? = "#FFFFFF"
            override val fontColor: String? = "#0000FF"
            override val iconColor: String? = "#FF00FF"
            override val linkColor: String? = "#FFFF00"
        }
        override val keyEvent: BridgeLiveBlogThemeEvent? = object: BridgeLiveBlogThemeEvent {
            override val backgroundColor: String? = "#404040"
            override val fontColor: String? = "#FFFFFF"
            override val iconColor: String? = "#FF0000"
            override val linkColor: String? = "#00FF00"
        }
        // SHARP has no branch of its own, so the preview button is rectangular.
        override val postCardStyle: BridgeThemeRadius? = BridgeThemeRadius.SHARP
        override val postShadow: Boolean = true
        override val general: BridgeLiveBlogThemeEvent? = object: BridgeLiveBlogThemeEvent {
            override val backgroundColor: String? = "#ffffff"
            override val fontColor: String? = "#0D0D0D"
            override val iconColor: String? = "#16375C"
            override val linkColor: String? = "#16375C"
        }
    }

    // One sponsor instance is used both inside the card and below it.
    val sponsor = Sponsor("Sponsor", "", "")
    // With every optional field null, only the button renders, using BridgeTheme defaults, a
    // rectangular shape and no shadow.
    val simpleBlock = ContentBlock.LiveBlogBlock(
        id = "ID",
        clientId = "CLIENT",
        liveBlogId = "1",
        theme = null,
        isLive = false,
        title = null,
        summary = null,
        contentBlockSponsor = null,
        liveBlogSponsor = null
    )
    // Live, titled and themed, so this block shows the pulsing icon, both sponsors, the summary
    // and the shadowed card.
    val completeBlock = ContentBlock.LiveBlogBlock(
        id = "ID",
        clientId = "CLIENT",
        liveBlogId = "2",
        theme = theme,
        isLive = true,
        title = "Title",
        summary = "Summary",
        contentBlockSponsor = sponsor,
        liveBlogSponsor = sponsor
    )
    // The BridgeTheme content lambda's receiver is passed along as the scope argument via
    // this@BridgeTheme.
    BridgeTheme {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            BridgeLiveBlogBlockLayout(this@BridgeTheme, simpleBlock)
            BridgeLiveBlogBlockLayout(this@BridgeTheme, completeBlock)
        }
    }
}
// BridgeSponsorLayout under the argument names the calls above use.
@Composable
private fun BridgeSponsorLayout(modifier: Modifier = Modifier, sponsors: List<com.cysanix.bridge.core.domain.models.Sponsor>, style: androidx.compose.ui.text.TextStyle) =
    BridgeSponsorLayout(modifier = modifier, sponsors = sponsors, textStyle = style)
