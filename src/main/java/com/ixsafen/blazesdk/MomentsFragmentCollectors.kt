package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/*
 * The collectors MomentsFragment launches with repeatOnResumed(XCollector(this, null)). Each runs while the
 * fragment's view is resumed; the continuation slot is the launched lambda's own and stays unused.
 */

/** Nothing carries the connection to the fragment as a flow: the activity's MomentsFragmentRefresher calls updateNetworkState. */
internal class NetworkStateCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** Caches the media the view model prepares. */
internal class ViewModelStateCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LifecycleFlowCollector(fragment)()
}

/** Fills the pager with each loaded playlist. */
internal class PlaylistLoadingCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResumedStateCollector(fragment).collect()
}

/** Moves the player view onto a newly prepared moment's page. */
internal class PlayableChangeCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectPlayableStates()
}

/** A pause or resume by the user changes what the play button shows. */
internal class PlayerControlCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.playerViewModel.isPlaybackPausedFlow.collect { fragment.playerViewModel.updatePlaybackState() }
}

/** The page widgets (like, share, CTA) are bound with each page; no flow of the view model changes them. */
internal class WidgetsStateCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** Moves the current moment's seek bar, at the bottom of its page, with the player's position. */
internal class BottomWidgetsCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PositionAndDurationFlowCollector(fragment).invoke(scope)
}

/** The bottom components are laid out by each page's layout listeners; no flow of the view model changes them. */
internal class WidgetsLayoutCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** The first-time slide, then the pager and the one player of the session, as the overlay state moves on. */
internal class UiStateCollector(private val fragment: MomentsFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.playerViewModel.overlayState.collectLatest { runAppCatching { fragment.onOverlayStateChanged(it) } }
}
