/*
 * Renders a RelatedContentBlock as a title above a horizontal, snapping row of article cards. If
 * the block has no related articles, the inflated view is hidden and returned without any title or
 * list setup. Otherwise the recycler's existing decorations are removed and a margin decoration is
 * added. It then gets a new CustomBridgeRelatedContentAdapter wired to onArticleClicked, a
 * horizontal layout manager and a snap helper, and finally the articles are submitted.
 */
package org.fensatro.app.common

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
import com.cysanix.bridge.ui.databinding.BridgeRelatedContentBlockBinding
import com.cysanix.bridge.ui.renderers.BridgeRenderer

class CustomRelatedContentBlockRenderer(
    override val block: ContentBlock.RelatedContentBlock,
    private val onArticleClicked: (articleId: String) -> Unit
) : BridgeRenderer<ContentBlock.RelatedContentBlock> {

    override fun getContentView(parent: ViewGroup): View {
        val binding = BridgeRelatedContentBlockBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // A null or empty list still returns the hidden root, so the parent always gets a view
        // from this method.
        if (block.relatedArticles.isNullOrEmpty()) {
            binding.root.setVisible(false)
        } else {
            with(binding) {
                relatedContentTitle.text = block.title

                relatedContentRecycler.apply {
                    (0 until itemDecorationCount).forEach { removeItemDecorationAt(it) }

                    // This keeps the first item at 16dp from the start, and the last at
                    // 16dp from the end
                    addItemDecoration(
                        GenericMarginItemDecorator(
                            firstItemEndOfListPadding = 16.dpToPx(),
                            lastItemEndOfListPadding = 16.dpToPx(),
                            defaultItemDecoration = GenericItemDecoration(4.dpToPx()),
                            orientation = LinearLayoutManager.HORIZONTAL
                        )
                    )

                    // A new adapter is made on each render, and the list is submitted further down
                    // through a cast of this adapter.
                    adapter = CustomBridgeRelatedContentAdapter(onArticleClicked)
                    layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                    CustomSnapHelper().attachToRecyclerView(this)

                    (this.adapter as CustomBridgeRelatedContentAdapter).submitList(block.relatedArticles)
                }

                // Visibility is set explicitly here, so the result doesn't depend on the layout's
                // default visibility.
                root.setVisible(true)
            }
        }

        return binding.root
    }
}
