/*
 * Renders a poll sheet with Jetpack Compose, driven by a BridgePollViewModel's view state.
 * BridgePollScreen asks the view model to load the poll, collects its view state and one-off
 * events, and sends option and button clicks back to it. BridgePollScreenContent then shows one of
 * three views: a spinner, a post-vote success layout, or a detail view with hero media, options
 * and a main button. Options appear either as a horizontally scrolling row of cards or as a
 * vertical lazy list of rows, with each option's colors animated from a BridgePollOptionConfig
 * according to whether it is selected. Share clicks build a plain-text ACTION_SEND intent from the
 * names of the selected options.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import android.content.Context
import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belralin.icutils.utils.collectSharedFlowWithLifecycle
import com.belralin.icutils.utils.isOneOf
import com.belralin.icutils.utils.showToast
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgePollHelper
import com.cysanix.bridge.ui.compose.BridgePollState
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.LocalBridgeThemeScope
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.asColor
import com.cysanix.bridge.ui.compose.blocks.BridgeBlockLayout
import com.cysanix.bridge.ui.compose.bridgeThemeTextStyle
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel.Event
import com.cysanix.bridge.ui.compose.util.bridgeWebOrDeepLinkHandler
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout
import java.text.NumberFormat

/**
 * Connects the view model to the stateless content: loading is keyed on the poll id, events become
 * a toast or a close call, and the main button may open the system share sheet.
 */
@Composable
internal fun BridgePollScreen(
    viewModel: BridgePollViewModel,
    pollId: String,
    closePoll: () -> Unit
) {
    // Builds the share message, adding the app download link when one is configured
    fun buildShareText(
        context: Context,
        selectedOptionNames: String,
    ) = buildString {
        // The voted message is formatted with the selected option names and the app name shown to
        // users, in the order the string resource expects them.
        append(
            context.getString(
                R.string.bridge_ui_compose_poll_fragment_share_message_voted,
                selectedOptionNames,
                ICBridgeUICompose.userFacingAppName
            )
        )
        // The download-link sentence is added after a single space only when a link is set; with a
        // null or empty link, the text is just the voted message with no trailing space.
        if (!ICBridgeUICompose.appUniversalDownloadLink.isNullOrEmpty()) {
            append(" ")
            append(
                context.getString(
                    R.string.bridge_ui_compose_poll_fragment_share_message_voted_app_link,
                    ICBridgeUICompose.appUniversalDownloadLink,
                )
            )
        }
    }

    val context = LocalContext.current
    // Keyed on pollId, so the load runs once for each poll id and runs again only if the caller
    // passes a different id.
    LaunchedEffect(pollId) {
        viewModel.loadPoll(pollId, true)
    }
    // The view state is collected with lifecycle awareness, so collection pauses while the
    // screen's lifecycle is below its active state and resumes with the latest value.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // One-off events from the view model are handled here rather than stored in the view state, so
    // a toast or a close happens once per emission.
    viewModel.events.collectSharedFlowWithLifecycle {
        when (it) {
            Event.VoteError -> {
                context.showToast(context.getString(R.string.bridge_ui_compose_poll_vote_error))
            }
            // Closing is left to the caller; this screen only signals it.
            Event.ClosePoll -> closePoll()
        }
    }

    // Full width and wrapped height let the sheet grow to fit its content instead of filling the
    // screen.
    BridgePollScreenContent(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = state,
        onMainButtonClick = {
            viewModel.onMainButtonClicked { selectedOptionNames ->
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    // A plain-text MIME type lets any app that accepts shared text appear in the
                    // chooser.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, buildShareText(context, selectedOptionNames))
                }
                // The share intent is wrapped in a chooser with no title, so the user picks a
                // target each time instead of using a default app.
                context.startActivity(Intent.createChooser(shareIntent, null))
                // As the last expression, the share text becomes the callback's return value to
                // onMainButtonClicked.
                buildShareText(context, selectedOptionNames)
            }
        },
        onOptionSelected = viewModel::selectOption
    )
}

/*
 * Draws the poll content: the hero media, sponsor image, title, info text,
 * poll options and the action button, or a loading spinner.
 */
