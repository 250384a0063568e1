/*
 * Binds a poll's heading row. bind sets the title label, hiding it when the label is null or
 * empty, and an info line that BridgePollHelper builds from the poll state, the vote count, and
 * the validity and results dates. Both texts are then styled from data.theme, the title with the
 * title font and the info line with the caption font.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.components.polls.BridgePollHelper
import com.cysanix.bridge.ui.databinding.BridgePollFragmentTitleItemBinding
import com.cysanix.bridge.ui.util.textStyle
import com.cysanix.styling.getThemedValueColor

class PollTitleViewHolder(
    private val viewBinding: BridgePollFragmentTitleItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: BridgePollFragmentAdapter.Item.Title) {
        with(viewBinding) {
            pollFragmentTitle.text = data.label
            pollFragmentTitle.setVisible(!data.label.isNullOrEmpty())
            // The info line has no visibility toggle here, so it stays shown whatever text the
            // helper returns.
            pollFragmentInfo.text = BridgePollHelper.getInfoText(
                pollFragmentTitle.resources, data.pollState, data.votes, data.validFrom, data.validTo, data.resultsDate
            )

            // The third argument is the context theme's colorOnBackground, with black given as the
            // lookup default.
            pollFragmentTitle.textStyle(data.theme?.titleFont, data.theme?.titleFontColor, pollFragmentTitle.context.getThemedValueColor(R.attr.colorOnBackground, Color.BLACK))
            pollFragmentInfo.textStyle(data.theme?.captionFont, data.theme?.captionFontColor, pollFragmentInfo.context.getThemedValueColor(R.attr.colorOnBackground, Color.BLACK))
        }
    }

    companion object {
        fun create(parent: ViewGroup): PollTitleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BridgePollFragmentTitleItemBinding.inflate(
                inflater, parent, false
            )
            return PollTitleViewHolder(binding)
        }
    }
}
