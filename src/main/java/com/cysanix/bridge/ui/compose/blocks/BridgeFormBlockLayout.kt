/*
 * Draws a form content block as a card with an optional hero image, title, description, an action
 * button and an optional sponsor line. Each colour, font and corner setting comes from the block's
 * optional theme and falls back to a BridgeTheme value when absent. The block's state decides both
 * whether the button is enabled and which label it shows. A click sends an OpenFormEvent through
 * ICBridgeUICompose.handleEvent. A preview shows one themed block and one block without a theme,
 * one above the other.
 */
package com.cysanix.bridge.ui.compose.blocks

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.BridgeFormTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.state
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.asColor
import com.cysanix.bridge.ui.compose.bridgeThemeTextStyle
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout
import java.time.format.DateTimeFormatter

/**
 * The scope argument is not read in this body; every theme fallback comes from BridgeTheme
 * directly.
 */
@Composable
internal fun BridgeFormBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.FormBlock,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Card corners: PILL and SMOOTH both give 4dp rounded corners, while a null theme or any other
    // radius gives square corners.
    val shape = when(block.theme?.backgroundRadius) {
        BridgeThemeRadius.PILL -> RoundedCornerShape(4.dp)
        BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
        else -> RectangleShape
    }
    // Falls back to the app background whenever the theme, its colour string or the converted
    // colour is null.
    val backgroundColor = block.theme?.backgroundColor
        ?.asColor()
        ?: BridgeTheme.colors.background
    // Stays null without a theme border colour, and then no border modifier is added.
    val borderColor = block.theme?.backgroundBorderColor?.asColor()
    // Clipping comes first so the border and background that follow are cut to the same card
    // shape.
    Column(
        modifier.clip(shape)
            .then(if (borderColor != null) {
                Modifier.border(1.dp, borderColor, shape)
            } else Modifier
            )
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A video thumbnail takes priority over the plain image URL; when both are null, no image
        // is drawn and the card starts with spacing.
        val thumbnailUrl = block.heroMedia?.videoThumbnail ?: block.heroMedia?.imageUrl
        thumbnailUrl?.let { thumbUrl ->
            AsyncImageLayout(
                modifier = Modifier
                    .fillMaxWidth(),
                url = thumbUrl.orEmpty(),
                crossFade = true,
                imageParameters = ImageParameters(null, contentScale = ContentScale.FillWidth),
                resizeBridgeImages = true,
            )
        }
        // This 8dp gap is always present. A title adds 8dp above and 8dp below itself, so with an
        // image and a title the first gap is 16dp.
        Spacer(modifier = Modifier.height(8.dp))
        block.title?.let { title ->
            Spacer(modifier = Modifier.height(8.dp))
            // The title uses the theme's title font and colour, with the primary text colour as
            // the fallback.
            val textTheme = block.theme?.titleFont
            val textColour = block.theme?.titleFontColor
                ?.asColor()
                ?: BridgeTheme.colors.textPrimary
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = bridgeThemeTextStyle(textTheme, textColour)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The description uses the caption font and colour instead of the title ones and ends with
        // its own 8dp gap.
        block.description?.let { caption ->
            val textTheme = block.theme?.captionFont
            val textColour = block.theme?.captionFontColor
                ?.asColor()
                ?: BridgeTheme.colors.textPrimary
            Text(
                text = caption,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = bridgeThemeTextStyle(textTheme, textColour)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Together with the gap before it, a description sits 16dp above the button; with neither
        // title nor description the image is 16dp above the button.
        Spacer(modifier = Modifier.height(8.dp))
        // Only OPENED enables the button, so CLOSED and PENDING_OPEN both show a disabled button.
        val enabled = block.state == ContentBlock.FormBlock.State.OPENED
        // The button colour falls back to the primary theme colour and is also reused below as the
        // border colour fallback.
        val buttonBackgroundColor = block.theme?.buttonBackgroundColor?.asColor()
            ?: BridgeTheme.colors.primary
        // PILL gives fully round ends here, unlike the card, where PILL gives only 4dp corners.
        val buttonShape = when(block.theme?.buttonRadius) {
            BridgeThemeRadius.PILL -> CircleShape
            BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
            else -> RectangleShape
        }
        // No border without a theme border colour; when that string does not convert, the border
        // takes the button background colour instead.
        val buttonBorder = block.theme?.buttonBorderColor?.let {
            val color = it.asColor() ?: buttonBackgroundColor
            // The alpha replaces the colour's own alpha rather than scaling it.
            val alphaFactor = if (enabled) 1f else ContentAlpha.disabled
            BorderStroke(1.dp, color.copy(alpha = alphaFactor))
        }
        // The disabled background is set to the normal background so a disabled button keeps its
        // theme colour, and the alpha modifier fades the whole button instead. A click sends an
        // OpenFormEvent carrying the block and its clientId.
        Button(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                .alpha(if (enabled) 1.0f else ContentAlpha.disabled),
            content = {
                val buttonTextTheme = block.theme?.buttonFont
                val buttonTextColour = block.theme?.buttonFontColor
                    ?.asColor()
                    ?: BridgeTheme.colors.textPrimary
                val buttonText = remember(block) {
                    // Kept with remember keyed on the block, so the label is rebuilt only when a
                    // different block instance arrives.
                    when (block.state) {
                        ContentBlock.FormBlock.State.OPENED -> context.getString(R.string.bridge_ui_compose_form_block_button)
                        ContentBlock.FormBlock.State.CLOSED -> context.getString(R.string.bridge_ui_compose_form_block_button_closed)
                        // Not open yet: show the date and time the form opens
                        ContentBlock.FormBlock.State.PENDING_OPEN -> {
                            // Date and time are formatted separately and passed as two arguments
                            // to the string resource; if publishFrom is null, both arguments are
                            // null.
                            val publishDate = block.publishFrom?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                            val publishTime = block.publishFrom?.format(DateTimeFormatter.ofPattern("HH:mm"))
                            context.getString(R.string.bridge_ui_compose_form_block_button_not_open,
                                publishDate,
                                publishTime
                            )
                        }
                    }
                }
                Text(
                    text = buttonText,
                    style = bridgeThemeTextStyle(buttonTextTheme, buttonTextColour)
                )
            },
            onClick = {
                ICBridgeUICompose.handleEvent(BridgeEvent.OpenFormEvent(block, block.clientId))
            },
            enabled = enabled, shape = buttonShape,
            border = buttonBorder,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonBackgroundColor,
                disabledBackgroundColor = buttonBackgroundColor
            )
        )
        // A fixed 16dp gap follows the button whether or not a sponsor is shown.
        Spacer(modifier = Modifier.height(16.dp))
        // The single sponsor is wrapped in a one-item list and pushed to the card's end edge.
        block.sponsor?.let {
            BridgeSponsorLayout(modifier = Modifier
                .padding(8.dp)
                .wrapContentSize()
                .align(Alignment.End),
                contentList = listOf(it),
                textStyle = BridgeTheme.typography.footnote
            )
        }
    }
}

/**
 * Stacks a fully themed block above a block with no theme, so the theme values and their fallbacks
 * can be compared side by side.
 */
@Preview
@Composable
private fun PreviewBridgeFormBlockLayout() {
    // Colours are hex strings converted by asColor. A SMOOTH card and a PILL button show the two
    // different radius mappings.
    val formTheme = object : BridgeFormTheme {
        override val titleFont = PreviewFormThemeTitleFont()
        override val titleFontColor = "#FFFFFF"
        override val captionFont = PreviewFormThemeCaptionFont()
        override val captionFontColor = "#FFFFFF"
        override val backgroundColor = "#020968"
        override val backgroundBorderColor = "#4A4A4A"
        override val backgroundRadius: BridgeThemeRadius = BridgeThemeRadius.SMOOTH
        override val buttonFont = PreviewFormThemeButtonFont()
        override val buttonFontColor: String = "#FFFFFF"
        override val buttonRadius: BridgeThemeRadius = BridgeThemeRadius.PILL
        override val buttonBorderColor: String = "#4A4A4A"
        override val buttonBackgroundColor: String = "#11A000"
    }
    // The hero block has no video thumbnail or image URL set in its arguments, so no image appears
    // in the preview.
    val block = ContentBlock.FormBlock(
        "5",
        "client",
        "5",
        ContentBlock.HeroBlock(
            "5", "client", null, null, "Hero title", null,
            null, null, null, null, null, null, null, null, null, null, null, emptyList()
        ),
        "Form description",
        "Form title",
        null,
        null,
        formTheme,
        null
    )
    // It matches the themed block except for a null theme, so every value falls back to
    // BridgeTheme.
    val themeLessBlock = ContentBlock.FormBlock(
        "5",
        "client",
        "5",
        ContentBlock.HeroBlock(
            "5", "client", null, null, "Hero title", null,
            null, null, null, null, null, null, null, null, null, null, null, emptyList()
        ),
        "Form description",
        "Form title",
        null,
        null,
        null,
        null
    )
    BridgeTheme {
        Column {
            BridgeFormBlockLayout(this@BridgeTheme, block)
            BridgeFormBlockLayout(this@BridgeTheme, themeLessBlock)
        }
    }
}
// BridgeSponsorLayout under the argument names the calls above use.
@Composable
private fun BridgeSponsorLayout(modifier: Modifier = Modifier, contentList: List<com.cysanix.bridge.core.domain.models.Sponsor>, textStyle: androidx.compose.ui.text.TextStyle) =
    BridgeSponsorLayout(modifier = modifier, sponsors = contentList, textStyle = textStyle)
