/*
 * Shows one horizontal carousel of videos under a header button. newInstance inflates the layout,
 * and init gives the inner list its own MediaAdapter, a carousel decoration and the pool shared by
 * the caller. bind then sets the header, turns the loaded videos into adapter items and shows an
 * error panel with a reload button when loading failed and there is nothing to show.
 */
package org.fensatro.app.common.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError

import org.fensatro.app.R
import org.fensatro.app.common.getCarouselDecoration
import org.fensatro.app.databinding.VideoCarouselBinding
import org.fensatro.app.features.main.media.MediaAdapter
import org.fensatro.app.features.main.media.MediaAdapterMapper
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.VideoCarouselItem

class VideoCarouselViewHolder private constructor(
        private val binding: VideoCarouselBinding,
        viewType: Int,
        private val onHeaderClicked: (String) -> Unit,
        onVideoClicked: (MediaItem) -> Unit,
        viewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun newInstance(
                parent: ViewGroup,
                viewType: Int,
                onHeaderClicked: (String) -> Unit,
                onVideoClicked: (MediaItem) -> Unit,
                viewPool: RecyclerView.RecycledViewPool
        ) = VideoCarouselViewHolder(
                binding = VideoCarouselBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                ),
                viewType = viewType,
                onHeaderClicked = onHeaderClicked,
                onVideoClicked = onVideoClicked,
                viewPool = viewPool
        )
    }

    init {
        binding.root.setTag(R.id.viewTypeTag, viewType)
        binding.recyclerView.apply {
            adapter = MediaAdapter(onVideoClicked)
            addItemDecoration(getCarouselDecoration())
            setHasFixedSize(true)
            // Holders built with the same pool can reuse each other's recycled video views, so
            // scrolling between carousels need not inflate new ones.
            setRecycledViewPool(viewPool)
        }
    }

    fun bind(headerId: String, headerTitle: String, itemList: Resource<List<MediaItem.VideoItem>>?, reloadAction: (String) -> Unit) {
        binding.headerButton.apply {
            // The listener is replaced on every bind, so a reused holder reports the header id of
            // the row it now shows.
            setOnClickListener { onHeaderClicked(headerId) }
            text = headerTitle
        }
        // The resource is rewrapped with its status and error kept and its data, when present, put
        // in a VideoCarouselItem for this header, the form the mapper takes; a null resource is
        // passed on as null.
        val items = MediaAdapterMapper.mapVideoItemList(itemList?.let { Resource(it.status, it.data?.let { videos -> VideoCarouselItem(headerId, 0, videos) }, it.error) })
        (binding.recyclerView.adapter as MediaAdapter).submitList(items)
        binding.genericStateView.apply {
            // An error that still carries videos keeps them on screen and hides the panel; only an
            // error with no mapped items shows it.
            this.visibility = if (itemList.isError() && items.isEmpty()) View.VISIBLE else View.GONE
            if (this.isVisible) {
                setup(
                        title = resources.getString(R.string.video_carousel_error_title),
                        description = resources.getString(R.string.video_carousel_error_caption),
                        buttonText = resources.getString(R.string.video_carousel_error_button),
                        buttonAction = { reloadAction(headerId) }
                )
            }
        }
    }
}

// The state view form the error is shown with, under its first names.
private fun org.fensatro.app.common.views.GenericStateView.setup(title: String?, description: String?, buttonText: String?, buttonAction: () -> Unit) =
    setup(title = title, caption = description, buttonText = buttonText, action = buttonAction)
