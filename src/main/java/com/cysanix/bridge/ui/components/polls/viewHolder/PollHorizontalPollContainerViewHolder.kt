/*
 * Hosts a ViewPager2 of poll options backed by its own PollHorizontalPollAdapter, kept for the
 * holder's lifetime so each bind only submits a new list to be diffed. The page transformer and
 * the adapter are attached in a posted block, once the pager has a measured width.
 */
package com.cysanix.bridge.ui.components.polls.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.dpToPx
import com.cysanix.bridge.ui.components.polls.BridgePollFragmentAdapter
import com.cysanix.bridge.ui.databinding.BridgePollFragmentHorizontalPollContainerBinding

class PollHorizontalPollContainerViewHolder(
    val viewBinding: BridgePollFragmentHorizontalPollContainerBinding,
    onPollItemSelected: (optionId: String) -> Unit
): RecyclerView.ViewHolder(viewBinding.root){
    companion object {
        fun create(
            parent: ViewGroup,
            onPollItemSelected: (optionId: String) -> Unit
        ): PollHorizontalPollContainerViewHolder {
            val viewBinding = BridgePollFragmentHorizontalPollContainerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PollHorizontalPollContainerViewHolder(
                viewBinding,
                onPollItemSelected
            )
        }
    }

    private val carouselAdapter = PollHorizontalPollAdapter(onPollItemSelected)

    init {
        val pagerView = viewBinding.pollFragmentHorizontalPollPager
        pagerView.post {
            val viewPagerPageWidth = 140.dpToPx()
            val itemWidth = pagerView.width - viewPagerPageWidth
            // 2.toFloat() binds before the division, so this is itemWidth / 2f; for a 1000 px
            // pager and a 400 px page width, itemWidth is 600 and the offset is -300.
            val previousNextOffsetPx = -itemWidth/2.toFloat() // item before/after initial page offset
            val itemsGapPx = 16.dpToPx()
            // Each page shifts by position × (page width + gap − pager width), which cancels most
            // of the default one-pager-width spacing; with a 48 px gap, page 0 moves by −252 and
            // page 1 by −804, leaving them 448 px apart.
            pagerView.setPageTransformer { page, position ->
                page.translationX = (
                        previousNextOffsetPx + itemsGapPx
                            - (pagerView.width * position)
                    + (viewPagerPageWidth + itemsGapPx) * position
                )
            }
            pagerView.adapter = carouselAdapter
        }
    }

    fun bind(carousel: BridgePollFragmentAdapter.Item.Carousel) {
        val pagerView = viewBinding.pollFragmentHorizontalPollPager
        // ViewPager2 rejects an offscreen page limit of 0
        pagerView.offscreenPageLimit = carousel.options?.size?.takeIf { it > 0 } ?: 10
        carouselAdapter.submitList(carousel.options)
    }

}
