package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Runs [block], reporting what it throws to the SDK's catcher instead of crashing the app. */
internal inline fun runAppCatching(block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        BlazeSDK.globalThrowableCatcher(t, null)
    }
}

/** Runs [block] each time the fragment's view is resumed, cancelling it when the view pauses. */
internal fun BaseMomentFragment<*>.repeatOnResumed(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            try {
                block()
            } catch (t: Throwable) {
                if (t is kotlinx.coroutines.CancellationException) throw t
                BlazeSDK.globalThrowableCatcher(t, null)
            }
        }
    }

/** Hands each loaded playlist to the moments fragment. */
internal class PlaylistStateCollector(private val owner: MomentsFragment) : FlowCollector<List<BlazePlayableItem>> {
    override suspend fun emit(value: List<BlazePlayableItem>) = owner.onPlaylistLoaded(value)
}

/** Moves the current moment's seek bar with the player's position. */
internal class PositionAndDurationCollector(private val owner: MomentsFragment) : suspend (Pair<Long, Long>) -> Unit {
    override suspend fun invoke(positionAndDuration: Pair<Long, Long>) = owner.onPositionChanged(positionAndDuration)
}

/** Shows the play button state on the current moment's page. */
internal class ControlStateHandler(private val owner: MomentsFragment) : (PlayerPlayButtonState) -> Unit {
    override fun invoke(state: PlayerPlayButtonState) {
        owner.viewLifecycleOwner.lifecycleScope.launch { owner.onControlStateChanged(state) }
    }
}

/** Keeps the sound button selected while the player is unmuted. */
internal class MutedStateHandler(private val owner: MomentsFragment) : (Boolean) -> Unit {
    override fun invoke(isMuted: Boolean) = owner.onMutedChanged(isMuted)
}

/** A swipe down on the player closes it. */
internal class SwipeDownExitAction(private val owner: MomentsFragment) : () -> Unit {
    override fun invoke() = owner.closeWithTrigger(EventExitTrigger.SWIPE_DOWN)
}

/** A moment's playback error prompts when the connection is lost, as on the stories screen. */
internal typealias ErrorEventHandler = NoInternetPromptLambda

/** A moment's playback transitions (auto, seek) need no work on the screen, as on the stories screen. */
internal class UiEventHandler(private val owner: MomentsFragment) : (DiscontinuityReason?) -> Unit {
    override fun invoke(reason: DiscontinuityReason?) = Unit
}

/** The view model's playable (null once its player is reset): the pages bind their own playables, so the screen has nothing to change. */
internal class PlayableEventHandler(private val owner: MomentsFragment) : (BlazePlayableItem?) -> Unit {
    override fun invoke(playable: BlazePlayableItem?) = Unit
}
