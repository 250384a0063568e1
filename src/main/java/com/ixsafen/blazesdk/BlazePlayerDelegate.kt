package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries requests to dismiss an open player to the player activities. */
internal class BlazePlayerDelegate {
    val playerEvents = MutableSharedFlow<PlayerDismissType>(extraBufferCapacity = 1)
}

internal val blazePlayerDelegate = BlazePlayerDelegate()
