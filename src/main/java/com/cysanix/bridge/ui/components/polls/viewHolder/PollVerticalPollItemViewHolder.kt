/*
 * Binds one poll answer option in the vertical list layout. The holder has no drawing logic of its
 * own. bind maps each view of its binding onto PollItemViewHolderHelper.drawPollItem through the
 * private renaming wrapper at the end of the file. It also passes along the selection callback it
 * received from create.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.databinding.BridgePollFragmentVerticalPollItemBinding

/**
 * A callback that takes a String. The holder never calls it itself and only forwards it to
 * drawPollItem.
 */
class PollVerticalPollItemViewHolder(
    private val viewBinding: BridgePollFragmentVerticalPollItemBinding,
    private val onPollItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: BridgePollFragmentAdapter.Item.Option) {
        with(viewBinding) {
            // These argument names match the private wrapper below, which forwards them under the
            // helper's own parameter names. iconHeight becomes pollImagePortraitWidth and
            // iconWidth becomes pollImageLandscapeWidth. Both get the same dimen resource ID,
            // which is an Int reference and not a pixel size, so portrait and landscape receive
            // equal values.
            PollItemViewHolderHelper.drawPollItem(
                data = data,
                root = root,
                icon = pollFragmentVerticalItemImage,
                progress = pollFragmentVerticalItemProgress,
                label = pollFragmentVerticalItemLabel,
                iconBackground = pollFragmentVerticalItemIconBackground,
                iconCheckbox = pollFragmentVerticalItemIcon,
                voteCount = pollFragmentVerticalVoteCount,
                onPollItemSelected = onPollItemSelected,
                iconHeight = R.dimen.pollFragmentPollCarouselImageWidth,
                iconWidth = R.dimen.pollFragmentPollCarouselImageWidth
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onPollItemSelected: (String) -> Unit
        ): PollVerticalPollItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row to its parent itself.
            val binding = BridgePollFragmentVerticalPollItemBinding.inflate(
                inflater, parent, false
            )
            return PollVerticalPollItemViewHolder(binding, onPollItemSelected)
        }
    }
}

// drawPollItem under the argument names the bind above gives it.
private fun PollItemViewHolderHelper.drawPollItem(
    data: BridgePollFragmentAdapter.Item.Option,
    root: com.google.android.material.card.MaterialCardView,
    icon: com.google.android.material.imageview.ShapeableImageView,
    progress: android.widget.ProgressBar,
    label: android.widget.TextView,
    iconBackground: android.view.View,
    iconCheckbox: android.widget.ImageView,
    voteCount: android.widget.TextView,
    onPollItemSelected: (String) -> Unit,
    iconHeight: Int,
    iconWidth: Int
) = drawPollItem(
    data = data,
    rootView = root,
    imageView = icon,
    imageProgressView = progress,
    labelView = label,
    iconBackgroundView = iconBackground,
    iconView = iconCheckbox,
    voteCountView = voteCount,
    onPollItemSelected = onPollItemSelected,
    pollImagePortraitWidth = iconHeight,
    pollImageLandscapeWidth = iconWidth
)
