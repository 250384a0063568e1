/*
 * Feeds a RecyclerView with videos fetched page by page from a VideoCollection, optionally
 * inserting one FanScoreBarView row at a configured position. Attaching requests the first page
 * and installs an EndlessRecyclerViewScrollListener whose onLoadMore asks for more, while loadFeed
 * restarts at offset zero for another feed. Every response goes through one shared Callback that
 * replaces or extends itemList, refreshes the adapter and reports to the optional AdapterCallback.
 * Adapter positions past the bar slot are shifted back by one to index itemList, and the style
 * resource picks the layout of each video row.
 */
package com.cysanix.video.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.belralin.icutils.utils.getInt
import com.cysanix.fs.bar.core.network.model.BarModel
import com.cysanix.fs.bar.ui.view.FanScoreBarView
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.ui.R

import timber.log.Timber

class VideoRecyclerViewAdapter(
    context: Context,
    private val collection: VideoCollection,
    private val callback: AdapterCallback? = null,
    var feedId: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the bar type when the bar row is clicked; null types are not forwarded.
     */
    internal var fanscoreBarClickListener: ((BarModel.Type) -> Unit)? = null

    private var itemList: List<Video> = emptyList()
    /**
     * When true, the next successful response replaces itemList instead of appending to it.
     */
    private var clearList: Boolean = false
    val style: Int = context.resources.getInteger(R.integer.ic_vid_cell_style)
    private val showFanScoreBar: Boolean =
        context.resources.getBoolean(R.bool.ic_vid_show_fanscore_bar)
    private val fanscoreBarPosition: Int =
        context.resources.getInteger(R.integer.ic_vid_fanscore_bar_position)
    private val maxItemWidth = 1.0
    /**
     * Fraction of the width, from 0.0 to maxItemWidth, handed to each VideoViewHolder when it is
     * created.
     */
    private var itemWidthPercentageInHorizontalScroll = 1.0

    interface AdapterCallback {
        fun onSuccess(itemList: List<Video>)
        fun onError()
        fun onEmpty()
    }

    private val _callback = object : Callback<VideoCollectionResult> {
        override fun success(result: Result<VideoCollectionResult>) {
            if (clearList) {
                itemList = (result.data as VideoCollectionResult).items
                clearList = false
            } else {
                // Appending keeps the first video for each id, so a page that overlaps what is
                // already loaded adds no duplicate rows.
                itemList = (itemList + (result.data as VideoCollectionResult).items).distinctBy { it.id }
            }
            notifyDataSetChanged()

            callback?.let {
                if (itemList.isEmpty()) {
                    it.onEmpty()
                } else {
                    it.onSuccess(itemList)
                }
            }
        }

        override fun failure(exception: Exception) {
            Timber.e(exception)
            // itemList is left unchanged on failure.
            callback?.onError()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The first page is requested at offset 0 on attach. Later pages pass the number of loaded
        // videos as the offset.
        collection.next(0, _callback, feedId)
        // Paging on scroll is set up only if a layout manager is already present when the adapter
        // is attached.
        recyclerView.layoutManager?.let { llm ->
            recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(llm) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // The page number is ignored; the offset is the count of loaded videos, which
                    // never includes the bar row.
                    collection.next(itemList.size.toLong(), _callback, feedId)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                // Rows after the bar are shifted back by one, e.g. with the bar at 3, position 4
                // shows itemList[3].
                holder.bind(itemList[if (showFanScoreBar && position > fanscoreBarPosition) position - 1 else position])
            }
            is FanScoreBarViewHolder -> {
                holder.view.let { view ->

                    val layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    view.setAdjustViewBounds(true)
                    // Layout params are reapplied on every bind so the bar spans the full width at
                    // its natural height.
                    view.layoutParams = layoutParams
                    view.scaleType = ImageView.ScaleType.FIT_XY

                    view.setOnBarClickListener {
                        it?.let { type -> fanscoreBarClickListener?.invoke(type) }
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showFanScoreBar && position == fanscoreBarPosition) {
            VIEW_TYPE_FANSCORE_BAR
        } else {
            when (style) {
                // Each style value maps to the view type with the same number; style 5 is the bar
                // type, so it falls through to the feature/default rule.
                2 -> VIEW_TYPE_CARD
                3 -> VIEW_TYPE_CARD_2
                4 -> VIEW_TYPE_CARD_3
                6 -> VIEW_TYPE_CARD_4
                7 -> VIEW_TYPE_CARD_5
                8 -> VIEW_TYPE_CARD_6
                else -> if (position == 0) VIEW_TYPE_FEATURE else VIEW_TYPE_DEFAULT
            }
        }
    }

    override fun getItemCount(): Int {
        // The bar's slot counts only when the bar is enabled and at least fanscoreBarPosition
        // videos are loaded, so the bar never sits past the end of the list.
        return itemList.size + getInt(showFanScoreBar && itemList.size >= fanscoreBarPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == VIEW_TYPE_FANSCORE_BAR) {
            return FanScoreBarViewHolder(
                FanScoreBarView(parent.context)
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                when (viewType) {
                    VIEW_TYPE_CARD -> R.layout.vid__video_card
                    VIEW_TYPE_CARD_2 -> R.layout.vid__video_card_2
                    VIEW_TYPE_CARD_3 -> R.layout.vid__video_card_3
                    VIEW_TYPE_CARD_4 -> R.layout.vid__video_card_4
                    VIEW_TYPE_CARD_5 -> R.layout.vid__video_card_5
                    VIEW_TYPE_CARD_6 -> R.layout.vid__video_card_6
                    VIEW_TYPE_FEATURE -> R.layout.vid__video_feature
                    else -> R.layout.vid__video
                }, parent, false
            )
            // Holders take the width fraction current at creation, so setHorizontalItemWidth
            // affects only holders created afterwards.
            return VideoViewHolder(view, collection, itemWidthPercentageInHorizontalScroll)
        }
    }

    fun loadFeed(feedId: String) {
        clearList = true
        this.feedId = feedId
        // The feedId saved here is also used by later scroll-triggered loads.
        collection.next(0, _callback, feedId)
    }

    fun setHorizontalItemWidth(width: Int) {
        // Treats width as a percentage, e.g. 80 gives 0.8, 150 is capped at 1.0 and -10 becomes
        // 0.0.
        val calculatedValue = (width.toDouble() / 100)

        when {
            calculatedValue < 0 -> itemWidthPercentageInHorizontalScroll = 0.0
            calculatedValue > maxItemWidth -> itemWidthPercentageInHorizontalScroll = maxItemWidth
            else -> itemWidthPercentageInHorizontalScroll = calculatedValue
        }
    }

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
        const val VIEW_TYPE_FEATURE = 1
        const val VIEW_TYPE_CARD = 2
        const val VIEW_TYPE_CARD_2 = 3
        const val VIEW_TYPE_CARD_3 = 4
        const val VIEW_TYPE_FANSCORE_BAR = 5
        const val VIEW_TYPE_CARD_4 = 6
        const val VIEW_TYPE_CARD_5 = 7
        const val VIEW_TYPE_CARD_6 = 8
    }
}
