/*
 * Shows one ContentBlock inside a RecyclerView item. bind looks up a renderer for the block
 * through BridgeRenderers, adds the view it returns to the item's root and then removes the
 * children the root held before. The last bound block is kept so that binding an image block with
 * the same imageUrl again does nothing. create inflates the item layout without attaching it to
 * the parent.
 */
package com.cysanix.bridge.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.databinding.BridgeItemPcbBinding
import com.cysanix.bridge.ui.renderers.BridgeRenderers

class PCBViewHolder(private val binding: BridgeItemPcbBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The block from the last bind that was not skipped; it is read only by sameImageBlockBound
     * and is never reset to null.
     */
    private var oldContentBlock: ContentBlock? = null

    fun bind(contentBlock: ContentBlock) {
        // Skip rebinding when the same image is already bound.
        if (sameImageBlockBound(contentBlock)) return

        oldContentBlock = contentBlock

        // Store previous view/text before adding new views
        val previousViews = binding.root.children.toList()

        // get PCB Renderer
        val renderer = BridgeRenderers.getRenderer(contentBlock)

        // Render view
        val newView = renderer.getContentView(binding.root)
        // When the renderer returns null, the old views are still removed, and the item is left
        // empty.
        if (newView != null) {
            binding.root.addView(newView)
        }

        // Remove previous views
        previousViews.forEach {
            binding.root.removeView(it)
        }
    }

    /**
     * This is true only when both the new block and the previous block are ImageBlocks with equal
     * imageUrl values. For example, url A bound after url A is skipped, while a text block bound
     * after image A is rendered.
     */
    private fun sameImageBlockBound(contentBlock: ContentBlock) =
        contentBlock is ContentBlock.ImageBlock && oldContentBlock is ContentBlock.ImageBlock &&
                (contentBlock as? ContentBlock.ImageBlock)?.imageUrl ==
                (oldContentBlock as? ContentBlock.ImageBlock)?.imageUrl

    companion object {
        fun create(parent: ViewGroup): PCBViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            val binding = BridgeItemPcbBinding.inflate(inflater, parent, false)
            return PCBViewHolder(binding)
        }
    }
}
