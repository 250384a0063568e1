/*
 * Shows a poll's sponsor logo as one RecyclerView row. create inflates the sponsor layout into a
 * new holder, and bind then loads the image from sponsorImageUrl into it, or hides the image when
 * that URL is empty.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.databinding.BridgePollFragmentSponsorBinding
import com.cysanix.bridge.ui.renderers.loadImage

class PollSponsorViewHolder(
    private val viewBinding: BridgePollFragmentSponsorBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: BridgePollFragmentAdapter.Item.Sponsor) {
        with(viewBinding) {
            // Sponsor
            if (data.sponsorImageUrl.isNotEmpty()) {
                data.sponsorImageUrl.loadImage(pollFragmentSponsorImage)
                pollFragmentSponsorImage.setVisible(true)
            } else {
                // Visibility is set in both branches, so a recycled holder that showed a logo for
                // an earlier item does not keep showing it.
                pollFragmentSponsorImage.setVisible(false)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PollSponsorViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row to its parent itself.
            val binding = BridgePollFragmentSponsorBinding.inflate(
                inflater, parent, false
            )
            return PollSponsorViewHolder(binding)
        }
    }
}
