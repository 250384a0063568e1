package com.cysanix.bridge.ui.components.polls.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.databinding.BridgePollFragmentVerticalPollItemBinding

/**
 * Vertical-list layout for a poll option. All drawing is delegated to PollItemViewHolderHelper,
 * which receives this layout's views.
 */
class PollVerticalPollItemViewHolder(
    private val viewBinding: BridgePollFragmentVerticalPollItemBinding,
    private val onPollItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: BridgePollFragmentAdapter.Item.Option) {
        with(viewBinding) {
            // Portrait and landscape widths are given the same dimen resource ID, so both are equal.
            PollItemViewHolderHelper.drawPollItem(
                data = data,
                rootView = root,
                imageView = pollFragmentVerticalItemImage,
                imageProgressView = pollFragmentVerticalItemProgress,
                labelView = pollFragmentVerticalItemLabel,
                iconBackgroundView = pollFragmentVerticalItemIconBackground,
                iconView = pollFragmentVerticalItemIcon,
                voteCountView = pollFragmentVerticalVoteCount,
                onPollItemSelected = onPollItemSelected,
                pollImagePortraitWidth = R.dimen.pollFragmentPollCarouselImageWidth,
                pollImageLandscapeWidth = R.dimen.pollFragmentPollCarouselImageWidth
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onPollItemSelected: (String) -> Unit
        ): PollVerticalPollItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BridgePollFragmentVerticalPollItemBinding.inflate(
                inflater, parent, false
            )
            return PollVerticalPollItemViewHolder(binding, onPollItemSelected)
        }
    }
}
