/*
 * Shows a list of videos from an SDK-backed collection, either from a named feed or from a team
 * metadata query. At construction it reads feedId and layout options from XML attributes, builds
 * the collection with a click forwarder and sets up the RecyclerView. Callers then set limit and
 * call loadFeed or loadTeamVideos, and each call copies limit into the collection before asking
 * the adapter to load. Detaching from the window clears the collection.
 */
package com.cysanix.video.stream.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.StreamSdkVideoCollection
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.ui.common.VideoRecyclerViewAdapter
import com.cysanix.video.ui.common.VideosView

/**
 * Videos component which consumes the new SDK models and interface
 *
 */
class StreamSdkVideosView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VideosView(context, attrs, defStyleAttr) {
    // Query CMS feed
    private var feedId: String = ""
    // Optional video limit
    var limit: Int? = null
    // flag to scroll horizontally
    private var isHorizontalScroll: Boolean = false
    // item width percentage in horizontal scroll
    private var itemWidthPercentageInHorizontalScroll: Int = 100

    // View model collection
    private val collection: StreamSdkVideoCollection

    // Click handler
    var onClick: ((video: StreamVideo) -> Unit)? = null

    /**
     * Attributes are read before the collection and recycler are set up, so the adapter and layout
     * manager see the XML values.
     */
    init {
        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.StreamSdkVideosView,
                0, 0)

        try {
            // A missing feedId attribute becomes an empty string, not null.
            feedId = attributes.getString(R.styleable.StreamSdkVideosView_feedId) ?: ""
            isHorizontalScroll  = attributes.getBoolean(R.styleable.StreamSdkVideosView_horizontal, false)
            // Defaults to 100 percent, meaning each item takes the full width when horizontal
            // scrolling is on.
            itemWidthPercentageInHorizontalScroll = attributes.getInteger(R.styleable.StreamSdkVideosView_item_width_percentage_in_horizontal_scroll, 100)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            attributes.recycle()
        }

        // The lambda reads onClick at click time, so assigning onClick after construction still
        // takes effect.
        collection = StreamSdkVideoCollection { video -> onClick?.invoke(video) }

        initialiseRecycler()
    }

    /**
     * The adapter is given the feedId value current when this runs; a later loadFeed passes its id
     * to the adapter directly instead.
     */
    override fun initializeAdapter() = VideoRecyclerViewAdapter(context, collection, callback, feedId)

    override fun initialiseRecycler() {
        findViewById<RecyclerView>(R.id.vid__recycler)?.let { recycler ->
            recycler.layoutManager = getRecyclerLayoutManager()
            recycler.adapter = videoRecyclerViewAdapter
            // Runs after the adapter is attached, and changes item width only in horizontal mode.
            setHorizontalItemWidth()

            // Resource dimensions are floats in pixels and are truncated to Int when passed to the
            // decorator.
            val hLineWidth = recycler.resources.getDimension(R.dimen.stream_sdk_videos_recyclerview_horizontal_padding)
            val vLineWidth = recycler.resources.getDimension(R.dimen.stream_sdk_videos_recyclerview_vertical_padding)
            val passFirstEndPadding = recycler.resources.getDimension(R.dimen.stream_sdk_videos_recyclerview_first_item_end_of_list_padding)
            val passLastEndPadding = recycler.resources.getDimension(R.dimen.stream_sdk_videos_recyclerview_last_item_end_of_list_padding)

            // Maximum of 1 item decorator
            for (i in 0 until recycler.itemDecorationCount) {
                recycler.removeItemDecorationAt(i)
            }

            // Add the new item decorator
            recycler.addItemDecoration(
                GenericMarginItemDecorator(
                    mapOf(),
                    GenericItemDecoration(hLineWidth.toInt(), vLineWidth.toInt()),
                    passFirstEndPadding.toInt(),
                    passLastEndPadding.toInt()
                )
            )
        }
    }

    private fun setHorizontalItemWidth() {
        if (isHorizontalScroll) {
            videoRecyclerViewAdapter.setHorizontalItemWidth(itemWidthPercentageInHorizontalScroll)
        }
    }
    /**
     * Clearing on detach drops loaded videos, so the view must load again after it is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collection.clear()
    }

    fun loadFeed(feedId: String) {
        this.feedId = feedId

        // The limit is copied only here, so changing limit after loading has no effect until the
        // next load call.
        collection.limit = this.limit
        videoRecyclerViewAdapter.loadFeed(feedId)
    }

    fun loadTeamVideos(vararg teams: String) {
        // Each team is wrapped in parentheses, with spaces replaced, and the teams are joined with
        // AND. For example, "Red Sox" and "Blue" give metaData.team:(Red\\%20Sox) AND (Blue). With
        // no teams, the query is just metaData.team:.
        collection.query = "metaData.team:" + teams.joinToString(" AND ") { "(${escapeSpaces(it)})" }
        
        collection.limit = this.limit
        // An empty feed id is passed because the query set above describes what to load.
        videoRecyclerViewAdapter.loadFeed("")
    }

    private fun escapeSpaces(query: String): String {
        // The Kotlin literal is two backslashes followed by %20, so each space becomes that
        // four-character sequence.
        return query.replace(" ", "\\\\%20")
    }

    private fun getRecyclerLayoutManager() : LinearLayoutManager {
        // Horizontal mode uses a non-reversed horizontal layout. Otherwise the one-argument
        // constructor gives the default vertical layout.
        return when (isHorizontalScroll) {
            true -> LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            false -> LinearLayoutManager(context)
        }
    }
}
