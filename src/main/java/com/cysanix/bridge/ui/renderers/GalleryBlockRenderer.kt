/*
 * Builds a gallery block's view. CAROUSEL gets a horizontal, snapping list with an image count,
 * and every other galleryType gets a grid. Both paths set the title and hide it when it is null or
 * empty. Both then give the RecyclerView a decoration, a layout manager and a
 * BridgeGalleryAdapter, and submit block.images to it.
 */
package com.cysanix.bridge.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.recyclerview.CustomSnapHelper
import com.belralin.icutils.utils.recyclerview.GenericGridMarginItemDecorator
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeGalleryCarouselBlockBinding
import com.cysanix.bridge.ui.databinding.BridgeGalleryGridBlockBinding
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryAdapter

class GalleryBlockRenderer(override val block: ContentBlock.GalleryBlock) : BridgeRenderer<ContentBlock.GalleryBlock> {

    override fun getContentView(parent: ViewGroup): View =
        when (block.galleryType) {
            ContentBlock.GalleryBlock.GalleryType.CAROUSEL -> {
                val binding = BridgeGalleryCarouselBlockBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.galleryBlockTitle.text = block.title
                binding.galleryBlockTitle.setVisible(!block.title.isNullOrEmpty())
                // The count is the number followed by the plural label chosen for that size. For
                // example, 3 images gives "3 " plus the quantity text for 3, and an empty list
                // gives "0 " plus the label for zero.
                binding.galleryBlockNumberOfImages.text = "${block.images.size} ${
                    binding.galleryBlockNumberOfImages.context.resources.getQuantityText(
                        R.plurals.bridge_gallery_image_count, block.images.size
                    )
                }"
                binding.galleryBlockRecycler.run {
                    // Items get 8dp horizontal decoration, and the first and last items get an
                    // extra 16dp at the list ends.
                    addItemDecoration(
                        GenericMarginItemDecorator(
                            defaultItemDecoration = GenericItemDecoration(horizontal = 8.dpToPx()),
                            firstItemEndOfListPadding = 16.dpToPx(),
                            lastItemEndOfListPadding = 16.dpToPx(),
                            orientation = LinearLayoutManager.HORIZONTAL
                        )
                    )
                    CustomSnapHelper().attachToRecyclerView(this)
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // CAROUSEL is passed directly; in this branch it equals block.galleryType.
                    adapter = BridgeGalleryAdapter(ContentBlock.GalleryBlock.GalleryType.CAROUSEL)
                    (adapter as BridgeGalleryAdapter).submitList(block.images)
                }

                binding.root
            }
            else -> {
                // The grid layout shows no image count, unlike the carousel.
                val binding = BridgeGalleryGridBlockBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.galleryBlockTitle.text = block.title
                binding.galleryBlockTitle.setVisible(!block.title.isNullOrEmpty())

                binding.galleryBlockRecycler.run {
                    // Margin and column count are read from resources, so resource qualifiers can
                    // give them different values per configuration.
                    addItemDecoration(
                        GenericGridMarginItemDecorator(
                            context.resources.getDimensionPixelSize(R.dimen.galleryBlockGridMargin)
                        )
                    )
                    // The block's own galleryType is passed on, so each non-carousel type reaches
                    // the adapter unchanged.
                    adapter = BridgeGalleryAdapter(block.galleryType)
                    layoutManager = GridLayoutManager(
                        context, context.resources.getInteger(R.integer.galleryBlockGridColumnCount)
                    )
                    (adapter as BridgeGalleryAdapter).submitList(block.images)
                }

                binding.root
            }
        }
}
