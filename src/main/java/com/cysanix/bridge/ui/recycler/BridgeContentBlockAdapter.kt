/*
 * Shows a list of content blocks in a RecyclerView. Each row holds one generic container that is
 * filled at bind time with the view built by the renderer for that block. Lists submitted through
 * ListAdapter are diffed with diffCallback on the shared executor, and the resulting changes drive
 * onCreateViewHolder and onBindViewHolder.
 */
package com.cysanix.bridge.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.databinding.BridgeContentBlockBinding
import com.cysanix.bridge.ui.renderers.BridgeRenderers
import java.util.concurrent.Executors

/**
 * List diffs run off the main thread on one background thread shared by all instances, so
 * successive submitted lists are diffed one at a time in order.
 */
class BridgeContentBlockAdapter :
    ListAdapter<ContentBlock, BridgeContentBlockAdapter.BridgeContentBlockViewHolder>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(diffExecutor)
            .build()
    ) {

    companion object {
        private val diffExecutor = Executors.newSingleThreadExecutor()

        /**
         * Returned by getItemViewType for any block type not matched there, such as ButtonBlock,
         * which BridgeRenderers still renders. All such blocks share one recycling pool.
         */
        private const val UNKNOWN_VIEWTYPE = -1
        private const val IMAGE_VIEWTYPE = 0
        private const val HERO_VIEWTYPE = 1
        private const val VIDEO_VIEWTYPE = 2
        private const val TEXT_VIEWTYPE = 4
        private const val POLL_VIEWTYPE = 5
        private const val GALLERY_VIEWTYPE = 6
        private const val CAMPAIGN_VIEWTYPE = 7
        private const val QUOTE_VIEWTYPE = 8
        private const val RELATED_CONTENT_VIEWTYPE = 9
        private const val ADVERT_VIEWTYPE = 10
        private const val STAT_VIEWTYPE = 11
        private const val ERROR_VIEWTYPE = 12
        private const val FEED_VIEWTYPE = 13
        private const val FORM_VIEWTYPE = 14

        /**
         * Identity is the block id and content equality is the hashCode. A block whose id stays
         * the same is therefore rebound only when its hash changes.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ContentBlock>() {
            override fun areItemsTheSame(oldItem: ContentBlock, newItem: ContentBlock): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ContentBlock, newItem: ContentBlock): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    /**
     * viewType is ignored, so every type gets the same empty container. The type only keeps
     * RecyclerView from reusing a holder across block kinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BridgeContentBlockViewHolder =
        BridgeContentBlockViewHolder.create(parent)

    override fun onBindViewHolder(holder: BridgeContentBlockViewHolder, position: Int) {
        holder?.apply { bind(getItem(position)) }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ContentBlock.HeroBlock -> HERO_VIEWTYPE
            is ContentBlock.ImageBlock -> IMAGE_VIEWTYPE
            is ContentBlock.VideoBlock -> VIDEO_VIEWTYPE
            is ContentBlock.TextBlock -> TEXT_VIEWTYPE
            is ContentBlock.PollBlock -> POLL_VIEWTYPE
            is ContentBlock.GalleryBlock -> GALLERY_VIEWTYPE
            is ContentBlock.CampaignBlock -> CAMPAIGN_VIEWTYPE
            is ContentBlock.QuoteBlock -> QUOTE_VIEWTYPE
            is ContentBlock.RelatedContentBlock -> RELATED_CONTENT_VIEWTYPE
            is ContentBlock.AdvertBlock -> ADVERT_VIEWTYPE
            is ContentBlock.ErrorBlock -> ERROR_VIEWTYPE
            is ContentBlock.FeedBlock -> FEED_VIEWTYPE
            is ContentBlock.FormBlock -> FORM_VIEWTYPE
            else -> UNKNOWN_VIEWTYPE
        }
    }

    class BridgeContentBlockViewHolder(
        private val viewBinding: BridgeContentBlockBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Use the block provided to find a relevant renderer and pass it through to be added to the
         * main container
         *
         * @param block to find renderer for
         */
        fun bind(block: ContentBlock) {
            // A renderer is obtained on every bind and never kept in the holder, so it always
            // matches the block now at this position.
            val blockRenderer = BridgeRenderers.getRenderer(block)
            // The root also serves as the renderer's parent for inflation. When getContentView
            // returns null, the let block is skipped and the container keeps the views it already
            // held.
            blockRenderer.getContentView(viewBinding.root)?.let {
                with(viewBinding.root) {
                    // Holders are reused, so the previous block's view is dropped first. Otherwise
                    // views would stack up in the container.
                    removeAllViews()
                    addView(it)
                    // This runs after addView, which gives the child layout params if it had none,
                    // so updateLayoutParams has params to change. The child then spans the row's
                    // width and takes its own height.
                    it.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): BridgeContentBlockViewHolder {
                // attachToParent is false because RecyclerView attaches the item view itself.
                // Passing parent still lets the root's XML layout params be resolved against it.
                val inflater = BridgeContentBlockBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BridgeContentBlockViewHolder(
                    inflater
                )
            }
        }
    }
}
