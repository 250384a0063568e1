/*
 * Builds the card view for a poll content block, or no view at all when the poll has no options.
 * It inflates the layout and fills in the hero image, title, info line, sponsor logo and button,
 * then applies the block's optional theme to the card, texts and button. BridgePollHelper derives
 * a poll state from the block, and that state drives both the info text and the button's label and
 * enabled state. The button is configured after theme styling, and tapping it sends a poll-dialog
 * navigation event with the poll id to ICBridgeUi. Private wrappers at the end map the argument
 * names used here onto the helper functions they call.
 */
package com.cysanix.bridge.ui.renderers

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollHelper
import com.cysanix.bridge.ui.databinding.BridgePollBlockBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.util.textStyle
import com.cysanix.bridge.ui.util.toColorInt
import com.cysanix.bridge.ui.util.toggleButton
import com.cysanix.bridge.ui.util.buttonStyle
import com.cysanix.styling.getThemedValueColor

/**
 * Each instance renders one fixed poll block, and every call to getContentView builds a new view
 * from it.
 */
class PollBlockRenderer(override val block: ContentBlock.PollBlock) :
    BridgeRenderer<ContentBlock.PollBlock> {
    override fun getContentView(parent: ViewGroup): View? {
        // A poll whose options are null or an empty list gets no card, so the result is null
        // instead of an empty card.
        if (block.options.isNullOrEmpty()) {
            return null
        }

        // Passing attachToRoot as false means the parent only supplies layout params, and the
        // caller adds the returned root itself.
        val binding = BridgePollBlockBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // Image
            (block.heroMedia?.videoThumbnail ?: block.heroMedia?.imageUrl).let { imageUrl ->
                if (imageUrl != null) {
                    // The video thumbnail wins over the image URL, so a block with both shows the
                    // thumbnail. Cropping is on here, and the progress view is handed to the
                    // loader.
                    loadImage(imageUrl, pollBlockImage, pollBlockImageProgress, shouldCrop = true)
                    pollBlockImage.setVisible(true)
                } else {
                    // With no URL, both the image and its progress indicator are hidden so no
                    // empty space or spinner is left.
                    pollBlockImage.setVisible(false)
                    pollBlockImageProgress.setVisible(false)
                }
            }

            // Progress bar colour
            val colorOverlay = block.uiConfig?.theme?.selectedOptionBackgroundColor.toColorInt()
            // The tint is set only when the theme's selected-option colour converts to a colour;
            // otherwise the layout's own tint stays.
            if (colorOverlay != null) {
                pollBlockImageProgress.progressTintList = ColorStateList.valueOf(colorOverlay)
            }

            // Title
            pollBlockTitle.text = block.label

            // Info
            pollBlockInfo.text = BridgePollHelper.getInfoText(
                resources = parent.resources,
                pollState = BridgePollHelper.getPollState(block),
                votes = block.votes,
                validFrom = block.validFrom,
                validTo = block.validTo,
                resultsDate = block.resultsDate
            )

            //button
            pollBlockButton.setOnClickListener {
                // A null poll id is sent as an empty string, not skipped.
                ICBridgeUi.handleEvent(BridgeEvent.POLL_DIALOG_NAVIGATION, block.pollId.orEmpty())
            }

            // Sponsor Image
            block.sponsorImageUrl.let { sponsorImageUrl ->
                if (!sponsorImageUrl.isNullOrEmpty()) {
                    // The sponsor logo is not cropped and has no progress view, unlike the hero
                    // image.
                    loadImage(
                        imageUrl = sponsorImageUrl,
                        imageView = pollBlockSponsorImage,
                        shouldCrop = false
                    )
                    // Visible only for a non-empty URL; null and "" both take the hidden branch.
                    pollBlockSponsorImage.setVisible(true)
                } else {
                    pollBlockSponsorImage.setVisible(false)
                }
            }

            // Apply theming
            root.setCardBackgroundColor(
                block.uiConfig?.theme?.backgroundColor.toColorInt()
                    ?: root.context.getThemedValueColor(
                        R.attr.backgroundColor, Color.WHITE
                    )
            )

            // The background colour above is set with or without a theme (falling back to the
            // backgroundColor attribute, then white), but everything in this block runs only when
            // a theme exists.
            block.uiConfig?.theme?.let { theme ->
                // Apply card style
                theme.backgroundBorderColor.toColorInt()?.let { borderColor ->
                    root.strokeWidth = 1.dpToPx()
                    // The 1dp border is added only when the border colour converts; otherwise the
                    // stroke is left as the layout defines it.
                    root.strokeColor = borderColor
                }

                // SHARP gives square corners and SMOOTH gives a 4dp radius, while any other value
                // keeps the layout's radius.
                when (theme.backgroundRadius) {
                    BridgeThemeRadius.SHARP -> {
                        root.radius = 0f
                    }
                    BridgeThemeRadius.SMOOTH -> {
                        root.radius = 4.dpToPx().toFloat()
                    }
                    else -> {
                        // Nothing
                    }
                }

                // Apply text styling
                pollBlockTitle.textStyle(
                    font = theme.titleFont,
                    fontColor = theme.titleFontColor,
                    defaultColor = root.context.getThemedValueColor(
                        attr = R.attr.colorOnBackground,
                        defaultColor = Color.BLACK
                    )
                )
                // The caption uses the caption font and colour, with the same
                // colorOnBackground-or-black fallback as the title.
                pollBlockInfo.textStyle(
                    font = theme.captionFont,
                    fontColor = theme.captionFontColor,
                    defaultColor = root.context.getThemedValueColor(
                        attr = R.attr.colorOnBackground,
                        defaultColor = Color.BLACK
                    )
                )

                // Button styling
                pollBlockButton.buttonStyle(
                    theme = BridgeButtonTheme(
                        fontId = theme.buttonFont,
                        fontColorHex = theme.buttonFontColor,
                        radius = theme.buttonRadius,
                        borderColorHex = theme.buttonBorderColor,
                        backgroundColorHex = theme.buttonBackgroundColor
                    )
                )
            }

            // Finally let's configure the button (important to do this after button theming)
            val pollState = BridgePollHelper.getPollState(block)
            // The state is computed again here with the same call used for the info text, so the
            // label matches the info line.
            configurePollButton(
                pollState, pollBlockButton, parent.resources, block.uiConfig?.theme
            )
            // This second toggle enables the button for every state except PENDING. That includes
            // states the when in configurePollButton leaves untouched, so it sets the final
            // enabled state.
            pollBlockButton.toggleButton(
                pollState != BridgePollHelper.PollState.PENDING, block.uiConfig?.theme
            )
            // The button is always shown once the card is built, whatever the state.
            pollBlockButton.setVisible(true)
        }

        return binding.root
    }

    /**
     * Maps each poll state to a button label and an enabled flag; only PENDING disables the
     * button.
     */
    private fun configurePollButton(
        pollState: BridgePollHelper.PollState,
        button: MaterialButton,
        resources: Resources,
        theme: BridgePollTheme?,
    ) {
        when (pollState) {
            // Both not-voted, open states ask for a vote, whether results are shown or hidden.
            BridgePollHelper.PollState.OPEN_HIDE_RESULTS_NOT_VOTED,
            BridgePollHelper.PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> {
                button.text = resources.getString(R.string.bridge_poll_block_button_vote_now)
                button.toggleButton(true, theme)
            }
            // A voter whose results are hidden can see their own vote, whether the poll is open or
            // closed.
            BridgePollHelper.PollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
            BridgePollHelper.PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> {
                button.text = resources.getString(R.string.bridge_poll_block_button_see_vote)
                button.toggleButton(true, theme)
            }
            // A closed poll with hidden results and no vote still lets the user view the options.
            BridgePollHelper.PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                button.text = resources.getString(R.string.bridge_poll_block_button_see_options)
                button.toggleButton(true, theme)
            }
            // Any state with results shown, except open and not voted (handled above), offers the
            // results.
            BridgePollHelper.PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
            BridgePollHelper.PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
            BridgePollHelper.PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                button.text = resources.getString(R.string.bridge_poll_block_button_see_results)
                button.toggleButton(true, theme)
            }
            BridgePollHelper.PollState.PENDING -> {
                button.text = resources.getString(R.string.bridge_poll_block_button_pending)
                button.toggleButton(false, theme)
            }
            else -> { }
        }
    }

    // The calls above under the argument names they use; each forwards to the helper it names.
    private fun loadImage(
        imageUrl: String,
        imageView: android.widget.ImageView,
        imageBlockProgress: android.widget.ProgressBar? = null,
        shouldCrop: Boolean
    ) = loadImage(imageUrl = imageUrl, imageView = imageView, imageBlockProgress = imageBlockProgress, adjustViewBounds = !shouldCrop)

    /**
     * Renames pollState, votes and resultsDate to the state, totalVotes and resultDate parameters
     * of the helper's getInfoText.
     */
    private fun BridgePollHelper.getInfoText(
        resources: Resources,
        pollState: BridgePollHelper.PollState?,
        votes: Int?,
        validFrom: java.time.LocalDateTime?,
        validTo: java.time.LocalDateTime?,
        resultsDate: java.time.LocalDateTime?
    ) = getInfoText(
        resources = resources, state = pollState, totalVotes = votes, validFrom = validFrom, validTo = validTo, resultDate = resultsDate
    )

    /**
     * Passes the resolved default colour through as defaultColorRes to the shared textStyle.
     */
    private fun android.widget.TextView.textStyle(
        font: com.cysanix.bridge.core.domain.models.BridgeThemeFont?,
        fontColor: String?,
        defaultColor: Int
    ) = textStyle(font = font, color = fontColor, defaultColorRes = defaultColor)

    /**
     * Exposes attr and defaultColor names for the shared themed-colour lookup, which takes attrRes
     * and fallback.
     */
    private fun android.content.Context.getThemedValueColor(attr: Int, defaultColor: Int) =
        getThemedValueColor(attrRes = attr, fallback = defaultColor)

    /**
     * Builds the button theme model from the poll theme's button fields, renaming each parameter
     * to the model's field name.
     */
    private fun BridgeButtonTheme(
        fontId: com.cysanix.bridge.core.domain.models.BridgeThemeFont?,
        fontColorHex: String?,
        radius: BridgeThemeRadius?,
        borderColorHex: String?,
        backgroundColorHex: String?
    ) = com.cysanix.bridge.core.domain.models.BridgeButtonTheme(
        buttonFont = fontId,
        buttonFontColor = fontColorHex,
        buttonRadius = radius,
        buttonBorderColor = borderColorHex,
        buttonBackgroundColor = backgroundColorHex
    )
}
