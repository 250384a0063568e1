package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belralin.icutils.utils.isOneOf
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgePollHelper
import com.cysanix.bridge.ui.compose.BridgePollState
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.asColor
import com.cysanix.bridge.ui.compose.bridgeThemeTextStyle
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.util.bridgeWebOrDeepLinkHandler
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

/*
 * Draws the poll content: the hero media, sponsor image, title, info text,
 * poll options and the action button, or a loading spinner.
 */
@Composable
private fun BridgePollScreenContent(
    modifier: Modifier = Modifier,
    viewState: BridgePollViewModel.ViewState,
    onButtonClick: () -> Unit,
    onOptionItemClick: (ContentBlock.PollBlock.PollOption) -> Unit
) {
    val context = LocalContext.current
    val currentPoll = viewState.poll

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null poll is treated like LOADING. Past this branch `currentPoll` is smart-cast to
        // non-null.
        if (currentPoll == null || viewState.pollState == BridgePollState.LOADING) {
            // Loading state
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = BridgeTheme.colors.primary)
            }
        } else if (viewState.pollState.isOneOf(
                arrayOf(
                    BridgePollState.SUCCESS_SHOW_RESULTS,
                    BridgePollState.SUCCESS_HIDE_RESULTS
                )
            )
        ) {
            // Success state
            val selectedOption = viewState.selectedOption ?: return
            // Reached only when an option is selected. Without one, the early return above leaves
            // the column empty and also skips the trailing 24dp spacer.
            SuccessMessageLayout(
                block = currentPoll,
                state = viewState.pollState,
                option = selectedOption,
                onButtonClick = onButtonClick
            )
        } else {
            // Details view
            val heroMedia = currentPoll.heroMedia

            // The first non-null wins: video thumbnail, then thumbnail, then image URL.
            val coverImageUrl = remember(heroMedia) {
                heroMedia?.videoThumbnail ?: heroMedia?.thumbnailUrl ?: heroMedia?.imageUrl
            }

            // A video event takes priority over a web or deep link. The result is remembered per
            // heroMedia, so the lambda is rebuilt only when the hero changes.
            val onCoverImageClick: (() -> Unit)? = remember(heroMedia) {
                heroMedia?.let { BridgeEvent.VideoEvent.fromHeroBlock(it) }?.let { event ->
                    {
                        ICBridgeUICompose.handleEvent(event)
                    }
                }
                    ?: if (heroMedia?.link != null || heroMedia?.deepLink != null) {
                        { bridgeWebOrDeepLinkHandler(currentPoll.heroMedia?.link, currentPoll.heroMedia?.deepLink) }
                    } else {
                        // Null disables the `clickable` on the cover image, so a hero with neither
                        // a video nor a link is not tappable.
                        null
                    }
            }

            // With no cover URL the hero area is not drawn at all, even if a click handler exists.
            if (coverImageUrl != null) {
                // Cover image
                Box(
                    modifier = Modifier
                ) {
                    // 16:9 ratio, so a 360dp-wide screen gives a cover about 202.5dp tall.
                    AsyncImageLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clickable(enabled = onCoverImageClick != null) {
                                onCoverImageClick?.invoke()
                            },
                        imageUrl = coverImageUrl,
                        imageParameters = ImageParameters()
                    )
                    // The play icon is overlaid only for video heroes. `Color.Unspecified` keeps
                    // the drawable's own colors instead of tinting it.
                    if (currentPoll.heroMedia?.isVideoHero() == true) {
                        Icon(
                            modifier = Modifier
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.bridge_ui_compose_ic_play),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                }
            }
            // The sponsor banner uses a 6:1 ratio, so a 360dp width gives a 60dp height. Null and
            // empty URLs both skip it.
            if (currentPoll.sponsorImageUrl.isNullOrEmpty().not()) {
                AsyncImageLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(6f),
                    imageUrl = currentPoll.sponsorImageUrl,
                    imageParameters = ImageParameters()
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            if (currentPoll.label.isNullOrEmpty().not()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = currentPoll.label ?: "",
                    style = currentPoll.uiConfig?.theme?.titleFont.bridgeThemeTextStyle(
                        defaultColor = currentPoll.uiConfig?.theme?.titleFontColor?.asColor()
                            ?: BridgeTheme.colors.textPrimary
                    )
                )
                // The 8dp gap is added only when a title is shown, so an empty label leaves no
                // extra space.
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Message
            val message = remember(viewState.poll, viewState.pollState) {
                // Recomputed only when the poll or state changes. The `Resources` object is read
                // from the current context at that time.
                BridgePollHelper.getInfoText(
                    context.resources,
                    currentPoll,
                    viewState.pollState
                )
            }
            // An empty info text draws nothing, with no placeholder row.
            if (message.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = message,
                    style = currentPoll.uiConfig?.theme?.captionFont.bridgeThemeTextStyle(
                        defaultColor = currentPoll.uiConfig?.theme?.captionFontColor?.asColor()
                            ?: BridgeTheme.colors.textPrimary
                    )
                )
            }

            // Options
            val bridgePollOptionConfig = rememberBridgePollOptionConfig(
                uiConfig = currentPoll.uiConfig,
                pollState = viewState.pollState
            )
            // Null options are shown as an empty list rather than skipping the layout.
            PollOptionsLayout(
                options = currentPoll.options ?: emptyList(),
                bridgePollOptionConfig = bridgePollOptionConfig,
                selectedOption = viewState.selectedOption,
                canSelectOptions = viewState.canSelectOptions,
                onClick = onOptionItemClick
            )

            // Button
            val buttonColor =
                currentPoll.uiConfig?.theme?.buttonBackgroundColor?.asColor() ?: BridgeTheme.colors.primary
            // `none` and a missing radius both give square corners. `full` gives a pill shape via
            // `CircleShape`.
            val buttonShape = when (currentPoll.uiConfig?.theme?.buttonRadius) {
                BridgeThemeRadius.small -> RoundedCornerShape(4.dp)
                BridgeThemeRadius.full -> CircleShape
                BridgeThemeRadius.none,
                null -> RectangleShape
            }
            // A border is drawn only when a border color is configured. If `asColor` yields null
            // for it, the border takes the button's background color.
            val buttonBorder = currentPoll.uiConfig?.theme?.buttonBorderColor?.let { colorStr ->
                val color = colorStr.asColor() ?: buttonColor
                BorderStroke(1.dp, color)
            }
            val buttonText = remember(currentPoll, viewState.pollState, viewState.selectedOption) {
                when (viewState.pollState) {
                    // A null text for PENDING or LOADING hides the button entirely at the check
                    // below.
                    BridgePollState.PENDING -> null
                    BridgePollState.LOADING -> null
                    BridgePollState.SUCCESS_SHOW_RESULTS -> context.getString(R.string.bridge_ui_compose_poll_fragment_button_see_results)
                    BridgePollState.SUCCESS_HIDE_RESULTS -> context.getString(R.string.bridge_ui_compose_poll_fragment_button_see_vote)
                    BridgePollState.OPEN_SHOW_RESULTS_NOT_VOTED -> context.getString(R.string.bridge_ui_compose_poll_fragment_button_vote)
                    // In every voted or closed state the label depends on `showShareButton`. Only
                    // an explicit true shows a share label, and false or null shows "finish".
                    BridgePollState.OPEN_SHOW_RESULTS_HAS_VOTED -> (
                        if (currentPoll.showShareButton == true)
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_share_poll)
                        else
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_finish)
                        )
                    BridgePollState.OPEN_HIDE_RESULTS_NOT_VOTED -> context.getString(R.string.bridge_ui_compose_poll_fragment_button_vote)
                    BridgePollState.OPEN_HIDE_RESULTS_HAS_VOTED -> (
                        if (currentPoll.showShareButton == true)
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_share_poll)
                        else
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_finish)
                        )
                    BridgePollState.CLOSED_SHOW_RESULTS_HAS_VOTED -> (
                        if (currentPoll.showShareButton == true)
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_share_results)
                        else
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_finish)
                        )
                    BridgePollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> (
                        if (currentPoll.showShareButton == true)
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_share_results)
                        else
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_finish)
                        )
                    BridgePollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> (
                        if (currentPoll.showShareButton == true)
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_share_results)
                        else
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_finish)
                        )
                    BridgePollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> (
                        if (currentPoll.showShareButton == true)
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_share_results)
                        else
                            context.getString(R.string.bridge_ui_compose_poll_fragment_button_finish)
                        )
                }
            }
            // Matched by BridgePollState declaration order
            val buttonEnabled = remember(currentPoll, viewState.pollState, viewState.selectedOption) {
                // The integers are BridgePollState ordinals, so inserting, removing or reordering
                // constants in that enum silently changes which states enable the button. Ordinals
                // 4 and 5 enable it only once an option is selected, 10 and 11 only when the share
                // button is not shown, 0 and 3 never, and every other ordinal always.
                when (viewState.pollState.ordinal) {
                    4, 5 -> viewState.selectedOption != null
                    10, 11 -> currentPoll.showShareButton != true
                    0, 3 -> false
                    else -> true
                }
            }
            // A missing or empty label hides the button whatever `buttonEnabled` says.
            if (!buttonText.isNullOrEmpty()) {
                // When disabled, the button keeps its configured color at 38% alpha instead of the
                // default grey.
                Button(
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClick = onButtonClick,
                    enabled = buttonEnabled,
                    shape = buttonShape,
                    border = buttonBorder,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = buttonColor,
                        disabledBackgroundColor = buttonColor.copy(alpha = 0.38f)
                    )
                ) {
                    // With no configured button font color, the text falls back to `textPrimary`,
                    // not to a content color derived from the button background.
                    Text(
                        text = buttonText,
                        style = currentPoll.uiConfig?.theme?.buttonFont.bridgeThemeTextStyle(
                            defaultColor = currentPoll.uiConfig?.theme?.buttonFontColor?.asColor()
                                ?: BridgeTheme.colors.textPrimary
                        )
                    )
                }
            }
        }

        // This bottom spacing is added in the loading, success and details states, but not after
        // the early return.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
