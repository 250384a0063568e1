/*
 * Binds a poll hero row: it paints the theme background, loads a thumbnail (preferring the video
 * thumbnail over the image URL) and, only when source system and source system id are both
 * non-empty, shows a play icon and makes the whole row send a video event. In any other case it
 * hides the icon and removes the click listener.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.databinding.BridgePollFragmentHeroItemBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.models.BridgeVideoSource
import com.cysanix.bridge.ui.renderers.loadImage
import com.cysanix.bridge.ui.util.toColorInt

class PollHeroViewHolder(
    private val viewBinding: BridgePollFragmentHeroItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
        ): PollHeroViewHolder {
            val viewBinding = BridgePollFragmentHeroItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PollHeroViewHolder(viewBinding)
        }
    }

    fun bind(data: BridgePollFragmentAdapter.Item.Hero){
        // If no color resolves, the background is left untouched, so a recycled holder keeps the
        // previous item's color.
        data.theme?.backgroundColor.toColorInt()?.let {
            viewBinding.root.setBackgroundColor(it) }


        // With both fields null, an empty URL is passed on.
        val videoThumbnail = data.hero.videoThumbnail ?: data.hero.imageUrl
        loadImage(
            imageUrl = videoThumbnail.orEmpty(),
            imageView = viewBinding.pollFragmentImage,
            imageBlockProgress = viewBinding.pollFragmentImageProgress
        )
        // Trigger video playback when there is video in that poll:
        data.hero.sourceSystem?.takeIf { it.isNotEmpty() }?.let { sourceSystem ->
            data.hero.sourceSystemId?.takeIf { it.isNotEmpty() }?.let {  sourceSystemId ->
                viewBinding.pollFragmentPlayIcon.setVisible(true)
                viewBinding.root.setOnClickListener {
                    // The name is matched against the enum constants when the row is tapped; if no
                    // name matches, the tap does nothing even though the play icon shows.
                    BridgeVideoSource.values().firstOrNull { entry -> entry.name == sourceSystem }?.let { source ->
                        ICBridgeUi.handleEvent(
                            BridgeEvent.fromVideoSource(source),
                            sourceSystemId
                        )
                    }
                }
                return
            }
        }
        // Holders are recycled, so without this reset a row once bound to a video would keep its
        // icon and listener.
        viewBinding.pollFragmentPlayIcon.setVisible(false)
        viewBinding.root.setOnClickListener(null)
    }

}
