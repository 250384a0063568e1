/*
 * Shows a mixed news feed through a ListAdapter. Each Item subtype carries an id used for diffing
 * and a view-type constant. getItemViewType returns that constant, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts the holder back to that type. List diffing runs on
 * one background thread created by the companion config. Article taps reach the onArticleClicked
 * callback, which is given to the headline and article holders.
 */
package org.fensatro.app.features.main.news

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import java.util.concurrent.Executors
import org.fensatro.app.common.viewholders.ArticleLoadingViewHolder
import org.fensatro.app.common.viewholders.HeadlineViewHolder
import org.fensatro.app.common.viewholders.LoadingMoreViewHolder
import org.fensatro.app.features.bridge.PCBViewHolder
import org.fensatro.app.features.main.media.ExtendedMediaAdapter
import org.fensatro.app.ui.items.MediaItem

class NewsAdapter(
    private val onArticleClicked: (MediaItem) -> Unit
) : ListAdapter<NewsAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    /**
     * DiffUtil uses id to match an item across list updates. viewType must be one of the companion
     * constants, or onCreateViewHolder throws.
     */
    sealed class Item(
            val id: String,
            val viewType: Int
    ) {
        /**
         * The fixed id keeps the headline row matched as the same item across updates while its
         * items change, so it updates in place. items may be null.
         */
        data class Headline(val items: Resource<List<MediaItem.ArticleItem>>?) : Item("HEADLINES_VIEW_TYPE", HEADLINES_VIEW_TYPE)

        data class Article(val item: MediaItem.ArticleItem) : Item(item.id, ARTICLE_VIEW_TYPE)
        object ArticleLoading : Item("ARTICLE_LOADING_VIEW_TYPE", ARTICLE_LOADING_VIEW_TYPE)

        /**
         * Keyed by the content block's id turned into text.
         */
        data class PCB(val campaignBlock: ContentBlock) : Item(campaignBlock.id.toString(), PCB_VIEW_TYPE)

        object LoadingMoreIndicator : Item("LOADING_MORE_INDICATOR_VIEW_TYPE", LOADING_MORE_INDICATOR_VIEW_TYPE)
    }

    companion object {
        const val HEADLINES_VIEW_TYPE = 0
        const val ARTICLE_VIEW_TYPE = 1
        const val ARTICLE_LOADING_VIEW_TYPE = 2
        const val PCB_VIEW_TYPE = 3
        const val LOADING_MORE_INDICATOR_VIEW_TYPE = 4

        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            // Identity depends only on id, so a changed article with the same id updates in place
            // and is not removed and inserted.
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            // Data subclasses hash their properties, so equal content gives equal hashes. The
            // singleton objects always match themselves.
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * This lives in the companion, so every NewsAdapter instance shares this single diff
         * thread, and diffs stay off the main thread.
         */
        val diffConfig: AsyncDifferConfig<Item> = AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADLINES_VIEW_TYPE -> HeadlineViewHolder.create(parent, onArticleClicked, viewType)
            ARTICLE_VIEW_TYPE -> ExtendedMediaAdapter.ArticleViewHolder.create(parent, onArticleClicked, viewType)
            ARTICLE_LOADING_VIEW_TYPE -> ArticleLoadingViewHolder.create(parent, viewType)
            PCB_VIEW_TYPE -> PCBViewHolder.create(parent)
            LOADING_MORE_INDICATOR_VIEW_TYPE -> LoadingMoreViewHolder.create(parent, viewType)
            else -> throw Exception("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The when covers every sealed subclass. The loading rows carry no data, so nothing is
        // bound to them.
        when (item) {
            is Item.Headline -> (holder as HeadlineViewHolder).bind(item.items)
            is Item.Article -> (holder as ExtendedMediaAdapter.ArticleViewHolder).bind(item.item)
            is Item.ArticleLoading -> { }
            is Item.PCB -> (holder as PCBViewHolder).bind(item.campaignBlock)
            is Item.LoadingMoreIndicator -> { }
        }
    }

    /**
     * If the recycled holder's view is itself a RecyclerView with a LinearLayoutManager, it is
     * scrolled back to position 0. This keeps a reused row from showing the previous row's scroll
     * position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? RecyclerView)?.layoutManager?.let {
            (it as? LinearLayoutManager)?.scrollToPosition(0)
        }

        super.onViewRecycled(holder)
    }

    /**
     * This value is the viewType that onCreateViewHolder receives, which keeps each holder type
     * matched to the cast in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

}
