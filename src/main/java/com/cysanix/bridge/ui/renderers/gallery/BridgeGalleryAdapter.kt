/*
 * Shows the images of one gallery block in a RecyclerView, where the block's gallery type picks
 * one layout for every row: carousel, grid or preview. Lists go through a ListAdapter whose diffs
 * run on a shared background thread and match items by id. onBindViewHolder gives grid and
 * carousel holders the whole current list and the item's position. Those holders use them to set
 * caption visibility and, on tap, to open BridgeGalleryPreviewActivity at that image. Preview
 * holders bind one image and, if it has a link, pass that link to showWebLink on tap.
 */
package com.cysanix.bridge.ui.renderers.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.showWebLink
import com.cysanix.bridge.ui.util.showWebLink
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeGalleryCarouselItemBinding
import com.cysanix.bridge.ui.databinding.BridgeGalleryGridItemBinding
import com.cysanix.bridge.ui.databinding.BridgeGalleryPreviewItemBinding
import com.cysanix.bridge.ui.renderers.loadImage
import java.util.concurrent.Executors

/**
 * The gallery type is fixed per adapter instance, so one adapter never mixes row layouts.
 */
internal class BridgeGalleryAdapter(
    private val galleryType: ContentBlock.GalleryBlock.GalleryType
) : ListAdapter<ContentBlock.ImageBlock, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder<ContentBlock.ImageBlock>(diffCallback)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
) {

    /**
     * viewType is ignored, and the holder kind comes only from galleryType. The when is an
     * exhaustive expression over the three types, so it needs no else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (galleryType) {
            ContentBlock.GalleryBlock.GalleryType.CAROUSEL -> BridgeGalleryCarouselViewHolder.create(parent)
            ContentBlock.GalleryBlock.GalleryType.GRID -> BridgeGalleryGridViewHolder.create(parent)
            ContentBlock.GalleryBlock.GalleryType.PREVIEW -> BridgeGalleryPreviewViewHolder.create(parent)
        }
    }

    /**
     * Dispatches on the holder's class. Grid and carousel holders get currentList and the position
     * so a tap can open the preview on this image within the full list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BridgeGalleryGridViewHolder -> holder.bind(getItem(position), currentList, position)
            is BridgeGalleryCarouselViewHolder -> holder.bind(getItem(position), currentList, position)
            is BridgeGalleryPreviewViewHolder -> holder.bind(getItem(position))
        }
    }

    class BridgeGalleryGridViewHolder(private val viewBinding: BridgeGalleryGridItemBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(
            block: ContentBlock.ImageBlock,
            images: List<ContentBlock.ImageBlock>,
            position: Int
        ) {
            // Finds the grid row that holds this position. With 3 columns and position 4,
            // startIndex is 4 - 1 = 3 and endIndex is min(6, size), so with 5 images the row is
            // images 3 and 4. minOf keeps a last, partly filled row inside the list.
            val columnCount = viewBinding.root.resources.getInteger(R.integer.galleryBlockGridColumnCount)
            val startIndex = position - (position % columnCount)
            val endIndex = minOf(startIndex + columnCount, images.size)
            val rowImages = images.subList(startIndex, endIndex)
            // The caption view is shown when any image in the same grid row has a caption
            val anyWithCaption = rowImages.any { !it.caption.isNullOrEmpty() }

            block.imageUrl.orEmpty().loadImage(
                viewBinding.bridgeGalleryGridImage,
                viewBinding.bridgeGalleryGridProgress,
                null
            )
            // The text is this image's own caption, but visibility follows the whole row. A cell
            // without a caption still keeps its caption view when a neighbour in the row has one.
            viewBinding.bridgeGalleryGridCaption.setText(block.caption)
            viewBinding.bridgeGalleryGridCaption.setVisible(anyWithCaption)

            // Opens the preview with every image of the list, converted to BridgeGalleryImage,
            // starting at this item's position.
            viewBinding.root.setOnClickListener {
                viewBinding.root.context.startActivity(
                    BridgeGalleryPreviewActivity.getLaunchIntent(
                        viewBinding.root.context,
                        images.toBridgeGalleryImages(),
                        position
                    )
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup): BridgeGalleryGridViewHolder {
                return BridgeGalleryGridViewHolder(
                    BridgeGalleryGridItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    class BridgeGalleryCarouselViewHolder(private val viewBinding: BridgeGalleryCarouselItemBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(
            block: ContentBlock.ImageBlock,
            images: List<ContentBlock.ImageBlock>,
            position: Int
        ) {
            block.imageUrl.orEmpty().loadImage(
                viewBinding.galleryBlockImage,
                viewBinding.galleryBlockProgress,
                null
            )
            viewBinding.galleryBlockCaption.setText(block.caption)
            // Visibility depends on the whole list rather than a row, so every carousel item shows
            // or hides its caption view together.
            viewBinding.galleryBlockCaption.setVisible(images.any { !it.caption.isNullOrEmpty() })

            viewBinding.root.setOnClickListener {
                viewBinding.root.context.startActivity(
                    BridgeGalleryPreviewActivity.getLaunchIntent(
                        viewBinding.root.context,
                        images.toBridgeGalleryImages(),
                        position
                    )
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup): BridgeGalleryCarouselViewHolder {
                return BridgeGalleryCarouselViewHolder(
                    BridgeGalleryCarouselItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    class BridgeGalleryPreviewViewHolder(private val viewBinding: BridgeGalleryPreviewItemBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(block: ContentBlock.ImageBlock) {
            block.imageUrl.orEmpty().loadImage(
                viewBinding.bridgeGalleryPreviewImage,
                viewBinding.bridgeGalleryPreviewProgress,
                null
            )
            viewBinding.bridgeGalleryPreviewTitle.setText(block.title)
            // Title and caption are each hidden when null or empty.
            viewBinding.bridgeGalleryPreviewTitle.setVisible(!block.title.isNullOrEmpty())
            viewBinding.bridgeGalleryPreviewCaption.setText(block.caption)
            viewBinding.bridgeGalleryPreviewCaption.setVisible(!block.caption.isNullOrEmpty())

            // The else branch hides the link indicator and clears the listener because holders are
            // recycled. Without it, a view reused for an image with no link would keep the
            // previous image's click action.
            if (!block.link.isNullOrEmpty()) {
                viewBinding.bridgeGalleryPreviewImageLink.setVisible(true)
                viewBinding.root.setOnClickListener {
                    val context = viewBinding.root.context
                    showWebLink(context, block.link.orEmpty())
                }
            } else {
                viewBinding.bridgeGalleryPreviewImageLink.setVisible(false)
                viewBinding.root.setOnClickListener(null)
            }
        }

        companion object {
            fun create(parent: ViewGroup): BridgeGalleryPreviewViewHolder {
                return BridgeGalleryPreviewViewHolder(
                    BridgeGalleryPreviewItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The companion holds one single thread for every adapter instance, so diffs from all
         * galleries run one at a time off the main thread.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        val diffCallback = object : DiffUtil.ItemCallback<ContentBlock.ImageBlock>() {
            override fun areItemsTheSame(
                oldItem: ContentBlock.ImageBlock,
                newItem: ContentBlock.ImageBlock
            ): Boolean {
                // Items match by id, so two images whose ids are both null count as the same item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ContentBlock.ImageBlock,
                newItem: ContentBlock.ImageBlock
            ): Boolean {
                // Contents count as unchanged when hash codes are equal, and then the item is not
                // rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
