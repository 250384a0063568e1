/*
 * Builds a related-content section that shows the block's articles in a horizontal, snapping
 * RecyclerView under an optional title. A block with no articles still returns its inflated root,
 * but hidden. Otherwise the recycler's item decorations, adapter, layout manager and snap helper
 * are set up before the article list is submitted.
 */
package com.cysanix.bridge.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.recyclerview.CustomSnapHelper
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.databinding.BridgeRelatedContentBlockBinding
import com.cysanix.bridge.ui.renderers.related.BridgeRelatedContentAdapter

/**
 * Each call to getContentView inflates a new section from the same block.
 */
class RelatedContentBlockRenderer(override val block: ContentBlock.RelatedContentBlock) :
    BridgeRenderer<ContentBlock.RelatedContentBlock> {
    override fun getContentView(parent: ViewGroup): View {
        val binding = BridgeRelatedContentBlockBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // Null and empty article lists both hide the whole section, though a view is still
            // returned.
            if (block.relatedArticles.isNullOrEmpty()) {
                root.setVisible(false)
            } else {
                relatedContentTitle.apply {
                    text = block.title
                    setVisible(!block.title.isNullOrEmpty())
                }
                with(relatedContentRecycler) {
                    // Clear any old item decorations
                    for (i in 0 until itemDecorationCount) {
                        removeItemDecorationAt(i)
                    }
                    // Items are spaced 8dp horizontally, and the first and last items get 16dp
                    // padding at the list ends.
                    addItemDecoration(
                        GenericMarginItemDecorator(
                            firstItemEndOfListPadding = 16.dpToPx(),
                            lastItemEndOfListPadding = 16.dpToPx(),
                            defaultItemDecoration = GenericItemDecoration(
                                horizontalPadding = 8.dpToPx()
                            ),
                            orientation = LinearLayoutManager.HORIZONTAL
                        )
                    )
                    // The adapter is created before the list is submitted below, which reaches it
                    // through this property.
                    adapter = BridgeRelatedContentAdapter()
                    // A horizontal, non-reversed layout is what the horizontal item decoration and
                    // the snap helper work with.
                    layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                    // The snap helper is attached to this recycler, so scrolling settles on an
                    // item.
                    CustomSnapHelper().also { snapHelper -> snapHelper.attachToRecyclerView(this) }
                    (adapter as BridgeRelatedContentAdapter).submitList(block.relatedArticles)
                }
                // Set explicitly so the root is visible whenever there are articles.
                root.setVisible(true)
            }
        }

        return binding.root
    }
}

// The item spacing above under the argument name it uses.
private fun GenericItemDecoration(horizontalPadding: Int) = GenericItemDecoration(horizontal = horizontalPadding)
