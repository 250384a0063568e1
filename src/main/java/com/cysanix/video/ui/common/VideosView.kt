package com.cysanix.video.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cysanix.fs.bar.core.network.model.BarModel
import com.cysanix.video.core.models.Video
import com.cysanix.video.ui.R

/**
 * Base view for ui components which contain videos.
 * @property videos List of videos
 * @property videoRecyclerViewAdapter Instance of [VideoRecyclerViewAdapter]
 * @property callback Paramaterised callback interface for dealing with adapter states
 */
abstract class VideosView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val vid__errorState get() = findViewById<View>(R.id.vid__errorState)
    private val vid__emptyState get() = findViewById<View>(R.id.vid__emptyState)
    private val vid__loadingState get() = findViewById<View>(R.id.vid__loadingState)
    private val vid__recycler get() = findViewById<View>(R.id.vid__recycler)
    private val vid__swipeRefresh get() = findViewById<SwipeRefreshLayout>(R.id.vid__swipeRefresh)

    // Only assigned in onSuccess. Reading it before the first successful load throws
    // UninitializedPropertyAccessException.
    protected lateinit var videos: List<Video>

    // Lazy so that the abstract initializeAdapter() is not called while this base class is still
    // being constructed. The adapter is created on first access.
    protected val videoRecyclerViewAdapter: VideoRecyclerViewAdapter by lazy {
        initializeAdapter()
    }

    // Each outcome sets the recycler, empty and error views together, so exactly one of them ends
    // up visible whatever the previous state was.
    protected val callback: VideoRecyclerViewAdapter.AdapterCallback = object: VideoRecyclerViewAdapter.AdapterCallback {

        /**
         * Call back for successful retrieval of videos
         * @param itemList list of videos returned to the callback
         */
        override fun onSuccess(itemList: List<Video>) {
            videos = itemList
            hideLoadingState()
            vid__errorState.visibility = View.GONE
            vid__emptyState.visibility = View.GONE
            vid__recycler.visibility = View.VISIBLE
        }

        /**
         * Call back for empty response (no results from the network)
         */
        override fun onEmpty() {
            hideLoadingState()
            vid__errorState.visibility = View.GONE
            vid__emptyState.visibility = View.VISIBLE
            vid__recycler.visibility = View.GONE
        }

        /**
         * Call back when the network request has thrown an exception / failed.
         */
        override fun onError() {
            hideLoadingState()
            vid__recycler.visibility = View.GONE
            vid__emptyState.visibility = View.GONE
            vid__errorState.visibility = View.VISIBLE
        }
    }

    init {
        // Inflation must come first, because the synthetic view references used below and in the
        // callbacks resolve against this inflated layout.
        RelativeLayout.inflate(context, R.layout.vid__videos, this)
        showLoadingState()
        vid__swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * Default initializer for the recycler.
     */
    abstract fun initialiseRecycler()

    /**
     * Default initializer for the videoRecyclerViewAdapter.
     */
    protected abstract fun initializeAdapter(): VideoRecyclerViewAdapter

    /**
     * Method sets the function which executes when a fan score bar is clicked.
     * @param listener Function<type> Function to notify the type of bar clicked.
     */
    fun setFanScoreBarOnClickListener(listener: ((BarModel.Type) -> Unit)?) {
        // This is the first access that can trigger lazy creation of the adapter.
        videoRecyclerViewAdapter.setFanscoreBarClickListener(listener)
    }

    /**
     * Shows the loading view
     */
    private fun showLoadingState() {
        vid__loadingState.visibility = View.VISIBLE
    }

    /**
     * Hides the loading view
     */
    private fun hideLoadingState() {
        // Stops the pull-to-refresh spinner as well. Without this, the spinner keeps running after
        // a refresh completes.
        vid__swipeRefresh.isRefreshing = false
        vid__loadingState.visibility = View.GONE
    }

    /**
     * Called when the user pulls to refresh the view.
     * Hides the videos, shows the loading state and re-initializes the data.
     */
    private fun onRefresh() {
        // The recycler stays hidden until one of the adapter callbacks decides which view to show.
        vid__recycler.visibility = View.GONE
        showLoadingState()
        initialiseRecycler()
    }
}
