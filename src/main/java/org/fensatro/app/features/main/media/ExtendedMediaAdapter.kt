/*
 * RecyclerView adapter that shows a mixed list of video cards, article cards and their loading
 * placeholders, reporting taps on a media item to the listener passed in. Each Item entry carries
 * its own view type, which getItemViewType returns and onCreateViewHolder maps to a holder class.
 * onBindViewHolder then picks the holder by the entry's subtype and hands it the wrapped
 * MediaItem. Loading entries are singleton objects with fixed ids and show only their layout.
 */
package org.fensatro.app.features.main.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.viewholders.ArticleLoadingViewHolder
import org.fensatro.app.databinding.ExtendedMediaCardBinding
import org.fensatro.app.databinding.ItemExtendedArticleCardBinding
import org.fensatro.app.databinding.ItemExtendedVideoCardBinding
import org.fensatro.app.databinding.ItemExtendedVideoCardLoadingBinding
import org.fensatro.app.ui.binding.bind
import org.fensatro.app.ui.items.MediaItem

class ExtendedMediaAdapter(
    private val mediaListener: (MediaItem) -> Unit
) : ListAdapter<ExtendedMediaAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    private companion object {
        const val VIDEO_VIEW_TYPE = 0
        const val ARTICLE_VIEW_TYPE = 1
        const val VIDEO_LOADING_VIEW_TYPE = 2
        const val ARTICLE_LOADING_VIEW_TYPE = 3

        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            // Entries match by id, so the two loading objects, whose ids are constant strings,
            // each match themselves from one list to the next.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id
            // Video and Article are data classes, so their hash comes from the wrapped MediaItem.
            // A matching hash counts as unchanged content and the row is not rebound.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * Diffs run on a dedicated single-thread executor, so they are computed one at a time and
         * off the main thread.
         */
        val diffConfig =
            AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build()
    }

    /**
     * The id feeds areItemsTheSame, and viewType is the value getItemViewType reports for this
     * entry.
     */
    sealed class Item(val id: String, val viewType: Int) {

        object VideoLoading: Item("VIDEO_LOADING_VIEW_TYPE", VIDEO_LOADING_VIEW_TYPE)
        object ArticleLoading: Item("ARTICLE_LOADING_VIEW_TYPE", ARTICLE_LOADING_VIEW_TYPE)

        data class Video(val item: MediaItem.VideoItem) : Item(item.id, VIDEO_VIEW_TYPE)

        data class Article(val item: MediaItem.ArticleItem) : Item(item.id, ARTICLE_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIDEO_VIEW_TYPE -> VideoViewHolder.newInstance(parent, mediaListener)
            ARTICLE_VIEW_TYPE -> {
                // The article holder also receives the view type and stores it as a tag on its
                // root view.
                ArticleViewHolder.create(parent, mediaListener, viewType)
            }
            VIDEO_LOADING_VIEW_TYPE ->
                VideoLoadingViewHolder.newInstance(parent)
            ARTICLE_LOADING_VIEW_TYPE -> {
                ArticleLoadingViewHolder.create(parent, viewType)
            }
            else -> throw UnsupportedOperationException("Unknown view type [$viewType]")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the holder at this position was created for the same entry's
        // viewType, so a Video entry always meets a VideoViewHolder. Loading entries have nothing
        // to bind.
        when (val item = getItem(position)) {
            is Item.Video -> (holder as VideoViewHolder).bind(item.item)
            is Item.Article -> (holder as ArticleViewHolder).bind(item.item)
            is Item.ArticleLoading -> { }
            is Item.VideoLoading -> { }
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    class VideoViewHolder private constructor(
        binding: ItemExtendedVideoCardBinding,
        private val onVideoClicked: (MediaItem.VideoItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The card views are reached through a second binding created over the same inflated root.
         */
        private val extendedMediaCardBinding = ExtendedMediaCardBinding.bind(binding.root)

        companion object {
            fun newInstance(parent: ViewGroup, onVideoClicked: (MediaItem.VideoItem) -> Unit): VideoViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return VideoViewHolder(
                    ItemExtendedVideoCardBinding.inflate(inflater, parent, false),
                    onVideoClicked
                )
            }
        }

        fun bind(item: MediaItem.VideoItem) {
            // The click lambda captures the bound item, so the listener always receives the
            // VideoItem shown at the time of the tap.
            extendedMediaCardBinding.bind(item) { onVideoClicked(item) }
        }
    }

    class ArticleViewHolder private constructor(
        binding: ItemExtendedArticleCardBinding,
        private val onArticleClicked: (MediaItem) -> Unit,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        private val extendedMediaCardBinding = ExtendedMediaCardBinding.bind(binding.root)

        init {
            // The tag is stored under R.id.viewTypeTag, so code holding only the view can read
            // which view type built it.
            binding.root.setTag(R.id.viewTypeTag, viewType)
        }

        companion object {
            fun create(parent: ViewGroup, onArticleClicked: (MediaItem) -> Unit, viewType: Int): ArticleViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return ArticleViewHolder(
                    ItemExtendedArticleCardBinding.inflate(inflater, parent, false),
                    onArticleClicked,
                    viewType
                )
            }
        }

        fun bind(item: MediaItem.ArticleItem) {
            // The listener is handed over unchanged; calling it is left to the shared bind on
            // ExtendedMediaCardBinding.
            extendedMediaCardBinding.bind(item, onArticleClicked)
        }
    }

    /**
     * Placeholder row with no bind method; it only inflates the loading layout.
     */
    class VideoLoadingViewHolder private constructor(binding: ItemExtendedVideoCardLoadingBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun newInstance(parent: ViewGroup): VideoLoadingViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return VideoLoadingViewHolder(
                    ItemExtendedVideoCardLoadingBinding.inflate(inflater, parent, false)
                )
            }
        }
    }
}
