/*
 * Builds the hero header view for a HeroBlock. getContentView inflates a themed binding and loads
 * either a video thumbnail, which sends a video event when tapped, or a plain image. It then fills
 * the text fields and hides each one whose value is missing. When a lifecycle owner and an offset
 * LiveData are both given, each offset change fades the hero views out and the toolbar title in.
 */
package com.cysanix.bridge.ui.renderers

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeHeroBlockBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.models.BridgeVideoSource
import com.cysanix.bridge.ui.util.toFuzzyDates

internal class HeroBlockRenderer(
    override val block: ContentBlock.HeroBlock
) : HeroBridgeRenderer<ContentBlock.HeroBlock> {

    override fun getContentView(
        parent: ViewGroup,
        viewLifecycleOwner: LifecycleOwner?,
        verticalOffset: MutableLiveData<Float>?,
        toolbarTitle: TextView?
    ): View {
        // Wrapping the parent context applies the Bridge_Hero style to the inflated views;
        // attachToRoot is false, so the caller adds the returned root to the parent.
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(parent.context, R.style.Bridge_Hero))
        val binding = BridgeHeroBlockBinding.inflate(layoutInflater, parent, false)

        if (block.isSpecialBlock) {
            // The play icon stays hidden while the thumbnail loads and appears on success or on
            // failure, so a failed thumbnail still shows it.
            binding.heroBlockPlayIcon.setVisible(false)
            loadImage(
                block.videoThumbnail.orEmpty(),
                binding.heroBlockImage,
                binding.heroBlockProgress,
                onSuccess = { binding.heroBlockPlayIcon.setVisible(true) },
                onError = { binding.heroBlockPlayIcon.setVisible(true) }
            )
            // The listener reads sourceSystem and sourceSystemId at tap time, not at bind time.
            binding.root.setOnClickListener {
                val sourceSystem = block.sourceSystem
                val sourceSystemId = block.sourceSystemId
                // Taps do nothing unless both source fields are set and sourceSystem names a
                // BridgeVideoSource constant.
                val videoSource = BridgeVideoSource.values().firstOrNull { it.name == sourceSystem }
                if (videoSource != null && sourceSystemId != null) {
                    ICBridgeUi.handleEvent(
                        BridgeEvent.fromVideoSource(videoSource),
                        sourceSystemId
                    )
                }
            }
        } else {
            // Non-special blocks never show the play icon and get no click listener.
            binding.heroBlockPlayIcon.setVisible(false)
            loadImage(block.imageUrl.orEmpty(), binding.heroBlockImage, binding.heroBlockProgress)
        }

        binding.heroBlockTitle.text = block.title
        binding.heroBlockTitle.setVisible(block.title.isNotEmpty())
        // The optional toolbar title mirrors the hero title and its visibility.
        toolbarTitle?.text = block.title
        toolbarTitle?.setVisible(block.title.isNotEmpty())

        binding.heroBlockCaption.text = block.caption
        binding.heroBlockCaption.setVisible(block.caption.isNullOrEmpty().not())

        // The date text is set only when a date exists; otherwise the view keeps its inflated text
        // but is hidden.
        block.date?.let { binding.heroBlockDate.text = it.toFuzzyDates(binding.root.context) }
        binding.heroBlockDate.setVisible(block.date != null)

        binding.heroBlockCategory.text = block.category
        binding.heroBlockCategory.setVisible(block.category.isNullOrEmpty().not())
        // The divider shows only when both a date and a non-empty category are present.
        binding.heroBlockDateCaptionDivider.setVisible(block.date != null && block.category.isNullOrEmpty().not())

        binding.heroBlockSummary.text = block.summary
        binding.heroBlockSummary.setVisible(block.summary.isNullOrEmpty().not())

        // Without both of these, no observer is registered and the alphas stay as inflated.
        if (viewLifecycleOwner != null && verticalOffset != null) {
            verticalOffset.observeNotNull(viewLifecycleOwner) {
                // The default AccelerateInterpolator squares its input. An offset of 0.5 gives 1 -
                // 0.5 = 0.5, which squares to 0.25 alpha for the hero views, and the toolbar title
                // also gets 0.25. An offset of 0 leaves the hero views at 1 and the toolbar title
                // at 0. The caption is never faded.
                val inverseVerticalOffset = AccelerateInterpolator().getInterpolation(1 - it)
                binding.heroBlockImage.alpha = inverseVerticalOffset
                binding.heroBlockTitle.alpha = inverseVerticalOffset
                binding.heroBlockCategory.alpha = inverseVerticalOffset
                binding.heroBlockDate.alpha = inverseVerticalOffset
                binding.heroBlockDateCaptionDivider.alpha = inverseVerticalOffset
                binding.heroBlockProgress.alpha = inverseVerticalOffset
                binding.heroBlockSummary.alpha = inverseVerticalOffset
                binding.heroBlockSummaryDivider.alpha = inverseVerticalOffset
                toolbarTitle?.alpha = AccelerateInterpolator().getInterpolation(it)
            }
        }

        return binding.root
    }


    // loadImage under the argument names the thumbnail load above uses.
    private fun loadImage(
        imageUrl: String,
        imageView: android.widget.ImageView,
        imageBlockProgress: android.widget.ProgressBar?,
        onSuccess: (android.graphics.Bitmap) -> Unit,
        onError: () -> Unit
    ) = loadImage(
        imageUrl = imageUrl,
        imageView = imageView,
        imageBlockProgress = imageBlockProgress,
        onImageLoaded = onSuccess,
        onImageError = onError
    )
}
