/*
 * Shows a vertical list of a club's videos, using a collection built from the optaId and limit
 * held by ICStreamVideo. The collection is created before the recycler is set up and forwards item
 * clicks to the onClick property. It is cleared when the view leaves the window.
 */
package com.cysanix.video.stream.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.StreamVideoCollection
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.ui.common.VideoRecyclerViewAdapter
import com.cysanix.video.ui.common.VideosView

/**
 * Videos component backed by the club's stream video collection
 *
 */
class StreamVideosView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): VideosView(context, attrs, defStyleAttr) {
    // View model collection
    private val collection: StreamVideoCollection

    // Click handler
    var onClick: ((video: StreamVideo) -> Unit)? = null

    init {
        // optaId and limit are read once at construction, so later changes to ICStreamVideo do not
        // affect an existing view.
        collection = StreamVideoCollection(ICStreamVideo.optaId, ICStreamVideo.limit) { video -> onClick?.invoke(video) }
        initialiseRecycler()
    }

    /**
     * Unlike the SDK view, this adapter gets no feed id, so the club collection alone decides the
     * content.
     */
    override fun initializeAdapter() = VideoRecyclerViewAdapter(context, collection, callback)

    override fun initialiseRecycler() {
        findViewById<RecyclerView>(R.id.vid__recycler)?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = videoRecyclerViewAdapter
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears loaded videos on detach, so a reattached view starts with an empty collection.
        collection.clear()
    }
}
