/*
 * Hosts a horizontal, page-snapping list of headline cards above text fields for category, date
 * and description. Each snap looks up the snapped article and rebinds those texts. It also points
 * the click listeners of this view and its list at that article, so the listener given to
 * setHeadlineListener receives it. The first non-empty list passed to update scrolls the pager
 * into its start position and fills the texts at once. setHeadlineListener must be called before
 * any click, or the unset lateinit listener throws.
 */
package org.fensatro.app.features.main.media.headline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import java.time.format.DateTimeFormatter
import org.fensatro.app.R
import org.fensatro.app.common.CenterZoomLinearLayoutManager
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.OnSnapPositionChangeListener
import org.fensatro.app.common.attachEndlessScrollListener
import org.fensatro.app.common.attachSnapHelperWithListener
import org.fensatro.app.common.adapters.getRealItemCount
import org.fensatro.app.databinding.HeadlineViewBinding
import org.fensatro.app.ui.items.MediaItem

class HeadlineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.headlineViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {
    internal val binding = HeadlineViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy, so the dp conversion runs on first use, not during construction.
     */
    private val initialScrollOffset: Int by lazy { 12.dpToPx() }

    private lateinit var headlineListener: (MediaItem.ArticleItem) -> Unit

    private val onSnapPositionChangeListener by lazy {
        object : OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                // The cast requires the list's adapter to still be the HeadlineAdapter set in
                // init.
                val item = ((binding.recyclerView.adapter) as HeadlineAdapter).getItem(position)
                update(item)
            }
        }
    }

    init {
        binding.recyclerView.adapter = HeadlineAdapter()
        binding.recyclerView.addItemDecoration(
            GenericMarginItemDecorator(
                genericItemDecoration = GenericItemDecoration(4.dpToPx()),
                orientation = RecyclerView.HORIZONTAL
            )
        )
        // Tells the RecyclerView that adapter changes never change its own size, so updates skip a
        // full relayout.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = CenterZoomLinearLayoutManager(context)
        // PagerSnapHelper settles on one card per fling and passes the settled position to the
        // listener.
        binding.recyclerView.attachSnapHelperWithListener(
            PagerSnapHelper(),
            onSnapPositionChangeListener
        )
        binding.recyclerView.attachEndlessScrollListener()
    }

    /**
     * Moves to adapter position realItemCount, not 0. With 5 real items, position 5 is placed 12dp
     * from the leading edge.
     */
    fun resetScroll() {
        val realItemCount = (binding.recyclerView.adapter as HeadlineAdapter).getRealItemCount()

        // A negative count leaves the scroll and the texts as they are.
        if (realItemCount < 0) {
            return
        }

        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            realItemCount, initialScrollOffset
        )
        // Called directly, so the texts and click targets match the new position without waiting
        // for a snap event.
        onSnapPositionChangeListener.onSnapPositionChange(realItemCount)
    }

    fun update(articleItemList: List<MediaItem.ArticleItem>) {
        // An empty list is ignored, so the current headlines stay on screen.
        if (articleItemList.isEmpty()) {
            return
        }

        val adapter = (binding.recyclerView.adapter as HeadlineAdapter)
        // Read before the submit, so resetScroll runs only when nothing was shown before this
        // call.
        val realItemCount = adapter.getRealItemCount()

        // A new list is handed to the differ, so later edits to the caller's list do not change
        // the adapter's data.
        adapter.submitList(articleItemList.toMutableList())

        if (realItemCount <= 0) {
            resetScroll()
        }
    }

    private fun update(articleItem: MediaItem.ArticleItem) {
        // Both listeners are replaced on every snap, so a click always reports the current
        // article.
        setOnClickListener { headlineListener(articleItem) }
        binding.recyclerView.setOnClickListener { headlineListener(articleItem) }
        binding.category.text = articleItem.category
        // A null date clears the text. Otherwise the pattern gives the day without padding and a
        // short month name.
        binding.date.text = articleItem.date?.format(DateTimeFormatter.ofPattern("d MMM"))
        binding.description.text = articleItem.description
    }

    fun setHeadlineListener(listener: (MediaItem.ArticleItem) -> Unit) {
        headlineListener = listener
    }
}

// The decorator form the pager is set up with: one decoration for every page.
private fun GenericMarginItemDecorator(genericItemDecoration: GenericItemDecoration, orientation: Int) =
    GenericMarginItemDecorator(defaultItemDecoration = genericItemDecoration, orientation = orientation)
