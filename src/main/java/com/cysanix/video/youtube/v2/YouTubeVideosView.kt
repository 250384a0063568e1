/*
 * Shows a vertical list of YouTube videos held in a YouTubeVideosCollection that is built from the
 * hosting activity. The init block creates the collection and then wires the recycler. setData
 * swaps the videos in the collection, then rebuilds the adapter so the list shows the new data.
 */
package com.cysanix.video.youtube.v2

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.video.ui.common.VideoRecyclerViewAdapter
import com.cysanix.video.ui.common.VideosView
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo

class YouTubeVideosView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VideosView(context, attrs, defStyle) {

    var collection: YouTubeVideosCollection

    private lateinit var adapter: VideoRecyclerViewAdapter

    init {
        // The view must be created with a FragmentActivity context; any other context makes this
        // cast throw a ClassCastException.
        collection = YouTubeVideosCollection(context as FragmentActivity)
        initialiseRecycler()
    }

    fun setData(videos: List<BelralinYouTubeVideo>) {
        collection.setVideos(videos)
        initialiseRecycler()
    }

    override fun initializeAdapter(): VideoRecyclerViewAdapter {
        return VideoRecyclerViewAdapter(context, collection)
    }

    override fun initialiseRecycler() {
        // A new adapter is made on every call and given the inherited callback, so calling setData
        // also replaces the previous adapter.
        adapter = VideoRecyclerViewAdapter(context, collection, callback)
        findViewById<RecyclerView>(R.id.vid__recycler).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }
}
