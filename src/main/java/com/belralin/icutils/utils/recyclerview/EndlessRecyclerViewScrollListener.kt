package com.belralin.icutils.utils.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A simple implementation to handle "endless scrolling" in a recycler view.
 */
abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
    /**
     * For grid layouts this is multiplied by spanCount, so 2 becomes 6 with three spans.
     */
    var visibleThreshold = 2 // The minimum amount of items to have below your current scroll position before loading more.
    private val startingPageIndex: Int
    private var previousTotalItemCount = 0  // The total number of items in the dataset after the last load
    private var loading = true                        // True if we are still waiting for the last set of data to load.
    private var currentPage: Int = 0
    /**
     * When true, the last adapter item is a loading row. It is left out of the count that decides
     * whether a load has finished.
     */
    private var usesLoadingItem = false
    var layoutManager: RecyclerView.LayoutManager

    private fun getLoadingTotalItemCount() : Int {
        return layoutManager.itemCount - ( if ( usesLoadingItem ) 1 else 0 )
    }

    constructor(layoutManager: LinearLayoutManager, startingPageIndex: Int = 0, usesLoadingItem: Boolean) {
        this.layoutManager = layoutManager
        this.startingPageIndex = startingPageIndex
        this.currentPage = startingPageIndex
        this.usesLoadingItem = usesLoadingItem
    }

    constructor(layoutManager: GridLayoutManager, startingPageIndex: Int = 0, usesLoadingItem: Boolean) {
        this.layoutManager = layoutManager
        this.visibleThreshold *= layoutManager.spanCount
        this.startingPageIndex = startingPageIndex
        this.currentPage = startingPageIndex
        this.usesLoadingItem = usesLoadingItem
    }

    constructor(layoutManager: StaggeredGridLayoutManager, startingPageIndex: Int = 0, usesLoadingItem: Boolean) {
        this.layoutManager = layoutManager
        this.visibleThreshold *= layoutManager.spanCount
        this.startingPageIndex = startingPageIndex
        this.currentPage = startingPageIndex
        this.usesLoadingItem = usesLoadingItem
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        var lastVisibleItemPosition = 0

        // GridLayoutManager extends LinearLayoutManager, so the grid branch must stay above the
        // linear one.
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                // Passing null makes the manager allocate an array with one entry per span.
                val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }

        // If the total item count is lower than the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            // Loading is forced on only for an empty list. The next non-empty count then clears
            // it.
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading.
        if (loading && getLoadingTotalItemCount() > previousTotalItemCount) {
            loading = false
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // The page is incremented before the call, so the first load receives
            // startingPageIndex + 1.
            currentPage += 1
            onLoadMore(currentPage, totalItemCount, recyclerView)
            // This stays true until the count grows past previousTotalItemCount. That blocks
            // repeat loads while the user keeps scrolling.
            loading = true
        }

        // This stores the raw count, including any loading row. Later growth is measured against
        // it.
        previousTotalItemCount = totalItemCount
    }

    /**
     * Returns the highest position across spans. An empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray) : Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    // Call this method whenever performing new searches
    fun resetState() {
        // With the previous count at 0 and loading set, the next scroll that sees any items clears
        // loading.
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }
}
