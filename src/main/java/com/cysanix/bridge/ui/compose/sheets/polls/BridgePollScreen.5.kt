package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgePollState
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.LocalBridgeThemeScope
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.asColor
import com.cysanix.bridge.ui.compose.bridgeThemeTextStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeBlockLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

/**
 * Post-vote view: optional content, sponsor image, message text and link, then a button that is
 * always shown and whose action the caller decides.
 */
@Composable
private fun SuccessMessageLayout(
    modifier: Modifier = Modifier,
    block: ContentBlock.PollBlock,
    state: BridgePollState,
    option: ContentBlock.PollBlock.PollOption,
    onButtonClick: () -> Unit
) {
    // Post-vote message of the selected option, looked up again only when the block changes
    val postVoteMessage = remember(block) {
        block.options?.firstOrNull { pollOption ->
            pollOption.id == option.id
        }?.postVoteMessage
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        postVoteMessage?.content?.let { content ->
            LocalBridgeThemeScope.current.BridgeBlockLayout(
                content,
                Modifier.fillMaxWidth(),
                PaddingValues(0.dp)
            )
        }

        // The image spans the full width at its own aspect ratio, with no maximum width.
        block.sponsorImageUrl?.let { url ->
            AsyncImageLayout(
                modifier = Modifier.fillMaxWidth(),
                url = url,
                keepAspectRatio = true,
                measuringConstraints = ImageParameters(
                    maxWidthDp = null,
                    contentScale = ContentScale.FillWidth
                )
            )
        }

        // Each optional section adds its own 16dp top gap, so a missing section leaves no empty
        // space.
        postVoteMessage?.message?.let { text ->
            val titleFont = block.uiConfig?.theme?.titleFont
            val titleColor = block.uiConfig?.theme?.titleFontColor?.asColor()
                ?: BridgeTheme.colors.textPrimary

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = titleFont.bridgeThemeTextStyle(titleColor),
            )
        }

        // An empty link is treated like a missing one, so no link row and no extra gap appear.
        postVoteMessage?.link?.takeIf { it.isNotEmpty() }?.let { link ->
            val titleFont = block.uiConfig?.theme?.titleFont
            val titleColor = block.uiConfig?.theme?.titleFontColor?.asColor()
                ?: BridgeTheme.colors.textPrimary
            // With no linkText set, the link itself is shown as the visible text.
            val linkText = postVoteMessage?.linkText ?: postVoteMessage?.link ?: ""
            val annotatedText = buildAnnotatedString {
                pushStringAnnotation(
                    tag = "URL",
                    annotation = link
                )
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(linkText)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A tap anywhere on the text sends the whole link; the tap offset and the "URL"
            // annotation are not read.
            ClickableText(
                text = annotatedText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = titleFont.bridgeThemeTextStyle(titleColor),
                onClick = {
                    ICBridgeUICompose.handleEvent(
                        BridgeEvent.WebLinkEvent(postVoteMessage?.link ?: "")
                    )
                }
            )
        }

        // This gap is always present, even when every optional section above is missing.
        Spacer(modifier = Modifier.height(24.dp))

        // Only SUCCESS_SHOW_RESULTS gets the "see results" label; every other state gets "see
        // vote".
        val resultButtonText = stringResource(
            id = if (state == BridgePollState.SUCCESS_SHOW_RESULTS)
                R.string.bridge_ui_compose_poll_block_button_see_results
            else
                R.string.bridge_ui_compose_poll_block_button_see_vote
        )

        val buttonBgColor = block.uiConfig?.theme?.buttonBackgroundColor?.asColor()
            ?: BridgeTheme.colors.primary

        // A missing or unrecognised radius gives square corners.
        val buttonShape = when (block.uiConfig?.theme?.buttonRadius) {
            BridgeThemeRadius.ROUNDED -> {
                RoundedCornerShape(4.dp)
            }
            BridgeThemeRadius.CIRCLE -> {
                CircleShape
            }
            else -> {
                RectangleShape
            }
        }

        // A border is drawn only when a border colour is configured; if that colour can't be
        // converted, the button background colour is used instead.
        val buttonBorder = block.uiConfig?.theme?.buttonBorderColor?.let { borderColor ->
            val color = borderColor.asColor()
                ?: buttonBgColor
            BorderStroke(
                width = 1.dp,
                color = color
            )
        }

        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = buttonShape,
            border = buttonBorder,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonBgColor
            )
        ) {
            val buttonTextFont = block.uiConfig?.theme?.buttonFont
            // If no button font colour is set, the theme's primary text colour is used, not a
            // colour chosen to contrast with the button background.
            val buttonTextColor = block.uiConfig?.theme?.buttonFontColor?.asColor()
                ?: BridgeTheme.colors.textPrimary
            Text(
                text = resultButtonText,
                style = buttonTextFont.bridgeThemeTextStyle(buttonTextColor),
            )
        }
    }
}
