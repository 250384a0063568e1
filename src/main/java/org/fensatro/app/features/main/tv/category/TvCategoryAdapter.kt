/*
 * Shows a category's mixed list of videos, content blocks and loading placeholders in a
 * RecyclerView. Each Item carries an id for diffing and a layout resource id used as its view
 * type. getItemViewType returns that value, onCreateViewHolder picks the matching holder from it,
 * and onBindViewHolder fills only the video and content-block holders. Lists arrive through
 * submitList, and the companion's callback computes the differences on a background thread.
 */
package org.fensatro.app.features.main.tv.category

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.viewholders.ContentBlockViewHolder
import org.fensatro.app.common.viewholders.LoadingMoreViewHolder
import org.fensatro.app.features.main.media.ExtendedMediaAdapter.VideoLoadingViewHolder
import org.fensatro.app.features.main.media.ExtendedMediaAdapter.VideoViewHolder
import org.fensatro.app.ui.items.MediaItem

class TvCategoryAdapter(private val onVideoClicked: (MediaItem) -> Unit) :
    ListAdapter<TvCategoryAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    /**
     * id drives areItemsTheSame and viewType drives holder selection, so every subclass must pass
     * a viewType that onCreateViewHolder handles, or creation throws.
     */
    sealed class Item(val id: String, @LayoutRes val viewType: Int) {
        data class Video(
            val item: MediaItem.VideoItem,
        ) : Item(item.id, VIDEO_VIEW_TYPE)

        object VideoLoading : Item("VIDEO_LOADING_VIEW_TYPE", VIDEO_LOADING_VIEW_TYPE)

        /**
         * A block with a null id falls back to one fixed id, so the differ treats all such blocks
         * as the same item.
         */
        data class PCB(val campaignBlock: ContentBlock) :
            Item(campaignBlock.id ?: "", PCB_VIEW_TYPE)

        object LoadingMoreIndicator :
            Item("LOADING", LOADING_MORE_INDICATOR_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIDEO_VIEW_TYPE -> {
                // Every branch tags the root view with its view type under R.id.viewTypeTag, so
                // code holding only the view can read it.
                VideoViewHolder.newInstance(parent, onVideoClicked)
                    .apply { itemView.setTag(R.id.viewTypeTag, viewType) }
            }
            VIDEO_LOADING_VIEW_TYPE -> {
                VideoLoadingViewHolder.newInstance(parent)
                    .apply { itemView.setTag(R.id.viewTypeTag, viewType) }
            }
            PCB_VIEW_TYPE -> ContentBlockViewHolder.create(
                parent,
                viewType,
            ).apply {
                itemView.setTag(R.id.viewTypeTag, viewType)
            }
            LOADING_MORE_INDICATOR_VIEW_TYPE -> {
                LoadingMoreViewHolder.create(parent, viewType, R.style.AppTheme_Light)
                    .apply { itemView.setTag(R.id.viewTypeTag, viewType) }
            }
            else -> throw Exception("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while each item's viewType maps to the holder created for it;
        // placeholder and load-more items carry no data, so they are left unbound.
        when (val item = getItem(position)) {
            is Item.Video -> (holder as VideoViewHolder).bind(item.item)
            is Item.PCB -> (holder as ContentBlockViewHolder).bind(item.campaignBlock)
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    companion object {
        @LayoutRes
        val PCB_VIEW_TYPE = R.layout.item_content_block

        @LayoutRes
        val VIDEO_LOADING_VIEW_TYPE = R.layout.item_extended_video_card_loading

        @LayoutRes
        val VIDEO_VIEW_TYPE = R.layout.item_extended_video_card

        @LayoutRes
        val LOADING_MORE_INDICATOR_VIEW_TYPE = R.layout.item_load_more
        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem.id == newItem.id

            // Data classes hash their properties, so Video and PCB compare by the hash of their
            // wrapped value, while each singleton object hashes equal to itself.
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
        /**
         * One single-thread executor is created with the companion and shared by every adapter
         * instance, so diffs run off the main thread one at a time.
         */
        private val diffConfig = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }
}
