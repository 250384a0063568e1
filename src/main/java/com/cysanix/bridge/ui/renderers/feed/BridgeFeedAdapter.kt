/*
 * Shows a feed of articles in a RecyclerView, one row per article. New lists are diffed on a
 * shared background thread, matching rows by article id and comparing contents by hash code. Each
 * row takes its title, image, category, date and video badge from the article's hero block, and a
 * tap sends an article navigation event carrying the article id.
 */
package com.cysanix.bridge.ui.renderers.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.getHeroBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.databinding.BridgeFeedItemBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.renderers.loadImage
import com.cysanix.bridge.ui.util.toFuzzyDates
import java.time.LocalDateTime
import java.util.concurrent.Executors

/**
 * Lists given to submitList are diffed with diffCallback on diffExecutor rather than the main
 * thread, and only the rows that changed are rebound.
 */
class BridgeFeedAdapter :
    ListAdapter<Article, BridgeFeedAdapter.BridgeFeedViewHolder>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(
                diffExecutor
            )
            .build()
    ) {
    class BridgeFeedViewHolder(private val viewBinding: BridgeFeedItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        companion object {
            fun create(parent: ViewGroup): BridgeFeedViewHolder {
                val binding = BridgeFeedItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BridgeFeedViewHolder(binding)
            }
        }

        fun bind(article: Article) {
            // Articles without a hero block bind empty content, so a recycled holder clears the
            // views from its previous article.
            getHeroBlock(article.blocks)?.let {
                // The video thumbnail wins over the plain image when both are set.
                drawContent(
                    article.articleId ?: "",
                    it.title,
                    it.videoThumbnail ?: it.imageUrl,
                    it.category,
                    it.date,
                    it.sourceSystem?.run {
                        // Inside run, it still refers to the hero block, so hasVideo is true only
                        // when the block has both a sourceSystem and a sourceSystemId; if either
                        // is null the chain yields null, which is not equal to true.
                        it.sourceSystemId?.let { true }
                    } == true
                )
            } ?: drawContent(article.articleId ?: "", null, null, null, null, false)
        }

        @Suppress("SameParameterValue")
        private fun drawContent(
            articleId: String, title: String?, thumbnail: String?, category: String?,
            date: LocalDateTime?, hasVideo: Boolean
        ) {
            viewBinding.run {
                feedItemTitle.text = title
                (thumbnail ?: "").loadImage(
                    feedItemImage,
                    feedItemProgress,
                    null
                )

                // With no date the old text stays in the view, but the next line hides it.
                date?.let {
                    feedItemDate.text = it.toFuzzyDates(root.context)
                }
                feedItemDate.setVisible(date != null)
                feedItemCategory.text = category

                feedImageGradient.setVisible(hasVideo)
                feedVideoPlayIcon.setVisible(hasVideo)

                // The listener is replaced on every bind, so a recycled row navigates to its
                // current article; a missing id is sent as an empty string.
                root.setOnClickListener {
                    ICBridgeUi.handleEvent(BridgeEvent.ARTICLE_NAVIGATION, articleId)
                }
            }
        }
    }

    companion object {
        /**
         * One thread held in the companion object serves every adapter instance, so diffs from all
         * adapters run one after another.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        val diffCallback = object : DiffUtil.ItemCallback<Article>() {
            // Rows with equal ids count as the same item, and areContentsTheSame then decides
            // whether the row is rebound.
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean =
                oldItem.articleId == newItem.articleId

            // Equal hash codes count as unchanged content, so that row is not rebound.
            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BridgeFeedViewHolder {
        return BridgeFeedViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: BridgeFeedViewHolder, position: Int) {
        holder?.bind(getItem(position))
    }
}
