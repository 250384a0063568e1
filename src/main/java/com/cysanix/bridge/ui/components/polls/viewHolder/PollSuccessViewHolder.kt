/*
 * Renders a poll's success row in a RecyclerView. create inflates the layout, and bind fills it
 * from one Success item in a fixed order: the background, an optional rendered content block, the
 * message, an optional underlined link and an optional sponsor image. The text parts are styled
 * with the fonts and colors from data.theme.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.databinding.BridgePollFragmentSuccessItemBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.renderers.BridgeRenderers
import com.cysanix.bridge.ui.renderers.loadImage
import com.cysanix.bridge.ui.util.textStyle
import com.cysanix.bridge.ui.util.toColorInt
import com.cysanix.styling.getThemedValueColor

class PollSuccessViewHolder(
    private val viewBinding: BridgePollFragmentSuccessItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: BridgePollFragmentAdapter.Item.Success) {
        with(viewBinding) {
            // When the theme is missing or its color converts to null, the background falls back
            // to the context theme's backgroundColor attribute, with white given as that lookup's
            // default.
            root.setBackgroundColor(data.theme?.backgroundColor.toColorInt() ?: root.context.getThemedValueColor(R.attr.backgroundColor, Color.WHITE))

            // Content block
            pollFragmentSuccessContentBlock.removeAllViews()
            // The container was emptied just above, so a recycled holder shows only this item's
            // renderer view, and no view at all when contentBlock is null.
            data.contentBlock?.let {
                pollFragmentSuccessContentBlock.addView(BridgeRenderers.getRenderer(it).getContentView(pollFragmentSuccessContentBlock))
            }

            // Message
            pollFragmentSuccessMessage.text = data.message
            pollFragmentSuccessMessage.textStyle(data.theme?.titleFont, data.theme?.titleFontColor)

            // Link
            val sourceLink = data.link
            if (sourceLink.isNullOrEmpty()) {
                pollFragmentSuccessLink.setVisible(false)
            } else {
                // A null linkText falls back to the URL itself; an empty linkText is kept and
                // shows no text.
                pollFragmentSuccessLink.text = data.linkText ?: data.link
                // OR adds the underline flag while keeping any paint flags that are already set.
                pollFragmentSuccessLink.paintFlags = pollFragmentSuccessLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                pollFragmentSuccessLink.textStyle(data.theme?.titleFont, data.theme?.titleFontColor)
                pollFragmentSuccessLink.setVisible(true)
                pollFragmentSuccessLink.setOnClickListener {
                    // The click sends the link to ICBridgeUi as a POLL_LINK_NAVIGATION event
                    // instead of opening it here.
                    ICBridgeUi.handleEvent(BridgeEvent.POLL_LINK_NAVIGATION, data.link)
                }
            }
            // Sponsor
            if (data.sponsorImageUrl.isNullOrEmpty()) {
                pollFragmentSuccessSponsor.setVisible(false)
            } else {
                data.sponsorImageUrl.orEmpty().loadImage(pollFragmentSuccessSponsor)
                pollFragmentSuccessSponsor.setVisible(true)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PollSuccessViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BridgePollFragmentSuccessItemBinding.inflate(
                inflater, parent, false
            )
            return PollSuccessViewHolder(binding)
        }
    }
}
