/*
 * Shows one poll option as a horizontal RecyclerView row: create inflates the row binding and
 * keeps the selection callback, and bind passes the row's views to
 * PollItemViewHolderHelper.drawPollItem.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.databinding.BridgePollFragmentHorizontalPollItemBinding

class PollHorizontalPollItemViewHolder(
    private val viewBinding: BridgePollFragmentHorizontalPollItemBinding,
    private val onPollItemSelected: (questionId: String) -> Unit,
) : RecyclerView.ViewHolder(viewBinding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun create(
            parent: ViewGroup,
            onPollItemSelected: (questionId: String) -> Unit
        ) = PollHorizontalPollItemViewHolder(BridgePollFragmentHorizontalPollItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onPollItemSelected)
    }

    fun bind(
        data: BridgePollFragmentAdapter.Item.Option,
    ) {
        // with puts the helper's drawPollItem in scope and apply exposes the binding's views, so
        // neither needs qualifying.
        with(PollItemViewHolderHelper) {
            viewBinding.apply {
                // Hands over the portrait and landscape image width resources, leaving the choice
                // between them to the helper; the last argument is fixed to true for this row.
                drawPollItem(
                    data,
                    pollFragmentHorizontalItemCard,
                    pollFragmentHorizontalItemImage,
                    pollFragmentHorizontalItemProgress,
                    pollFragmentHorizontalItemLabel,
                    pollFragmentHorizontalItemIconBackground,
                    pollFragmentHorizontalItemIcon,
                    pollFragmentHorizontalVoteCount,
                    onPollItemSelected,
                    R.dimen.pollFragmentPollPortraitImageWidth,
                    R.dimen.pollFragmentPollLandscapeImageWidth,
                    true
                )
            }
        }
    }

}
