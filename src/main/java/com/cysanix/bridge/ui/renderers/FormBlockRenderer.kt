/*
 * Builds the card view for a form content block. It inflates the layout, then shows a hero image
 * or hides the image area, fills in the title and description, and wires the button to send a form
 * navigation event. The card background is always set, using the theme's color or a themed
 * fallback. Border, corner radius and fonts are applied only when block.theme is non-null;
 * otherwise the inflated layout's look stays.
 */
package com.cysanix.bridge.ui.renderers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeFormBlockBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.util.buttonStyle
import com.cysanix.bridge.ui.util.textStyle
import com.cysanix.bridge.ui.util.toColorInt
import com.cysanix.styling.getThemedValueColor

class FormBlockRenderer(override val block: ContentBlock.FormBlock) : BridgeRenderer<ContentBlock.FormBlock> {

    override fun getContentView(parent: ViewGroup): View {
        val binding = BridgeFormBlockBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        (block.heroMedia?.videoThumbnail ?: block.heroMedia?.imageUrl)?.let { url ->
            loadImage(url, binding.formBlockImage, binding.formBlockImageProgress, adjustViewBounds = false)
            // Reached when heroMedia has a video thumbnail or an image URL; the thumbnail wins
            // when both are set.
            binding.formBlockImage.setVisible(true)
        } ?: run {
            // Fallback branch: the progress indicator is hidden along with the image so no spinner
            // remains.
            binding.formBlockImage.setVisible(false)
            binding.formBlockImageProgress.setVisible(false)
        }

        // The progress indicator takes the title font color as its tint, but only when that color
        // converts; otherwise the layout's tint stays.
        toColorInt(block.theme?.titleFontColor)?.run {
            binding.formBlockImageProgress.progressTintList = ColorStateList.valueOf(this)
        }

        binding.formBlockTitle.text = block.title
        binding.formBlockDescription.text = block.description
        // A null formId is sent as an empty string, so the event is still dispatched.
        binding.formBlockButton.setOnClickListener {
            ICBridgeUi.handleEvent(BridgeEvent.FORM_DIALOG_NAVIGATION, block.formId ?: "")
        }

        with (binding.root) {
            // The theme's background color is used if it converts; otherwise the context's
            // backgroundColor attribute is read, with white passed as its default argument.
            setCardBackgroundColor(
                toColorInt(block.theme?.backgroundColor)
                    ?: context.getThemedValueColor(
                        com.cysanix.bridge.ui.R.attr.backgroundColor, Color.WHITE
                    )
            )

            val theme = block.theme

            if (theme != null) {
                // The 1dp stroke is set only when the border color converts; otherwise the
                // inflated stroke is kept.
                toColorInt(theme.backgroundBorderColor)?.let {
                    strokeWidth = 1.dpToPx()
                    strokeColor = it
                }

                // Only SHARP (0) and SMOOTH (4dp) change the radius; any other value leaves the
                // layout's radius.
                when (theme.backgroundRadius) {
                    BridgeThemeRadius.SHARP -> radius = 0f
                    BridgeThemeRadius.SMOOTH -> radius = 4.dpToPx().toFloat()
                    else -> {}
                }

                // Title and description each get the theme's font and color, plus the themed
                // colorOnBackground with black passed as its default.
                binding.formBlockTitle.textStyle(
                    theme.titleFont,
                    theme.titleFontColor,
                    this.context.getThemedValueColor(
                        R.attr.colorOnBackground, Color.BLACK
                    )
                )
                binding.formBlockDescription.textStyle(
                    theme.captionFont,
                    theme.captionFontColor,
                    this.context.getThemedValueColor(
                        R.attr.colorOnBackground, Color.BLACK
                    )
                )
                // The block theme's five button fields are repacked into a BridgeButtonTheme,
                // which is the form buttonStyle takes.
                binding.formBlockButton.buttonStyle(
                    theme = BridgeButtonTheme(
                        theme.buttonFont,
                        theme.buttonFontColor,
                        theme.buttonRadius,
                        theme.buttonBorderColor,
                        theme.buttonBackgroundColor
                    )
                )
            }

            // Runs whether or not a theme exists, so the button is always shown.
            binding.formBlockButton.setVisible(true)
        }

        return binding.root
    }
}
