/*
 * Shows article thumbnails as cards in the headline pager. Items are diffed off the main thread,
 * and each card is sized from the screen width. Binding loads the article's thumbnail into the
 * card's root view. A click on a card is passed on to the parent list, so the list's own click
 * listener decides which article is reported.
 */
package org.fensatro.app.features.main.media.headline

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.dpToPx
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.loadResizedMedia
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.adapters.EndlessListAdapter
import org.fensatro.app.common.viewholders.SingleViewHolder
import org.fensatro.app.databinding.ItemHeadlineCardViewBinding
import org.fensatro.app.ui.items.MediaItem

class HeadlineAdapter: EndlessListAdapter<MediaItem.ArticleItem, RecyclerView.ViewHolder>(diffConfig) {
    private companion object {
        /**
         * Two items count as the same entry when their ids match, and as unchanged when their
         * hashCode values are equal.
         */
        val diffCallback: DiffUtil.ItemCallback<MediaItem.ArticleItem> = object : DiffUtil.ItemCallback<MediaItem.ArticleItem>() {
            override fun areItemsTheSame(oldItem: MediaItem.ArticleItem, newItem:
            MediaItem.ArticleItem): Boolean {
                // With a matching id, an edit to any other field counts as a change to that entry,
                // not as a removal and an insertion.
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: MediaItem.ArticleItem, newItem:
            MediaItem.ArticleItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        // Diffing runs on a single background thread
        val diffConfig =
            AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHeadlineCardViewBinding.inflate(LayoutInflater.from(parent
            .context), parent, false)
        // The parent RecyclerView's listener is the one HeadlineView replaces on every snap, so
        // this click reports the article snapped at that moment.
        binding.root.setOnClickListener { parent.callOnClick() }
        // The width is 32dp less than the screen width. For a screen 360dp wide, the card is sized
        // for 328dp, converted to pixels by dpToPx.
        val screenWidthPx = parent.resources.configuration.screenWidthDp.dpToPx() - 32.dpToPx()
        return SingleViewHolder(binding.root, widthPx = screenWidthPx, heightPx = -1)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val articleItem = getItem(position)
        // The cast requires the inflated card layout's root to be an ImageView; any other root
        // throws here.
        val imageView = (holder.itemView as ImageView)
        // A null thumbnailUrl is still passed on, as an empty string, together with the
        // placeholder drawable.
        imageView.loadResizedMedia(articleItem.thumbnailUrl.orEmpty(), placeholder = ImageModel.Local.Resource
            (R.drawable.ic_media_image_placeholder))
    }
}

// The holder form the page is made with, its size in pixels.
private fun SingleViewHolder(itemView: android.view.View, widthPx: Int, heightPx: Int) = SingleViewHolder(itemView, width = widthPx, height = heightPx)
