/*
 * Builds the view for an image content block: it inflates the layout, fills the title and caption,
 * and wires a click on the whole block to a deep link or a web link. The image goes through
 * loadImage in one of two ways, chosen by a global ICBridgeUi flag. One is a plain load. The other
 * collapses the image and grows it to the bitmap's aspect-ratio height once the bitmap arrives.
 */
package com.cysanix.bridge.ui.renderers

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.belralin.icutils.utils.setVisible
import com.belralin.icutils.utils.showWebLink
import com.cysanix.bridge.ui.util.showWebLink
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.databinding.BridgeImageBlockBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import kotlin.math.roundToInt

/**
 * Each getContentView call inflates a fresh binding, so the renderer keeps no view state between
 * calls.
 */
internal class ImageBlockRenderer(override val block: ContentBlock.ImageBlock) :
    BridgeRenderer<ContentBlock.ImageBlock> {
    override fun getContentView(parent: ViewGroup): View? {
        val binding = BridgeImageBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Blocks shown inside a campaign drop the layout's padding on all four sides.
        if (block.inCampaign) {
            binding.root.setPadding(0, 0, 0, 0)
        }

        if (ICBridgeUi.animateImageBlockLoading) {
            animatedImage(binding, block)
        } else {
            image(binding, block)
        }

        with(binding.imageBlockTitle) {
            text = block.title
            setVisible(!block.title.isNullOrEmpty())
        }

        with(binding.imageBlockCaption) {
            text = block.caption
            setVisible(!block.caption.isNullOrEmpty())
        }

        // No click listener is set here when both link and deepLink are null or empty.
        if (block.link.isNullOrEmpty() && block.deepLink.isNullOrEmpty()) {
            binding.imageBlockLink.setVisible(false)
        } else {
            binding.imageBlockLink.setVisible(true)

            binding.root.setOnClickListener {
                // A non-empty deepLink is always preferred over link.
                if (!block.deepLink.isNullOrEmpty()) {
                    ICBridgeUi.handleEvent(
                        BridgeEvent.DEEP_LINK,
                        block.deepLink.orEmpty()
                    )
                } else {
                    showWebLink(binding.root.context, block.link.orEmpty())
                }
            }
        }

        return binding.root
    }

    private fun animatedImage(
        binding: BridgeImageBlockBinding,
        block: ContentBlock.ImageBlock
    ) {
        val view = binding.imageBlockImage

        // Collapses the image to height 0 so the reveal can grow it from nothing; the error path
        // later restores WRAP_CONTENT.
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = 0
        view.layoutParams = layoutParams

        // The elapsed time from here to the bitmap's arrival decides whether the reveal animates.
        val beforeScreenTime = System.currentTimeMillis()

        // Posted so that the load runs on a later message-loop turn; the target height below is
        // computed from view.width, and loadImage sizes the URL from the image view's width.
        binding.root.post {
            loadImage(
                block.imageUrl ?: "",
                binding.imageBlockImage,
                binding.imageBlockProgress,
                onImageLoaded = { bitmap ->
                    val ratio = bitmap.height.toFloat() / bitmap.width.toFloat()
                    val imageMaxHeight = view.width * ratio

                    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)

                    valueAnimator.interpolator = AccelerateInterpolator()
                    // Only animate the reveal when loading took noticeable time
                    valueAnimator.duration = if (System.currentTimeMillis() - beforeScreenTime > 150) {
                        // A load slower than 150 ms is revealed over 400 ms; a faster one uses 0
                        // ms and jumps straight to full height.
                        400L
                    } else {
                        0L
                    }

                    valueAnimator.addUpdateListener { animation ->
                        val updateLayoutParams = view.layoutParams as ViewGroup.LayoutParams
                        val fraction = animation.animatedValue as Float
                        // For example, an 800x600 bitmap gives a ratio of 0.75; at a view width of
                        // 400 the full height is 300, so at fraction 0.5 the view is 150 px tall.
                        updateLayoutParams.height = (imageMaxHeight * fraction).roundToInt()
                        view.layoutParams = updateLayoutParams
                    }

                    valueAnimator.start()
                },
                onImageError = {
                    val errorLayoutParams =
                        view.layoutParams as ConstraintLayout.LayoutParams
                    errorLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    view.layoutParams = errorLayoutParams
                },
                adjustViewBounds = true
            )
        }
    }

    private fun image(binding: BridgeImageBlockBinding, block: ContentBlock.ImageBlock) {
        loadImage(
            block.imageUrl ?: "",
            binding.imageBlockImage,
            binding.imageBlockProgress
        )
    }
}