@Composable
private fun BridgePollScreenContent(
    modifier: Modifier = Modifier,
    state: BridgePollViewModel.ViewState,
    onMainButtonClick: () -> Unit,
    onOptionSelected: (ContentBlock.PollBlock.PollOption) -> Unit
) {
    val context = LocalContext.current
    val currentPoll = state.poll

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The spinner is shown whenever no poll is loaded yet, even if pollState has already left
        // LOADING, so every branch below can rely on currentPoll being non-null.
        if (currentPoll == null || state.pollState == BridgePollState.LOADING) {
            // Loading state
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = BridgeTheme.colors.primary)
            }
        } else if (state.pollState.isOneOf(
                arrayOf(
                    BridgePollState.SUCCESS_SHOW_RESULTS,
                    BridgePollState.SUCCESS_HIDE_RESULTS
                )
            )
        ) {
            // Success state
            val selectedOption = state.selectedOption ?: return
            // The line above returns from this whole composable when no option is selected, so in
            // that case neither this layout nor the trailing 24dp spacer is drawn.
            SuccessMessageLayout(
                block = currentPoll,
                state = state.pollState,
                option = selectedOption,
                onButtonClick = onMainButtonClick
            )
        } else {
            // Details view
            val heroMedia = currentPoll.heroMedia

            // The cover prefers the video thumbnail, then the thumbnail URL, then the plain image
            // URL; it stays null when hero media is missing or has none of them, and then no cover
            // is drawn.
            val coverImageUrl = remember(heroMedia) {
                heroMedia?.videoThumbnail ?: heroMedia?.thumbnailUrl ?: heroMedia?.imageUrl
            }

            // The click target is chosen once per hero media: a video event if one can be built
            // from the hero block, otherwise a web or deep link handler if either link is present,
            // otherwise null, which disables clicking.
            val onCoverImageClick: (() -> Unit)? = remember(heroMedia) {
                heroMedia?.let { BridgeEvent.VideoEvent.fromHeroBlock(it) }?.let { event ->
                    {
                        ICBridgeUICompose.handleEvent(event)
                    }
                }
                    ?: if (heroMedia?.link != null || heroMedia?.deepLink != null) {
                        { bridgeWebOrDeepLinkHandler(currentPoll.heroMedia?.link, currentPoll.heroMedia?.deepLink) }
                    } else {
                        // A null handler makes the clickable modifier below disabled, so the cover
                        // gives no ripple or click feedback.
                        null
                    }
            }

            if (coverImageUrl != null) {
                // Cover image
                Box(
                    modifier = Modifier
                ) {
                    // A 16:9 frame keeps the cover's height fixed from the screen width before the
                    // image loads, so the content below does not jump.
                    AsyncImageLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clickable(enabled = onCoverImageClick != null) {
                                onCoverImageClick?.invoke()
                            },
                        url = coverImageUrl.orEmpty(),
                        imageParameters = ImageParameters(null),
                        resizeBridgeImages = true,
                    )
                    // The play icon is drawn centred over the cover only for video heroes, and
                    // keeps its own colors because the tint is unspecified.
                    if (currentPoll.heroMedia?.isVideoHero == true) {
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
            // The sponsor banner is drawn only for a non-empty URL, in a wide 6:1 strip; for
            // example, a 360dp-wide screen gives a 60dp-high banner.
            if (currentPoll.sponsorImageUrl.isNullOrEmpty().not()) {
                AsyncImageLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(6f),
                    url = currentPoll.sponsorImageUrl.orEmpty(),
                    imageParameters = ImageParameters(null),
                    resizeBridgeImages = true,
                )
            }

            // This gap is always present in the detail view, even when neither cover nor sponsor
            // image is shown.
            Spacer(modifier = Modifier.height(16.dp))

            if (currentPoll.label.isNullOrEmpty().not()) {
                // The title uses the poll theme's title font and color, and falls back to the
                // app's primary text color when no color is set or the value does not convert.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = currentPoll.label ?: "",
                    style = bridgeThemeTextStyle(
                        currentPoll.uiConfig?.theme?.titleFont,
                        currentPoll.uiConfig?.theme?.titleFontColor?.asColor()
                            ?: BridgeTheme.colors.textPrimary
                    )
                )
                // The 8dp gap after the title exists only when a title is shown.
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Message
            val message = remember(state.poll, state.pollState) {
                // The info text depends on the poll and its state, so it is recomputed only when
                // either one changes, not on every recomposition.
                BridgePollHelper.getInfoText(
                    context.resources,
                    currentPoll,
                    state.pollState
                )
            }
            // An empty info text produces no Text at all, so it takes no space.
            if (message.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = message,
                    style = bridgeThemeTextStyle(
                        currentPoll.uiConfig?.theme?.captionFont,
                        currentPoll.uiConfig?.theme?.captionFontColor?.asColor()
                            ?: BridgeTheme.colors.textPrimary
                    )
                )
            }

            // Options
            val bridgePollOptionConfig = rememberBridgePollOptionConfig(
                config = currentPoll.uiConfig,
                pollState = state.pollState
            )
            // A poll without options gets an empty list, which draws an empty row or list instead
            // of failing.
            PollOptionsLayout(
                options = currentPoll.options ?: emptyList(),
                config = bridgePollOptionConfig,
                selectedOption = state.selectedOption,
                canSelectOptions = state.canSelectOptions,
                onOptionItemClick = onOptionSelected
            )

            // Button
            val buttonColor =
                currentPoll.uiConfig?.theme?.buttonBackgroundColor?.asColor() ?: BridgeTheme.colors.primary
            // SMOOTH gives 4dp corners, PILL gives fully rounded ends, and SHARP or no setting
            // gives square corners.
            val buttonShape = when (currentPoll.uiConfig?.theme?.buttonRadius) {
                BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
                BridgeThemeRadius.PILL -> CircleShape
                BridgeThemeRadius.SHARP,
                null -> RectangleShape
            }
            // A border is drawn only when the theme sets a border color; if that value does not
            // convert to a color, the border uses the button's background color.
            val buttonBorder = currentPoll.uiConfig?.theme?.buttonBorderColor?.let { colorStr ->
                val color = colorStr.asColor() ?: buttonColor
                BorderStroke(1.dp, color)
            }
            // The label is recomputed only when the poll, its state or the selection changes; a
            // null result means no button is drawn.
            val buttonText = remember(currentPoll, state.pollState, state.selectedOption) {
                when (state.pollState) {
                    // No button is shown while the poll is pending or loading.
                    BridgePollState.PENDING -> null
                    BridgePollState.LOADING -> null
                    // The two SUCCESS arms are not reached in this branch because success states
                    // are handled above, but an enum when used as an expression must cover every
                    // value.
                    BridgePollState.SUCCESS_SHOW_RESULTS -> context.getString(R.string.bridge_ui_compose_poll_fragment_button_see_results)
                    BridgePollState.SUCCESS_HIDE_RESULTS -> context.getString(R.string.bridge_ui_compose_poll_fragment_button_see_vote)
                    BridgePollState.OPEN_SHOW_RESULTS_NOT_VOTED -> context.getString(R.string.bridge_ui_compose_poll_fragment_button_vote)
                    // After voting in an open poll, the button offers sharing the poll only when
                    // showShareButton is exactly true; false or null gives the finish label.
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
                    // In each closed state, whether voted or not, the button offers sharing the
                    // results when showShareButton is true, and otherwise shows the finish label.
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
            val buttonEnabled = remember(currentPoll, state.pollState, state.selectedOption) {
                // The button is enabled by state ordinal: ordinals 4 and 5 enable it only when an
                // option is selected, 10 and 11 only when showShareButton is not true, 0 and 3
                // never, and every other ordinal always.
                when (state.pollState.ordinal) {
                    4, 5 -> state.selectedOption != null
                    10, 11 -> currentPoll.showShareButton != true
                    0, 3 -> false
                    else -> true
                }
            }
            // No button is drawn when the label is null or empty, so the main button is absent in
            // the pending and loading states.
            if (!buttonText.isNullOrEmpty()) {
                // When disabled, the button keeps its theme color at 38% opacity instead of
                // switching to the default disabled grey.
                Button(
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClick = onMainButtonClick,
                    enabled = buttonEnabled,
                    shape = buttonShape,
                    border = buttonBorder,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = buttonColor,
                        disabledBackgroundColor = buttonColor.copy(alpha = 0.38f)
                    )
                ) {
                    // The label uses the theme's button font and color, and falls back to the
                    // primary text color.
                    Text(
                        text = buttonText,
                        style = bridgeThemeTextStyle(
                            currentPoll.uiConfig?.theme?.buttonFont,
                            currentPoll.uiConfig?.theme?.buttonFontColor?.asColor()
                                ?: BridgeTheme.colors.textPrimary
                        )
                    )
                }
            }
        }

        // This bottom gap follows every branch of the column, including the spinner.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

// Lays out the poll options either as a horizontally scrolling row or as a vertical lazy list.
@Composable
private fun ColumnScope.PollOptionsLayout(
    modifier: Modifier = Modifier,
    options: List<ContentBlock.PollBlock.PollOption>,
    config: BridgePollOptionConfig,
    selectedOption: ContentBlock.PollBlock.PollOption?,
    canSelectOptions: Boolean,
    onOptionItemClick: (ContentBlock.PollBlock.PollOption) -> Unit,
) {
    // A horizontal poll draws every option at once in a scrolling Row; a vertical poll uses a
    // LazyColumn that composes only the visible rows.
    if (config.isHorizontalPoll) {
        // IntrinsicSize.Min height with fillMaxHeight on each card makes all cards as tall as the
        // tallest one, so their vote rows line up.
        Row(
            modifier = modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Min)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Selection is compared by option id, so an option object rebuilt with the same id
            // still shows as selected.
            options.forEach { option ->
                BridgePollHorizontalOptionLayout(
                    modifier = Modifier.fillMaxHeight(),
                    option = option,
                    config = config,
                    isSelected = option.id == selectedOption?.id,
                    selectable = canSelectOptions,
                    onClick = { onOptionItemClick(option) },
                )
            }
        }
    } else {
        // A weight of 1 with fill false lets the list shrink to its content but never grow past
        // the space left in the parent column; this is why the function needs a ColumnScope
        // receiver.
        LazyColumn(
            modifier = modifier.weight(weight = 1F, fill = false),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(options) { option ->
                BridgePollVerticalOptionLayout(
                    option = option,
                    config = config,
                    isSelected = option.id == selectedOption?.id,
                    selectable = canSelectOptions,
                    onClick = { onOptionItemClick(option) },
                )
            }
        }
    }
}

