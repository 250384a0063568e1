/*
 * A RecyclerView list adapter that binds each BlazePlayableItem to a MomentPlayerViewHolder,
 * applying the theme, texts, interaction, like and share buttons and seek bar visibility. It keeps
 * a reference to the attached RecyclerView so its suspend methods can reach live view holders by
 * adapter position. findPlayerViewHolder does that lookup, suspending across layout passes until
 * the holder exists, the view is detached or the coroutine is no longer active. Seek progress and
 * play button updates also reset the items directly before and after the given position. Failures
 * in binding and in these updates go to BlazeSDK.globalThrowableCatcher instead of propagating.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.isActive

/**
 * Item differences are computed by PlayableItemDiffCallback, so submitted lists update only the
 * changed rows.
 */
internal class MomentsPlayerAdapter(
    private val listener: MomentPlayerItemListener,
    private val theme: MomentPlayerTheme?,
    private val widgetConfig: WidgetConfig?
) : ListAdapter<BlazePlayableItem, RecyclerView.ViewHolder>(PlayableItemDiffCallback) {
    /** The adapter as the moments fragment builds it. */
    constructor(momentsHandler: PlaybackController, playerTheme: MomentPlayerTheme?, playerDisplayHelper: ActivityViewRef?) :
        this(momentsHandler as MomentPlayerItemListener, playerTheme, playerDisplayHelper)

    /**
     * Non-null only between attach and detach; while it is null every holder lookup yields null
     * and the suspend updates do nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * viewType is ignored, because every item uses the same moment layout. The layout is inflated
     * with attachToRoot false because the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = BlazeMomentViewBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.blaze_layout_item_moment, parent, false
            )
        )
        return MomentPlayerViewHolder(binding, listener, widgetConfig)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates MomentPlayerViewHolder
        // instances.
        val holderCasted = holder as MomentPlayerViewHolder
        val playable: BlazePlayableItem = getItem(position)
        val theme: MomentPlayerTheme? = theme

        try {
            with(holderCasted) {
                this.playable = playable

                applyPlayerDisplayMode(binding, theme, playable)
                applyFooterGradient(theme)
                applyThemeToViews(theme, playable)
                // A recycled holder may still carry the previous item's play button and click
                // handler, so both are reset on every bind.
                binding.blazeMomentsPlayPause.visibility = View.GONE
                binding.playerContainer.setOnClickListener(null)
                applySeekBarStyle(theme?.playerSeekBar)
                bindTexts(theme, playable)

                // Only moment and story page items carry an interaction; any other type binds a
                // null interaction.
                val interactionModel = when (val type = playable.type) {
                    is MomentItem -> {
                        type.moment.interaction
                    }
                    is StoryPageItem -> {
                        type.page.interaction
                    }
                    else -> null
                }
                bindInteraction(interactionModel)

            }
            holderCasted.binding.run {
                MomentPlayerViewHolder.loadPreviewImage(holderCasted.binding, playable)

                val likeButton =
                    theme?.buttons?.likeButton
                holderCasted.bindLikeButton(holderCasted.binding, playable, likeButton)
                holderCasted.bindShareButton(playable)

                blazeMomentsSeekBar.visibility =
                    if (MomentPlayerViewHolder.isSeekBarAndStyleVisible(theme, playable)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        } catch (e: Throwable) {
            // An exception here leaves the holder partly bound rather than crashing the list.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Converts position and duration to a whole percentage. For example, 15000 ms of 60000 ms
     * gives 25.0, which rounds to 25. When both values are 0, the division 0/0 gives NaN, which is
     * mapped to 0.
     */
    suspend fun updateSeekPosition(currentIndex: Int, currentMs: Long, totalMs: Long) {
        try {
            suspend fun applyProgressTo(index: Int, positionMs: Long, durationMs: Long) {
                findPlayerViewHolder(index)?.let { holder ->
                    val progressPercent = (positionMs.toDouble() / durationMs) * 100
                    val safeProgressPercent = progressPercent.takeIf { !it.isNaN() } ?: 0.0
                    holder.binding.blazeMomentsSeekBar.setPosition(safeProgressPercent.roundToLong())
                }
            }
            
            applyProgressTo(currentIndex, currentMs, totalMs)
            // Neighbouring items are reset to the start
            if (currentIndex > 0) applyProgressTo(currentIndex - 1, 0L, 0L)
            // The bounds checks matter because a lookup for a position with no item could keep
            // waiting for a holder that never appears.
            if (currentIndex < currentList.size - 1) applyProgressTo(currentIndex + 1, 0L, 0L)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * The current item gets the given state. Its immediate neighbours get a transition state that
     * is not playing, so off-screen pages do not show a playing button.
     */
    suspend fun updatePlayButtonState(buttonState: PlayerPlayButtonState, position: Int) {
        try {
            findPlayerViewHolder(position)?.let { holder ->
                holder.bindPlaybackState(buttonState)
            }

            if (position > 0) {
                findPlayerViewHolder(position - 1)?.let { holder ->
                    holder.bindPlaybackState(PlayerPlayButtonState(isResumedMomentTransition = true, isContentPlaying = false))
                }
            }

            if (position < currentList.size - 1) {
                findPlayerViewHolder(position + 1)?.let { holder ->
                    holder.bindPlaybackState(PlayerPlayButtonState(isResumedMomentTransition = true, isContentPlaying = false))
                }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Shows or hides the loading progress bar of the item at this position only.
     */
    suspend fun setProgressVisible(position: Int, isVisible: Boolean) {
        try {
            suspend fun applyProgressTo(index: Int) {
                findPlayerViewHolder(index)?.let { holder ->
                    holder.binding.blazeMomentsProgressbar.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
            applyProgressTo(position)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Any running animation is cleared first so it cannot change the view after hiding. INVISIBLE
     * keeps the view's layout space.
     */
    suspend fun hidePlayerView(position: Int) {
        try {
            findPlayerViewHolder(position)?.interactionView?.apply {
                clearAnimation()
                visibility = View.INVISIBLE
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Passes the preview image of the item at this position to ViewPagerUtils.makeInvisible.
     */
    suspend fun loadPreviewImage(movedToPosition: Int) {
        try {
            findPlayerViewHolder(movedToPosition)?.binding?.blazePreviewImage?.let {
                ViewPagerUtils.makeInvisible(it)
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    suspend fun applyItemState(playerHost: PlayerHost, position: Int) {
        try {
            // Does nothing if no holder is found for the position.
            findPlayerViewHolder(position)?.attachPlayerView(playerHost)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Waits for layout passes until the view holder at the position is available
    private suspend fun findPlayerViewHolder(position: Int): MomentPlayerViewHolder? {
        return try {
            // Each pass asks the RecyclerView for the holder at the position. If none is laid out
            // yet, the loop suspends in awaitLayout and retries after the next layout.
            while (true) {
                val holder: RecyclerView.ViewHolder? = recyclerView?.findViewHolderForAdapterPosition(position)

                if (holder is MomentPlayerViewHolder) {
                    return holder
                }

                // Ends the wait once the caller's coroutine is no longer active, returning null
                // instead of looping on.
                if (!coroutineContext.isActive) break

                // If the adapter was detached meanwhile, the safe call yields null and the lookup
                // returns null.
                recyclerView?.awaitLayout() ?: return null
            }
            null
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            null
        }
    }
}
