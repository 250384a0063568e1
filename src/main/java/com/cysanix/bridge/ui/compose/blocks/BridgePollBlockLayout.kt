/*
 * Renders a poll content block as a themed card: an optional hero image, an optional sponsor
 * image, the label, an info caption, one action button and an optional sponsor footer, all stacked
 * in one Column. Every colour, font and corner shape comes from the block's uiConfig theme, and
 * falls back to BridgeTheme defaults when the theme or a single value is missing. The poll state
 * computed from the block decides whether the button is enabled and which string it shows. Both
 * the hero tap and the button pass a BridgeEvent to ICBridgeUICompose.handleEvent. Three previews
 * build sample blocks: one fully themed, one with a video hero and one with no theme.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belralin.icutils.utils.isOneOf
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgePollHelper
import com.cysanix.bridge.ui.compose.BridgePollState
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.asColor
import com.cysanix.bridge.ui.compose.bridgeThemeTextStyle
import com.cysanix.bridge.ui.compose.getPollState
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.PreviewImageAdapter
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

/**
 * Draws one PollBlock inside the given theme scope. The caller's modifier is applied to the outer
 * Column before the clip, border and background, so any size or padding it carries sits outside
 * the rounded shape.
 */
@Composable
fun BridgePollBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.PollBlock,
    modifier: Modifier = Modifier
) = with(scope) {
    val context = LocalContext.current
    val resources = context.resources
    // Computed once per composition from the block and read twice later: once for the button's
    // enabled flag and once for the button text.
    val pollState = getPollState(block)
    val uiConfig = block.uiConfig
    // With uiConfig or theme null, every theme lookup below yields null and the BridgeTheme
    // fallback or a plain default is used.
    val theme = uiConfig?.theme
    val backgroundColor = theme?.backgroundColor?.asColor()
        ?: BridgeTheme.colors.background
    // Both SMOOTH and PILL map to 4.dp corners here, unlike the button shape below, where PILL
    // gives a CircleShape. Any other value, including a missing theme, gives square corners.
    val backgroundShape = when(theme?.backgroundRadius) {
        BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
        BridgeThemeRadius.PILL -> RoundedCornerShape(4.dp)
        else -> RectangleShape
    }
    val backgroundBorderColor = theme?.backgroundBorderColor?.asColor()
    // Order matters: clip comes first, so the background is cut to the same shape, and the border
    // is drawn with that shape too. The border is added only when the theme's border colour
    // converts to a Color through asColor.
    Column(
        modifier = modifier
            .clip(backgroundShape)
            .then(
                when {
                    backgroundBorderColor != null -> Modifier.border(1.dp, backgroundBorderColor, backgroundShape)
                    else -> Modifier
                }
            )
            .background(color = backgroundColor)
    ) {
        // Prefer the video thumbnail, then the thumbnail, then the full image
        val image = remember(block.heroMedia) {
            // Keyed on heroMedia, so the fallback chain runs again only when the hero changes. The
            // result is null when heroMedia is null or all three fields are null, and then no hero
            // Box is drawn.
            block.heroMedia?.videoThumbnail ?: block.heroMedia?.thumbnailUrl ?: block.heroMedia?.imageUrl
        }
        // Null at least when there is no hero media. It is remembered per hero so the click lambda
        // below keeps a stable key.
        val videoEvent = remember(block.heroMedia) {
            block.heroMedia?.let { BridgeEvent.VideoEvent.fromHeroBlock(it) }
        }
        if (image != null) {
            // The Box is clickable only when a video event exists. For a plain image hero, taps do
            // nothing and no ripple is shown.
            Box(
                modifier = Modifier
                    .clickable(
                        enabled = videoEvent != null,
                        onClick = remember(videoEvent) {
                            {
                                // videoEvent is a nullable capture, so it is checked again here
                                // even though clickable is disabled when it is null.
                                if (videoEvent != null) {
                                    ICBridgeUICompose.handleEvent(videoEvent)
                                }
                            }
                        }
                    )
            ) {
                // FillWidth scales the image to the card width while keeping its aspect ratio, so
                // the hero's height follows the image. No placeholder is requested.
                AsyncImageLayout(
                    modifier = Modifier.fillMaxWidth(),
                    imageUrl = image,
                    crossfade = true,
                    imageParameters = ImageParameters(
                        placeholderId = null,
                        contentScale = ContentScale.FillWidth
                    )
                )
                // The play icon is overlaid in the centre of the image only when isVideoHero is
                // true. A missing hero or a false flag shows the bare image, even if a video event
                // exists. Color.Unspecified keeps the drawable's own colours.
                if (block.heroMedia?.isVideoHero == true) {
                    Icon(
                        painter = painterResource(R.drawable.bridge_ui_compose_ic_play),
                        tint = Color.Unspecified,
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }
        // The sponsor image is drawn full width directly under the hero, with no gap and no click
        // handling.
        block.sponsorImageUrl?.also {
            AsyncImageLayout(
                modifier = Modifier
                    .fillMaxWidth(),
                imageUrl = it,
                crossfade = true,
                imageParameters = ImageParameters(
                    placeholderId = null,
                    contentScale = ContentScale.FillWidth
                )
            )
        }
        // This spacer and the one opening the label block add up, so a present label sits 16.dp
        // below the images, or 8.dp when there is no label.
        Spacer(modifier = Modifier.height(8.dp))
        block.label?.also { label ->
            Spacer(modifier = Modifier.height(8.dp))
            val titleFont = theme?.titleFont
            // The title colour falls back to the theme's primary text colour when the theme omits
            // it or asColor cannot convert it.
            val titleColor = theme?.titleFontColor?.asColor()
                ?: BridgeTheme.colors.textPrimary
            Text(
                text = label,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = bridgeThemeTextStyle(
                    font = titleFont,
                    color = titleColor
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The caption text is built by BridgePollHelper from resources, the block and the current
        // poll state. An empty result hides both the caption and its trailing 8.dp spacer.
        val infoText = BridgePollHelper.getInfoText(resources, block, pollState)
        if (infoText.isNotEmpty()) {
            val captionFont = theme?.captionFont
            val captionColor = theme?.captionFontColor?.asColor()
                ?: BridgeTheme.colors.textPrimary
            Text(
                text = infoText,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = bridgeThemeTextStyle(
                    font = captionFont,
                    color = captionColor
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Worked example with label and caption present: 8 + 8 above the label, 8 below it, 8
        // below the caption, then this 8, so 16.dp separates the caption from the button.
        Spacer(modifier = Modifier.height(8.dp))
        // The button fill falls back to BridgeTheme's primary colour. Its alpha-reduced copy below
        // is used as the disabled fill.
        val buttonBackgroundColor = theme?.buttonBackgroundColor?.asColor() ?: BridgeTheme.colors.primary
        // SMOOTH gives 4.dp corners and PILL gives a fully rounded CircleShape. Anything else,
        // including no theme, gives a square button.
        val buttonShape = when(theme?.buttonRadius) {
            BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
            BridgeThemeRadius.PILL -> CircleShape
            else -> RectangleShape
        }
        // A border is drawn only when the theme sets a button border colour. If that string does
        // not convert, the stroke uses the button fill colour, so the border blends into the
        // button.
        val buttonBorder = theme?.buttonBorderColor?.let {
            BorderStroke(1.dp, it.asColor() ?: buttonBackgroundColor)
        }
        // The button is disabled while the poll is LOADING or PENDING and enabled in every other
        // state. The value is recomputed when either the block or the state changes.
        val buttonEnabled = remember(block, pollState) {
            !pollState.isOneOf(BridgePollState.LOADING, BridgePollState.PENDING)
        }
        // With the sample fill used in the previews, the disabled state uses the same hue at 0.38
        // alpha rather than a separate colour.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            disabledBackgroundColor = buttonBackgroundColor.copy(alpha = 0.38f)
        )
        // Each click sends an OpenPollEvent carrying the block and its clientId to the shared
        // event handler. A disabled Button ignores clicks, so none are sent while the poll is
        // LOADING or PENDING.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = {
                ICBridgeUICompose.handleEvent(BridgeEvent.OpenPollEvent(block, block.clientId))
            },
            enabled = buttonEnabled,
            shape = buttonShape,
            border = buttonBorder,
            colors = buttonColors,
        ) {
            val font = theme?.buttonFont
            // The button text colour falls back to the theme's primary text colour, not to a
            // colour chosen for the button fill.
            val buttonFontColor = theme?.buttonFontColor?.asColor() ?: BridgeTheme.colors.textPrimary
            // The label is chosen from the voting state and results visibility. For example,
            // OPEN_HIDE_RESULTS_HAS_VOTED shows the "see vote" string, and
            // CLOSED_SHOW_RESULTS_NOT_VOTED shows the "see results" string. LOADING and any state
            // not listed fall to else, which leaves the button blank.
            val text = when(pollState) {
                BridgePollState.OPEN_HIDE_RESULTS_NOT_VOTED,
                BridgePollState.OPEN_SHOW_RESULTS_NOT_VOTED -> {
                    resources.getString(R.string.bridge_ui_compose_poll_block_button_vote_now)
                }
                BridgePollState.OPEN_HIDE_RESULTS_HAS_VOTED,
                BridgePollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> {
                    resources.getString(R.string.bridge_ui_compose_poll_block_button_see_vote)
                }
                BridgePollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                    resources.getString(R.string.bridge_ui_compose_poll_block_button_see_options)
                }
                BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED,
                BridgePollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
                BridgePollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                    resources.getString(R.string.bridge_ui_compose_poll_block_button_see_results)
                }
                // PENDING gets its own label even though the button is disabled in this state.
                BridgePollState.PENDING -> {
                    resources.getString(R.string.bridge_ui_compose_poll_block_button_pending)
                }
                else -> ""
            }
            Text(
                text = text,
                style = bridgeThemeTextStyle(
                    font = font,
                    color = buttonFontColor
                )
            )
        }
        // The 16.dp bottom gap is always present, whether or not a sponsor footer follows.
        Spacer(modifier = Modifier.height(16.dp))
        // The single sponsor is wrapped in a one-item list and placed at the end edge of the
        // column, padded 8.dp. The footnote style is passed as the third positional argument.
        block.sponsor?.also {
            BridgeSponsorLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                sponsors = listOf(it),
                BridgeTheme.typography.footnote
            )
        }
    }
}

/**
 * Renders the layout with a fully themed block whose hero has a plain image, so the card shows a
 * border, 4.dp corners and a circular button.
 */
@Preview
@Composable
private fun PreviewBridgePollBlockLayout() {
    // The image loader is initialised with the preview adapter before any AsyncImageLayout in this
    // preview runs.
    ICImageLoaderCompose.init(PreviewImageAdapter())
    val image = "www.image.com"
    val pollTheme = object : BridgePollTheme {
        override val titleFont = PreviewTitleFont()
        override val titleFontColor: String = "#FFFFFF"
        override val captionFont = PreviewCaptionFont()
        override val captionFontColor: String = "#FFFFFF"
        override val backgroundColor: String = "#020968"
        override val backgroundBorderColor: String = "#4A4A4A"
        override val backgroundRadius: BridgeThemeRadius = BridgeThemeRadius.SMOOTH
        override val buttonFont = PreviewButtonFont()
        override val buttonFontColor: String = "#FFFFFF"
        override val buttonRadius: BridgeThemeRadius = BridgeThemeRadius.PILL
        override val buttonBorderColor: String = "#4A4A4A"
        override val buttonBackgroundColor: String = "#11A000"
        override val optionFont
            get() = TODO("Not needed")
        override val optionRadius
            get() = TODO("Not needed")
        override val selectedOptionFontColor
            get() = TODO("Not needed")
        override val selectedOptionBackgroundColor
            get() = TODO("Not needed")
        override val selectedOptionBorderColor
            get() = TODO("Not needed")
        override val unselectedOptionFontColor
            get() = TODO("Not needed")
        override val unselectedOptionBackgroundColor
            get() = TODO("Not needed")
        override val unselectedOptionBorderColor
            get() = TODO("Not needed")
        override val checkIconBackgroundColor
            get() = TODO("Not needed")
        override val checkIconBorderColor
            get() = TODO("Not needed")
    }
    // layout and optionImageOrientation are not read anywhere in BridgePollBlockLayout. Only theme
    // is used.
    val uiConfig = object : BridgePollUiConfig {
        override val layout: BridgeThemeOrientation = BridgeThemeOrientation.LIST
        override val optionImageOrientation: BridgeThemeImageOrientation = BridgeThemeImageOrientation.LANDSCAPE
        override val theme = pollTheme
    }
    // The hero takes the sample image in the same argument slot the layout's fallback chain can
    // pick up, and "Poll label" is shown as the title text.
    val block = ContentBlock.PollBlock(
        "5", "client", "5",
        ContentBlock.HeroBlock(
            "5", "client", null, null, "Hero title", image,
            null, null, null, null, null, null, null, null, null, null, null,
            emptyList()
        ),
        "Poll summary", "Poll title", null, null, null, null, "Poll label", 20,
        null, null, uiConfig, true, null, null
    )
    // BridgeTheme supplies the BridgeThemeScope receiver that is passed on as scope.
    BridgeTheme {
        BridgePollBlockLayout(
            scope = this,
            block = block,
        )
    }
}

/**
 * Same theme as the first preview, but the hero is built for the video path so the clickable hero
 * and play icon can be checked.
 */
@Preview
@Composable
private fun PreviewBridgePollBlockLayoutVideoHero() {
    ICImageLoaderCompose.init(PreviewImageAdapter())
    val image = "www.image.com"
    val pollTheme = object : BridgePollTheme {
        // These use the VideoHero font classes, which carry the same values as the fonts in the
        // first preview.
        override val titleFont = PreviewVideoHeroTitleFont()
        override val titleFontColor: String = "#FFFFFF"
        override val captionFont = PreviewVideoHeroCaptionFont()
        override val captionFontColor: String = "#FFFFFF"
        override val backgroundColor: String = "#020968"
        override val backgroundBorderColor: String = "#4A4A4A"
        override val backgroundRadius: BridgeThemeRadius = BridgeThemeRadius.SMOOTH
        override val buttonFont = PreviewVideoHeroButtonFont()
        override val buttonFontColor: String = "#FFFFFF"
        override val buttonRadius: BridgeThemeRadius = BridgeThemeRadius.PILL
        override val buttonBorderColor: String = "#4A4A4A"
        override val buttonBackgroundColor: String = "#11A000"
        override val optionFont
            get() = TODO("Not needed")
        override val optionRadius
            get() = TODO("Not needed")
        override val selectedOptionFontColor
            get() = TODO("Not needed")
        override val selectedOptionBackgroundColor
            get() = TODO("Not needed")
        override val selectedOptionBorderColor
            get() = TODO("Not needed")
        override val unselectedOptionFontColor
            get() = TODO("Not needed")
        override val unselectedOptionBackgroundColor
            get() = TODO("Not needed")
        override val unselectedOptionBorderColor
            get() = TODO("Not needed")
        override val checkIconBackgroundColor
            get() = TODO("Not needed")
        override val checkIconBorderColor
            get() = TODO("Not needed")
    }
    val uiConfig = object : BridgePollUiConfig {
        override val layout: BridgeThemeOrientation = BridgeThemeOrientation.LIST
        override val optionImageOrientation: BridgeThemeImageOrientation = BridgeThemeImageOrientation.LANDSCAPE
        override val theme = pollTheme
    }
    // Unlike the first preview, the hero's sixth argument is null, and the image string goes in a
    // later slot next to "sourceSystem" and "video1".
    val block = ContentBlock.PollBlock(
        "5", "client", "5",
        ContentBlock.HeroBlock(
            "5", "client", null, null, "Hero title", null,
            null, null, null, null, null, null, "sourceSystem", "video1", image, null, null,
            emptyList()
        ),
        "Poll summary", "Poll title", null, null, null, null, "Poll label", 20,
        null, null, uiConfig, true, null, null
    )
    // Rendered the same way as the first preview, so differences come only from the hero data.
    BridgeTheme {
        BridgePollBlockLayout(
            scope = this,
            block = block,
        )
    }
}

/**
 * Shows the fallback path: with uiConfig null, the background, text and button colours come from
 * BridgeTheme, and the shapes are square with no borders.
 */
@Preview
@Composable
private fun PreviewBridgePollBlockLayoutNoTheme() {
    ICImageLoaderCompose.init(PreviewImageAdapter())
    val image = "www.image.com"
    // Besides dropping uiConfig, this block passes null where the others pass 20 and false where
    // they pass true.
    val themeLessBlock = ContentBlock.PollBlock(
        "5", "client", "5",
        ContentBlock.HeroBlock(
            "5", "client", null, null, "Hero title", image,
            null, null, null, null, null, null, null, null, null, null, null,
            emptyList()
        ),
        "Poll summary", "Poll title", null, null, null, null, "Poll label", null,
        null, null, null, false, null, null
    )
    BridgeTheme {
        BridgePollBlockLayout(
            scope = this,
            block = themeLessBlock,
        )
    }
}

// AsyncImageLayout and ImageParameters under the argument names the calls above use.
@Composable
private fun AsyncImageLayout(modifier: Modifier = Modifier, imageUrl: String?, crossfade: Boolean, imageParameters: ImageParameters) =
    AsyncImageLayout(
        modifier = modifier, url = imageUrl.orEmpty(), crossFade = crossfade, imageParameters = imageParameters, resizeBridgeImages = true
    )

/**
 * Adapts the two-argument calls above to the library ImageParameters by passing placeholderId as
 * contentDescription. Every call in this file passes null.
 */
private fun ImageParameters(placeholderId: String?, contentScale: ContentScale) =
    ImageParameters(contentDescription = placeholderId, contentScale = contentScale)
