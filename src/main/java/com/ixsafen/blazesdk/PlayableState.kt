package com.ixsafen.blazesdk

/**
 * Where the player is with its current item: [Initial], then [ReadyToPrepareUIFor] once the
 * old item is detached, then [EmptyUiEvent] once the listeners of the new one are attached.
 */
internal sealed class PlayableState

/** The name the UI states extend. */
internal typealias PlayerUiState = PlayableState

/** The listeners of [playable] are attached and it may play. */
internal data class EmptyUiEvent(val playable: BlazePlayableItem) : PlayableState()

internal fun <T> createQueuedLiveData(): QueuedLiveData<T> = QueuedLiveData()
