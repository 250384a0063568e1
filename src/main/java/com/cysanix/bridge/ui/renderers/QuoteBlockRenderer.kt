/*
 * Builds the view for a quote block. The quote text is always set, while the title and author
 * views are hidden whenever their value is null or empty.
 */
package com.cysanix.bridge.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.databinding.BridgeQuoteBlockBinding

class QuoteBlockRenderer(override val block: ContentBlock.QuoteBlock) :
    BridgeRenderer<ContentBlock.QuoteBlock> {
    override fun getContentView(parent: ViewGroup): View {
        val binding = BridgeQuoteBlockBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // The quote text is set even when null or empty; only the title and author get
            // visibility checks.
            bridgeQuoteText.text = block.text
            bridgeQuoteTitle.apply {
                text = block.title
                // Hiding an empty title leaves no blank gap above the quote.
                setVisible(!block.title.isNullOrEmpty())
            }
            bridgeQuoteAuthor.apply {
                text = block.author
                // Same rule as the title: a null or empty author is hidden.
                setVisible(!block.author.isNullOrEmpty())
            }
        }

        return binding.root
    }
}
