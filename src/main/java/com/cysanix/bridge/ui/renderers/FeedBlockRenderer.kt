/*
 * Turns a feed content block into a titled, horizontally scrolling row of articles. getContentView
 * inflates the layout and hides it when there are no articles. Otherwise it sets the title and
 * configures the RecyclerView with end and item spacing, a new BridgeFeedAdapter, a horizontal
 * LinearLayoutManager and a CustomSnapHelper, and then submits the article list.
 */
package com.cysanix.bridge.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.recyclerview.CustomSnapHelper
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.databinding.BridgeFeedBlockBinding
import com.cysanix.bridge.ui.renderers.feed.BridgeFeedAdapter

internal class FeedBlockRenderer(override val block: ContentBlock.FeedBlock) :
    BridgeRenderer<ContentBlock.FeedBlock> {
    override fun getContentView(parent: ViewGroup): View {
        val binding = BridgeFeedBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A null or empty article list returns the hidden root before any title or list setup.
        if (block.feedArticles.isNullOrEmpty()) {
            binding.root.setVisible(false)
            return binding.root
        }

        binding.feedTitle.text = block.title

        with(binding.feedRecycler) {
            repeat(itemDecorationCount) {
                removeItemDecorationAt(it)
            }
            // Adds 16dp of padding before the first item and after the last item, plus 8dp of
            // horizontal spacing on each item.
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
            adapter = BridgeFeedAdapter()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            CustomSnapHelper().attachToRecyclerView(this)
            (adapter as BridgeFeedAdapter).submitList(block.feedArticles)
        }

        // The root is made visible explicitly on the populated path, as the counterpart to the
        // hidden state set for an empty feed.
        binding.root.setVisible(true)
        return binding.root
    }
}

// The item spacing above under the argument name it uses.
private fun GenericItemDecoration(horizontalPadding: Int) = GenericItemDecoration(horizontal = horizontalPadding)
