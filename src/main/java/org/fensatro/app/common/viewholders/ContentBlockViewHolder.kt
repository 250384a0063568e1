/*
 * Renders a single content block into a reusable list row: create inflates the row layout without
 * attaching it, init tags the root with the view type, and bind asks the renderer chosen for the
 * block for a view and adds it under the root.
 */
package org.fensatro.app.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.renderers.BridgeRenderers

import org.fensatro.app.R
import org.fensatro.app.databinding.ItemContentBlockBinding

class ContentBlockViewHolder(
        private val binding: ItemContentBlockBinding,
        viewType: Int
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, viewType: Int) = ContentBlockViewHolder(
                binding = ItemContentBlockBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                ),
                viewType
        )
    }

    init {
        binding.root.setTag(R.id.viewTypeTag, viewType)
    }

    fun bind(contentBlock: ContentBlock) {
        // Content is rendered only once per holder
        if (binding.root.childCount != 0) {
            return
        }
        val contentView = BridgeRenderers.getRenderer(contentBlock).getContentView(binding.root)
        // A null view from the renderer leaves the root empty, so a later bind on this holder
        // tries to render again.
        contentView?.let {
            binding.root.addView(it)
        }
    }
}
