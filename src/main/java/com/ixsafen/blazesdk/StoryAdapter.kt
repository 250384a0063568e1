/*
 * Adapts a list of BlazePlaylist items into story pages, each shown by a StoryItemViewHolder, and
 * lets callers reach a page's holder later by its adapter position. The suspend helpers find that
 * holder through the attached RecyclerView, waiting for layout until it is bound, and then change
 * its player view, mute state, progress bars or visibility. The RecyclerView reference is set on
 * attach and cleared on detach, so lookups only find holders while the adapter is attached. Each
 * public helper passes any thrown exception to BlazeSDK.globalThrowableCatcher instead of letting
 * it escape.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal class StoryAdapter(
    private val listener: StoryCallbackListener,
    private val playerTheme: StoryPlayerTheme?,
) : ListAdapter<BlazePlaylist, RecyclerView.ViewHolder>(
    PlaylistDiffCallback,
) {

    /**
     * Set only between attach and detach. findViewHolderAt reads it on every loop pass, so a
     * detach ends any pending wait with null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Returns the bound holder at position, or null if the coroutine is no longer active, the
     * adapter is detached, or an exception was reported.
     */
    private suspend fun findViewHolderAt(position: Int): StoryItemViewHolder? =
        try {
            var holder: StoryItemViewHolder? = null
            // Keeps waiting for layout passes until the holder is bound, the coroutine stops or the list is detached
            while (true) {
                holder = recyclerView?.findViewHolderForAdapterPosition(position) as? StoryItemViewHolder
                if (!coroutineContext.isActive || holder != null) break
                // Reading the field again on each pass means that a detach during awaitLayout
                // stops the loop.
                val rv = recyclerView ?: break
                rv.awaitLayout()
            }
            holder
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
            null
        }

    /**
     * Sets currentIndex to pageIndex and then fills that segment to percent. A pageIndex outside
     * bars throws, and the exception is reported rather than passed on.
     */
    private inline fun StoryItemViewHolder.updateProgressBar(pageIndex: Int, percent: Int) {
        try {
            binding.multipleProgress.apply {
                currentIndex = pageIndex
                bars[pageIndex].setProgressPercentage(percent)
            }
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    suspend fun resetPreviewImage(position: Int) {
        try {
            findViewHolderAt(position)?.binding?.blazePreviewImage?.makeGone()
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    suspend fun hideViewAt(position: Int) {
        try {
            findViewHolderAt(position)?.interactionView?.let { view ->
                view.clearAnimation()
                view.visibility = View.INVISIBLE
            }
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    suspend fun bindStoryGroup(playerHost: PlayerHost, position: Int) {
        try {
            findViewHolderAt(position)?.attachPlayerView(playerHost)
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    suspend fun setProgressVisibility(position: Int, visible: Boolean) {
        try {
            findViewHolderAt(position)?.binding?.blazeStoriesProgressbar?.visibility = if (visible) View.VISIBLE else View.GONE
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    suspend fun updateNeighbors(position: Int, muted: Boolean) {
        try {
            findViewHolderAt(position)?.setMuted(muted)
            // Neighbors are touched only when they lie inside currentList, so position 0 updates
            // only positions 0 and 1.
            if (position > 0) findViewHolderAt(position - 1)?.setMuted(muted)
            if (position < currentList.size - 1) findViewHolderAt(position + 1)?.setMuted(muted)
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    suspend fun updatePlayableState(position: Int, playable: BlazePlayableItem) {
        try {
            findViewHolderAt(position)?.run {
                // The same playable id means this playable is already bound, so it is not bound
                // again.
                if (currentPlayable?.id == playable.id) return@run
                // With no current playable, or with a different page count, the progress segments
                // must be rebuilt, so pagesChanged is true.
                val pagesChanged = currentPlayable
                    ?.let { countStoryPages(playable) != countStoryPages(it) }
                    ?: true
                bindPlayable(playable, pagesChanged)
            }
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    suspend fun updateProgress(position: Int, progressMs: Long, durationMs: Long) {
        try {
            fun StoryItemViewHolder.updateProgressPercentage(progressMs: Long, durationMs: Long) {
                // For example, 1500 of 6000 ms gives 25. A neighbor's 0/0 gives NaN, which toInt
                // turns into 0, so its bar is reset.
                val pagePercent = (progressMs.toFloat() / durationMs * 100).toInt()
                // Without a current playable, the first segment is updated.
                updateProgressBar(currentPlayable?.index ?: 0, pagePercent)
            }

            findViewHolderAt(position)?.updateProgressPercentage(progressMs, durationMs)
            if (position > 0) {
                findViewHolderAt(position - 1)?.updateProgressPercentage(0L, 0L)
            }
            if (position < currentList.size - 1) {
                findViewHolderAt(position + 1)?.updateProgressPercentage(0L, 0L)
            }
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StoryBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.blaze_layout_item_story, parent, false)
        )
        // Listing startColor twice gives it two of the three color entries that come before
        // endColor.
        playerTheme?.let {
            if (it.playerHeaderGradient.isVisible) {
                binding.blazeStoryHeaderGradient.applyGradient(
                    listOf(
                        it.playerHeaderGradient.startColor,
                        it.playerHeaderGradient.startColor,
                        it.playerHeaderGradient.endColor
                    )
                )
            }
        }
        return StoryItemViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast on the next line holds because onCreateViewHolder creates only
        // StoryItemViewHolder instances.
        val item = getItem(position)
        (holder as StoryItemViewHolder).bind(item, playerTheme)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
