/*
 * Lets the user page through gallery images in a ViewPager2, with a "position of total" indicator
 * and previous/next buttons. The image list and starting index come from the arguments written by
 * newInstance. After recreation, the page stored in onSaveInstanceState wins over the starting
 * index. initRecyclerView converts the images to image content blocks for the shared gallery
 * adapter in preview mode. From then on, setCurrentImage keeps the indicator and buttons in step,
 * called both from the page-change callback and from the buttons. An empty list shows only the
 * error view.
 */
package com.cysanix.bridge.ui.renderers.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeGalleryPreviewFragmentBinding

class BridgeGalleryPreviewFragment : Fragment() {

    private lateinit var binding: BridgeGalleryPreviewFragmentBinding

    /**
     * Each read rebuilds the list from the arguments bundle, so it always reflects the arguments
     * and is never cached.
     */
    private val images: List<BridgeGalleryImage>
        get() = requireArguments()
            .getParcelableArrayList<BridgeGalleryImage>(IMAGES)
            ?.toList()
            .orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BridgeGalleryPreviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 means no saved position, so fall back to the index passed in the arguments
        val currentIndex = savedInstanceState
            ?.getInt(INDEX, -1)
            ?: -1

        initRecyclerView(
            currentIndex.takeIf { it != -1 }
                ?: requireArguments().getInt(INDEX, 0)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(INDEX, binding.bridgeGalleryPreviewViewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    private fun initRecyclerView(index: Int) {
        if (images.isNotEmpty()) {
            val adapter = BridgeGalleryAdapter(ContentBlock.GalleryBlock.GalleryType.PREVIEW)
            adapter.submitList(images.toContentBlocks())
            binding.bridgeGalleryPreviewViewPager.apply {
                this.adapter = adapter
                // Jumps straight to the starting page without a scroll animation.
                setCurrentItem(index, false)
            }

            // Called directly so the indicator and buttons match the starting page before the user
            // changes page.
            setCurrentImage(index)
            binding.bridgeGalleryPreviewViewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        setCurrentImage(position)
                    }
                }
            )
        } else {
            binding.bridgeGalleryPreviewError.setVisible(true)
        }
    }

    /**
     * For example, with 5 images and index 2 the indicator receives "3" and "5" and both buttons
     * show. At index 4 the next button hides, and at index 0 the previous button hides. The click
     * listeners capture this index, so they are replaced on every call. A button tap can run this
     * twice, once directly and once from the page callback, which only rewrites the same text,
     * visibility and listeners.
     */
    private fun setCurrentImage(index: Int) {
        binding.bridgeGalleryPreviewIndicator.text = binding.bridgeGalleryPreviewIndicator.context
            .getString(
                R.string.bridge_gallery_preview_indicator,
                (index + 1).toString(),
                images.size.toString()
            )
        binding.bridgeGalleryPreviewNext.apply {
            // Hiding the button on the last page keeps newIndex within the list.
            setVisible(index != images.size - 1)
            setOnClickListener {
                val newIndex = index + 1
                binding.bridgeGalleryPreviewViewPager.setCurrentItem(newIndex, true)
                setCurrentImage(newIndex)
            }
        }
        binding.bridgeGalleryPreviewPrev.apply {
            // Hiding the button on the first page keeps newIndex from going below zero.
            setVisible(index != 0)
            setOnClickListener {
                val newIndex = index - 1
                binding.bridgeGalleryPreviewViewPager.setCurrentItem(newIndex, true)
                setCurrentImage(newIndex)
            }
        }
    }

    companion object {
        private const val IMAGES = "images"
        private const val INDEX = "index"

        fun newInstance(
            images: List<BridgeGalleryImage>,
            index: Int
        ): BridgeGalleryPreviewFragment {
            // Keeping both values in the arguments lets the system recreate the fragment with the
            // same images and starting index.
            return BridgeGalleryPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(INDEX, index)
                    putParcelableArrayList(IMAGES, ArrayList(images))
                }
            }
        }
    }
}
