/*
 * Feeds a RecyclerView with video and article cards plus loading placeholders, wrapping each entry
 * in a sealed Item that carries an id and a view type. List updates go through ListAdapter, whose
 * diffing runs on one background thread that every adapter instance shares through the companion.
 * getItemViewType reads the item's view type, onCreateViewHolder turns that type into the matching
 * holder, and onBindViewHolder casts back to that holder, so each Item subclass and its holder
 * class must stay paired. Content holders pass the constructor's click callback on to the card
 * binding, while placeholder holders bind nothing.
 */
package org.fensatro.app.features.main.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import org.fensatro.app.databinding.ItemArticleCardBinding
import org.fensatro.app.databinding.ItemArticleCardLoadingBinding
import org.fensatro.app.databinding.ItemVideoCardBinding
import org.fensatro.app.databinding.ItemVideoCardLoadingBinding
import org.fensatro.app.databinding.MediaCardBinding
import org.fensatro.app.ui.binding.bind
import org.fensatro.app.ui.items.MediaItem

class MediaAdapter(
    private val mediaListener: (MediaItem) -> Unit
) : ListAdapter<MediaAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    private companion object {
        /**
         * Each Item subclass passes one of these codes to its constructor and onCreateViewHolder
         * maps it back to a holder, so the four values must stay distinct.
         */
        const val ARTICLE_VIEW_TYPE = 1
        const val VIDEO_VIEW_TYPE = 0
        const val VIDEO_LOADING_VIEW_TYPE = 2
        const val ARTICLE_LOADING_VIEW_TYPE = 3

        /**
         * Items match by id. Contents count as unchanged when hash codes are equal, and for the
         * Video and Article data classes that hash is derived from the wrapped media item.
         */
        val diffCallback: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * The companion is built once, so this single-thread executor and its thread serve every
         * MediaAdapter instance.
         */
        val diffConfig: AsyncDifferConfig<Item> = AsyncDifferConfig
            .Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }

    /**
     * The id feeds areItemsTheSame. Content items reuse their media item's id, while each loading
     * object uses its own fixed string.
     */
    sealed class Item(
        val id: String,
        val viewType: Int
    ) {
        data class Video(
            val item: MediaItem.VideoItem
        ) : Item(item.id, VIDEO_VIEW_TYPE)

        object VideoLoading : Item("VIDEO_LOADING_VIEW_TYPE", VIDEO_LOADING_VIEW_TYPE)

        data class Article(
            val item: MediaItem.ArticleItem
        ) : Item(item.id, ARTICLE_VIEW_TYPE)

        object ArticleLoading : Item("ARTICLE_LOADING_VIEW_TYPE", ARTICLE_LOADING_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIDEO_VIEW_TYPE -> VideoViewHolder.newInstance(parent, mediaListener)
            ARTICLE_VIEW_TYPE -> ArticleViewHolder.newInstance(parent, mediaListener)
            VIDEO_LOADING_VIEW_TYPE -> VideoLoadingViewHolder.newInstance(parent)
            ARTICLE_LOADING_VIEW_TYPE -> ArticleLoadingViewHolder.newInstance(parent)
            else -> throw UnsupportedOperationException("Unknown view type [$viewType]")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold only because getItemViewType and onCreateViewHolder gave this position
        // the holder for the item's type. Loading items need no data, so they fall to the empty
        // branch.
        when (val item = getItem(position)) {
            is Item.Video -> (holder as VideoViewHolder).bind(item.item)
            is Item.Article -> (holder as ArticleViewHolder).bind(item.item)
            else -> {}
        }
    }

    class VideoViewHolder private constructor(
        binding: ItemVideoCardBinding,
        private val onVideoClicked: (MediaItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The shared media card views are bound over the root of the video layout, so that layout
         * must contain every view MediaCardBinding looks up by id.
         */
        private val mediaCardBinding = MediaCardBinding.bind(binding.root)

        companion object {
            fun newInstance(
                parent: ViewGroup,
                onVideoClicked: (MediaItem) -> Unit
            ): VideoViewHolder {
                // Passing parent with attachToRoot false supplies layout params without attaching
                // the view, because RecyclerView adds the view itself.
                val binding = ItemVideoCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return VideoViewHolder(binding, onVideoClicked)
            }
        }

        fun bind(item: MediaItem.VideoItem) {
            mediaCardBinding.bind(item, onVideoClicked)
        }
    }

    class VideoLoadingViewHolder private constructor(
        binding: ItemVideoCardLoadingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun newInstance(
                parent: ViewGroup
            ): VideoLoadingViewHolder {
                val binding = ItemVideoCardLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return VideoLoadingViewHolder(binding)
            }
        }
    }

    class ArticleViewHolder private constructor(
        binding: ItemArticleCardBinding,
        private val onArticleClicked: (MediaItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * As with the video holder, the article layout must carry the views MediaCardBinding
         * expects.
         */
        private val mediaCardBinding = MediaCardBinding.bind(binding.root)

        companion object {
            fun newInstance(
                parent: ViewGroup,
                onArticleClicked: (MediaItem) -> Unit
            ): ArticleViewHolder {
                val binding = ItemArticleCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ArticleViewHolder(binding, onArticleClicked)
            }
        }

        fun bind(item: MediaItem.ArticleItem) {
            mediaCardBinding.bind(item, onArticleClicked)
        }
    }

    class ArticleLoadingViewHolder private constructor(
        binding: ItemArticleCardLoadingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun newInstance(
                parent: ViewGroup
            ): ArticleLoadingViewHolder {
                val binding = ItemArticleCardLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ArticleLoadingViewHolder(binding)
            }
        }
    }
}