// Layout of one horizontal poll option: its image, label, vote figure and selection marker.
@Composable
private fun BridgePollHorizontalOptionLayout(
    modifier: Modifier = Modifier,
    option: ContentBlock.PollBlock.PollOption,
    config: BridgePollOptionConfig,
    isSelected: Boolean,
    selectable: Boolean,
    onClick: () -> Unit
) {
    // The formatter always shows exactly one fractional digit in the default locale; for example,
    // 42 gives "42.0" and 33.333 gives "33.3" in an English locale.
    val numberFormatter = remember {
        NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }

    // The percentage label is rebuilt only when the option changes; a null votesPercentage gives
    // null, which is shown as empty text.
    val votePercentageText = remember(option) {
        option.votesPercentage?.let { "${numberFormatter.format(it)}%" }
    }

    // Each color animates toward the config's value for the current selection, so selecting or
    // deselecting fades the card instead of switching it instantly.
    val backgroundColorState = animateColorAsState(targetValue = config.getBackgroundColor(isSelected))
    val borderColorState = animateColorAsState(targetValue = config.getBorderColor(isSelected))
    val textColorState = animateColorAsState(targetValue = config.getTextColor(isSelected))
    val checkBackgroundColorState = animateColorAsState(targetValue = config.getCheckBackgroundColor(isSelected))
    // The check border color is read straight from the config and, unlike the other colors, is not
    // animated.
    val checkBorderColor = remember(config, isSelected) { config.checkBorderColor }

    // Portrait polls use 120dp cards and landscape polls 144dp; the background and border are
    // clipped to the config's shape so the ripple stays inside the card.
    Column(
        modifier = modifier
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .width(if (config.portraitImages) 120.dp else 144.dp)
            .clip(config.backgroundShape)
            .background(backgroundColorState.value)
            .border(1.dp, borderColorState.value, config.backgroundShape)
            .clickable(enabled = selectable, onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image is skipped when its URL is null or empty, and the label then starts right
        // after the top spacer.
        option.imageUrl.takeIf {
            it.isNullOrEmpty().not()
        }?.let {
            // Aspect 0.75 is 3:4 for portrait images and 1.7777778 is 16:9 for landscape, so a
            // 120dp portrait card gets a 160dp-high image.
            AsyncImageLayout(
                modifier = if (config.portraitImages) {
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.75f)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                },
                url = it.orEmpty(),
                crossFade = true,
                imageParameters = ImageParameters(
                    null,
                    contentScale = if (config.portraitImages) {
                        // Portrait images fill the frame height and landscape images fill its
                        // width, both anchored at the top centre, so any cropping happens at the
                        // bottom or the sides.
                        ContentScale.FillHeight
                    } else {
                        ContentScale.FillWidth
                    },
                    alignment = Alignment.TopCenter
                ),
                resizeBridgeImages = true,
            )
        }

        Spacer(Modifier.height(16.dp))

        Text(
            style = bridgeThemeTextStyle(config.font, textColorState.value),
            modifier = Modifier.padding(horizontal = 16.dp),
            text = option.label.orEmpty()
        )

        // This weighted spacer takes the extra height a card gets when it is stretched to match a
        // taller sibling, which pushes the vote row to the bottom; at least 8dp always remains.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 8.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // When votes are shown, the percentage replaces the selection circle, so a card never
            // shows both.
            if (config.showVotes) {
                Text(
                    style = bridgeThemeTextStyle(config.font, textColorState.value),
                    color = textColorState.value,
                    text = votePercentageText.orEmpty()
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(checkBackgroundColorState.value)
                        .border(1.dp, checkBorderColor, CircleShape)
                        .padding(1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The check is tinted with the card background color, so it looks cut out of
                    // the check circle's fill.
                    if (isSelected) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            tint = backgroundColorState.value
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Draws one option as a full-width row: an optional image on the left, a label taking the
 * remaining width, and either the vote percentage or a selection circle on the right. Colors
 * animate between selected and unselected values from the config, and the row is clickable only
 * when selectable is true.
 */
@Composable
internal fun BridgePollVerticalOptionLayout(
    modifier: Modifier = Modifier,
    option: ContentBlock.PollBlock.PollOption,
    config: BridgePollOptionConfig,
    isSelected: Boolean,
    selectable: Boolean,
    onClick: () -> Unit
) {
    // The formatter is remembered once per composition and always formats with exactly one
    // fractional digit in the default locale.
    val formatter = remember {
        NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
    }
    // The percentage text is rebuilt only when the option changes; for example, a votesPercentage
    // of 7.25 becomes "7.3%" under the formatter's default rounding.
    val votesPercentage = remember(option) {
        option.votesPercentage?.let { formatter.format(option.votesPercentage) + "%" }
    }
    val backgroundColor by animateColorAsState(config.getBackgroundColor(isSelected))
    val borderColor by animateColorAsState(config.getBorderColor(isSelected))
    val textColor by animateColorAsState(config.getTextColor(isSelected))
    val checkBackgroundColor by animateColorAsState(config.getCheckBackgroundColor(isSelected))
    val checkBorderColor = remember(config, isSelected) {
        config.checkBorderColor
    }

    Row(
        modifier = modifier
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .clip(config.backgroundShape)
            .background(backgroundColor)
            .border(1.dp, borderColor, config.backgroundShape)
            .clickable(enabled = selectable, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The image is skipped for a null or empty URL; its width is 120dp for 3:4 portrait images
        // or 144dp for 16:9 landscape images, which sets the row height at 160dp or 81dp.
        option.imageUrl?.let { imageUrl ->
            if (imageUrl.isNotEmpty()) {
                AsyncImageLayout(
                    modifier = if (config.portraitImages) {
                        Modifier
                            .width(120.dp)
                            .aspectRatio(3f / 4f)
                    } else {
                        Modifier
                            .width(144.dp)
                            .aspectRatio(16f / 9f)
                    },
                    crossFade = true,
                    imageParameters = ImageParameters(
                        contentDescription = null,
                        contentScale = if (config.portraitImages)
                            ContentScale.FillHeight
                        else
                            ContentScale.FillWidth
                    ),
                    url = option.imageUrl.orEmpty(),
                    resizeBridgeImages = true,
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        // The weighted label takes all width left over after the image and spacers, which keeps
        // the vote figure or circle pinned to the row's end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            text = option.label ?: "",
            style = bridgeThemeTextStyle(config.font, textColor)
        )
        Spacer(Modifier.width(16.dp))
        // The vote percentage and the selection circle are mutually exclusive, the same way as in
        // the horizontal card.
        if (config.showVotes) {
            Text(
                text = votesPercentage ?: "",
                color = textColor,
                style = bridgeThemeTextStyle(config.font, textColor)
            )
        } else {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(checkBackgroundColor)
                    .border(1.dp, checkBorderColor, CircleShape)
                    .padding(1.dp)
            ) {
                if (isSelected) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = backgroundColor
                    )
                }
            }
        }
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Shown once the poll is in a success state: the selected option's post-vote content, the sponsor
 * image, the message and link, then a button labelled by whether results are shown.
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
        // The option is found by id in the block's own list; if no option matches, the result is
        // null and nothing from the post-vote message is drawn.
        block.options?.firstOrNull { pollOption ->
            pollOption.id == option.id
        }?.postVoteMessage
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rich post-vote content is drawn with the shared block layout under the current theme
        // scope and with no extra padding.
        postVoteMessage?.content?.let { content ->
            BridgeBlockLayout(
                LocalBridgeThemeScope.current,
                content,
                Modifier.fillMaxWidth(),
                PaddingValues(0.dp)
            )
        }

        // The sponsor image is drawn whenever its URL is non-null, at full width with its height
        // taken from the image.
        block.sponsorImageUrl?.let { url ->
            AsyncImageLayout(
                modifier = Modifier.fillMaxWidth(),
                url = url.orEmpty(),
                imageParameters = ImageParameters(
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                ),
                resizeBridgeImages = true,
            )
        }

        // The message uses the poll's title font and color, with the same primary-text fallback as
        // the detail view's title.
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
                style = bridgeThemeTextStyle(titleFont, titleColor),
            )
        }

        // The link section appears only for a non-empty link URL.
        postVoteMessage?.link?.takeIf { it.isNotEmpty() }?.let { link ->
            val titleFont = block.uiConfig?.theme?.titleFont
            val titleColor = block.uiConfig?.theme?.titleFontColor?.asColor()
                ?: BridgeTheme.colors.textPrimary
            // The visible text falls back from linkText to the raw URL.
            val linkText = postVoteMessage?.linkText ?: postVoteMessage?.link ?: ""
            val annotatedText = buildAnnotatedString {
                // The URL is attached as a string annotation tagged "URL" over the underlined
                // text.
                pushStringAnnotation(
                    tag = "URL",
                    annotation = link
                )
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(linkText)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Any tap on the text, whatever its offset, sends a web link event with the post-vote
            // link; the annotation is not read back.
            ClickableText(
                text = annotatedText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = bridgeThemeTextStyle(titleFont, titleColor),
                onClick = {
                    ICBridgeUICompose.handleEvent(
                        BridgeEvent.WebLinkEvent(postVoteMessage?.link ?: "")
                    )
                }
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // SUCCESS_SHOW_RESULTS gives the see-results label, and any other state passed in gives
        // the see-vote label.
        val resultButtonText = stringResource(
            id = if (state == BridgePollState.SUCCESS_SHOW_RESULTS)
                R.string.bridge_ui_compose_poll_block_button_see_results
            else
                R.string.bridge_ui_compose_poll_block_button_see_vote
        )

        val buttonBgColor = block.uiConfig?.theme?.buttonBackgroundColor?.asColor()
            ?: BridgeTheme.colors.primary

        // The shape mapping matches the detail view's button, with every value other than SMOOTH
        // or PILL drawn square.
        val buttonShape = when (block.uiConfig?.theme?.buttonRadius) {
            BridgeThemeRadius.SMOOTH -> {
                RoundedCornerShape(4.dp)
            }
            BridgeThemeRadius.PILL -> {
                CircleShape
            }
            else -> {
                RectangleShape
            }
        }

        // As in the detail view, a border color that does not convert falls back to the button
        // background.
        val buttonBorder = block.uiConfig?.theme?.buttonBorderColor?.let { borderColor ->
            val color = borderColor.asColor()
                ?: buttonBgColor
            BorderStroke(
                width = 1.dp,
                color = color
            )
        }

        // This button has no enabled flag, so it is always clickable and forwards to the same
        // main-button handler.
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
            val buttonTextColor = block.uiConfig?.theme?.buttonFontColor?.asColor()
                ?: BridgeTheme.colors.textPrimary
            Text(
                text = resultButtonText,
                style = bridgeThemeTextStyle(buttonTextFont, buttonTextColor),
            )
        }
    }
}

// Small state-reading helpers used by the poll screen and its option layouts.

private fun bridgePollScreenViewState(state: State<BridgePollViewModel.ViewState>) =
    state.value

/**
 * Each of these helpers just returns the current value of the State passed in; reading it during
 * composition subscribes the caller to changes in that state.
 */
private fun horizontalOptionLayoutColor18(state: State<Color>) =
    state.value

private fun horizontalOptionLayoutColor19(state: State<Color>) =
    state.value

private fun horizontalOptionLayoutColor20(state: State<Color>) =
    state.value

private fun horizontalOptionLayoutColor21(state: State<Color>) =
    state.value

private fun verticalOptionLayoutColor29(state: State<Color>) =
    state.value

private fun verticalOptionLayoutColor30(state: State<Color>) =
    state.value

private fun verticalOptionLayoutColor31(state: State<Color>) =
    state.value

private fun verticalOptionLayoutColor32(state: State<Color>) =
    state.value
