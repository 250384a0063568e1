/*
 * Turns a button content block into a themed Material button view. getContentView inflates the
 * layout under the block's own style overlay and reads an integer style attribute from that themed
 * context. It passes that integer to customizeButton, which takes colours, corner radius and
 * stroke from further theme attributes, with hard-coded fallbacks. A click listener is attached
 * only when the block has a deep link or a web link. A deep link is sent to
 * ICBridgeUi.handleEvent, and a web link is opened through showWebLink.
 */
package com.cysanix.bridge.ui.renderers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.showWebLink
import com.cysanix.bridge.ui.util.showWebLink
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeButtonBlockBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.styling.getThemedDimension
import com.cysanix.styling.getThemedValueColor

/**
 * Renders one ContentBlock.ButtonBlock, and each getContentView call builds a new view that is not
 * attached to the parent.
 */
internal class ButtonBlockRenderer(override val block: ContentBlock.ButtonBlock) :
    BridgeRenderer<ContentBlock.ButtonBlock> {
    override fun getContentView(parent: ViewGroup): View {
        // The parent context is wrapped in the block style, so the inflated views and every later
        // theme lookup through their context resolve against R.style.Bridge_ButtonBlock_Style.
        val theme = ContextThemeWrapper(parent.context, R.style.Bridge_ButtonBlock_Style)
        val binding = BridgeButtonBlockBinding.inflate(LayoutInflater.from(theme), parent, false)

        binding.buttonBlockButton.text = block.title

        // The value is read from the root's themed context rather than parent.context, so it comes
        // from the block style overlay.
        val typedArray = binding.root.context.obtainStyledAttributes(
            intArrayOf(R.attr.buttonBlockButtonStyle)
        )
        // An unset attribute yields 0, which falls through to the else branch below and gives the
        // box look.
        val style = typedArray.getInt(0, 0)
        // The array is recycled right after the single read and must not be used afterwards.
        typedArray.recycle()

        binding.buttonBlockButton.customizeButton(style)

        // With neither a deep link nor a web link, the button gets no click listener from this
        // renderer.
        if (block.link.isNullOrEmpty() && block.deepLink.isNullOrEmpty()) return binding.root
        binding.buttonBlockButton.setOnClickListener {
            // A non-empty deepLink takes precedence over link.
            if (!block.deepLink.isNullOrEmpty()) {
                ICBridgeUi.handleEvent(BridgeEvent.DEEP_LINK, block.deepLink ?: "")
            } else {
                // Reached only when deepLink is null or empty, so the guard above means link is
                // non-empty here.
                showWebLink(binding.root.context, block.link ?: "")
            }
        }
        return binding.root
    }

    /**
     * Maps the style integer to a look: 2 is outlined, 3 is pill, and any other value, including
     * the default 0, is box. If the theme leaves a colour attribute unset, the background falls
     * back to light grey and the text to black.
     */
    private fun MaterialButton.customizeButton(style: Int) {
        when (style) {
            // Outlined
            2 -> {
                setBackgroundColor(
                    getThemedValueColor(
                        context,
                        R.attr.buttonBlockButtonBackgroundColor,
                        Color.LTGRAY
                    )
                )
                // The themed dimension is a float and is truncated to whole pixels. Without the
                // attribute, the radius is 8dp.
                cornerRadius = getThemedDimension(
                    context,
                    R.attr.buttonBlockButtonRadius,
                    8.dpToPx().toFloat()
                ).toInt()
                setTextColor(
                    getThemedValueColor(
                        context,
                        R.attr.buttonBlockButtonTextColor,
                        Color.BLACK
                    )
                )
                // The border reuses the text colour attribute, so the stroke and the label show
                // the same colour.
                strokeColor = ColorStateList.valueOf(
                    getThemedValueColor(
                        context,
                        R.attr.buttonBlockButtonTextColor,
                        Color.BLACK
                    )
                )
                // Falls back to 1dp when no border width is themed, and is truncated to an Int
                // like the radius.
                strokeWidth = getThemedDimension(
                    context,
                    R.attr.buttonBlockButtonBorderWidth,
                    1.dpToPx().toFloat()
                ).toInt()
            }
            // Pill: the radius depends on the laid-out height
            3 -> {
                setBackgroundColor(
                    getThemedValueColor(
                        context,
                        R.attr.buttonBlockButtonBackgroundColor,
                        Color.LTGRAY
                    )
                )
                setTextColor(
                    getThemedValueColor(
                        context,
                        R.attr.buttonBlockButtonTextColor,
                        Color.BLACK
                    )
                )
                // Height is only known after layout, so the radius is set in a posted runnable.
                // For example, a button laid out 48px tall gets a 24px radius, which makes both
                // ends fully round.
                post {
                    cornerRadius = (height.toFloat() / 2).toInt()
                }
            }
            // Box
            else -> {
                setBackgroundColor(
                    getThemedValueColor(
                        context,
                        R.attr.buttonBlockButtonBackgroundColor,
                        Color.LTGRAY
                    )
                )
                setTextColor(
                    getThemedValueColor(
                        context,
                        R.attr.buttonBlockButtonTextColor,
                        Color.BLACK
                    )
                )
            }
        }
    }
}
