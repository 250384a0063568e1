/*
 * Shows a list of articles as tappable related-content rows in a RecyclerView. The adapter
 * inherits ListAdapter and keeps the current list, and it compares old and new lists on a single
 * executor thread shared by every instance. Rows are matched by article id and counted as
 * unchanged when their hash codes are equal. Each view holder inflates one row layout and takes
 * the article's hero block to fill the title, image, category and date. A tap on a row sends an
 * ARTICLE_NAVIGATION event with that article's id to ICBridgeUi.
 */
package com.cysanix.bridge.ui.renderers.related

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
import com.cysanix.bridge.ui.databinding.BridgeRelatedContentItemBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.renderers.loadImage
import com.cysanix.bridge.ui.util.toFuzzyDates
import java.time.LocalDateTime
import java.util.concurrent.Executors

/**
 * Diffing runs on one background thread shared by all instances, so list updates are compared
 * off the main thread and one at a time.
 */
internal class BridgeRelatedContentAdapter :
    ListAdapter<Article, BridgeRelatedContentAdapter.BridgeRelatedContentViewHolder>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(diffExecutor).build()
    ) {

    /**
     * viewType is ignored, so every row is built from the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BridgeRelatedContentViewHolder {
        return BridgeRelatedContentViewHolder.create(parent)
    }

    /**
     * getItem reads from the list that the differ last committed, so position always refers to the
     * list currently shown.
     */
    override fun onBindViewHolder(holder: BridgeRelatedContentViewHolder, position: Int) {
        holder?.bind(getItem(position))
    }

    /**
     * Each bind writes or hides every view the row uses, so a recycled holder shows nothing
     * visible from its previous article.
     */
    internal class BridgeRelatedContentViewHolder(private val viewBinding: BridgeRelatedContentItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(article: Article) {
            // Articles without a hero block are drawn empty. A null articleId becomes an empty string,
            // and a video thumbnail takes priority over the image.
            article.blocks.getHeroBlock()?.let {
                // hasSource is true only when both sourceSystem and sourceSystemId are present,
                // and it controls the gradient and the play icon.
                drawContent(
                    article.articleId ?: "",
                    it.title,
                    it.videoThumbnail ?: it.imageUrl,
                    it.category,
                    it.date,
                    it.sourceSystem != null && it.sourceSystemId != null
                )
            } ?: drawContent(article.articleId ?: "", null, null, null, null, false)
        }

        private fun drawContent(
            articleId: String,
            title: String?,
            imageUrl: String?,
            category: String?,
            date: LocalDateTime?,
            hasSource: Boolean
        ) {
            viewBinding.run {
                relatedContentItemTitle.text = title
                (imageUrl  ?: "").loadImage(
                    relatedContentItemImage,
                    relatedContentItemProgress,
                    null
                )
                // The date text is written only when a date exists. Otherwise the old text stays
                // in the view, but the next line hides it.
                date?.let {
                    relatedContentItemDate.text = it.toFuzzyDates(root.context)
                }
                relatedContentItemDate.setVisible(date != null)
                relatedContentItemCategory.text = category
                // The gradient and the play icon are always shown or hidden together.
                relatedContentImageGradient.setVisible(hasSource)
                relatedContentVideoPlayIcon.setVisible(hasSource)
                // The listener is replaced on each bind and captures this bind's articleId, so a
                // recycled row opens its current article. A null id is sent as an empty string.
                root.setOnClickListener {
                    ICBridgeUi.handleEvent(BridgeEvent.ARTICLE_NAVIGATION, articleId)
                }
            }
        }

        companion object {
            /**
             * attachToRoot is false because RecyclerView attaches the item view itself.
             */
            fun create(parent: ViewGroup) =
                BridgeRelatedContentViewHolder(
                    BridgeRelatedContentItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
        }
    }

    companion object {
        /**
         * This executor lives in the companion object, so diffs from all adapter instances run one
         * after another on this thread.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        val diffCallback: DiffUtil.ItemCallback<Article> =
            object : DiffUtil.ItemCallback<Article>() {
                // Items are the same when their articleIds are equal, so two articles that both
                // have a null id count as the same item.
                override fun areItemsTheSame(
                    oldItem: Article,
                    newItem: Article
                ): Boolean {
                    return oldItem.articleId == newItem.articleId
                }

                override fun areContentsTheSame(
                    oldItem: Article,
                    newItem: Article
                ): Boolean {
                    // Equal hash codes count as unchanged content and the row is not rebound. Only
                    // a different hashCode triggers a rebind.
                    return oldItem.hashCode() == newItem.hashCode()
                }
            }
    }
}
