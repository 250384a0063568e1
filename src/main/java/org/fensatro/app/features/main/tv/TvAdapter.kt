/*
 * Shows a vertical list of mixed rows, video carousels and content blocks, and computes list diffs
 * on a dedicated single-thread executor. getItemViewType returns each item's own viewType,
 * onCreateViewHolder picks the holder class from that value, and onBindViewHolder casts the holder
 * to match the item subtype, so the three must stay in step. Header, video and reload callbacks
 * pass through to carousel holders, and all carousels share one recycled view pool.
 */
package org.fensatro.app.features.main.tv

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.viewholders.ContentBlockViewHolder
import org.fensatro.app.common.viewholders.VideoCarouselViewHolder
import org.fensatro.app.ui.items.MediaItem

class TvAdapter(
        private val onHeaderClicked: (String) -> Unit,
        private val onVideoClicked: (MediaItem) -> Unit,
        private val reloadVideos: (String) -> Unit) : ListAdapter<TvAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    /**
     * Shared by every carousel holder so nested rows can reuse item views across carousels.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    private companion object {
        // Layout resource IDs double as view-type ints, which keeps the two types distinct.
        val PCB_VIEW_TYPE = R.layout.item_content_block
        val VIDEO_VIEW_TYPE = R.layout.video_carousel

        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                // For data-class items, hashCode comes from all constructor properties, so a
                // changed list resource or block yields a rebind.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        val diffConfig = AsyncDifferConfig.Builder<Item>(diffCallback)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build()
    }

    sealed class Item(val id: String, val viewType: Int) {
        data class Video(val headerId: String, val headerTitle: String, val itemList: Resource<List<MediaItem.VideoItem>>?) : Item(headerId, VIDEO_VIEW_TYPE)
        /**
         * A block with a null id falls back to "" as its identity.
         */
        data class PCB(val campaignBlock: ContentBlock) : Item(campaignBlock.id ?: "", PCB_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PCB_VIEW_TYPE -> {
                ContentBlockViewHolder.create(parent, viewType)
            }
            VIDEO_VIEW_TYPE -> {
                VideoCarouselViewHolder.newInstance(parent, viewType, onHeaderClicked, onVideoClicked, viewPool)
            }
            else -> {
                // Reached only if an Item subtype gains a view type not handled here.
                throw Exception("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast in each branch relies on getItemViewType having created the matching holder for
        // this position.
        when (val event = getItem(position)) {
            is Item.Video -> {
                (holder as VideoCarouselViewHolder).bind(event.headerId, event.headerTitle, event.itemList, reloadVideos)
            }
            is Item.PCB -> (holder as ContentBlockViewHolder).bind(event.campaignBlock)
        }
    }

    /**
     * A holder whose root view is a RecyclerView with a LinearLayoutManager is scrolled back to
     * its start, so a reused carousel does not keep the previous row's scroll offset.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? RecyclerView)?.layoutManager?.let {
            (it as? LinearLayoutManager)?.scrollToPosition(0)
        }
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}
