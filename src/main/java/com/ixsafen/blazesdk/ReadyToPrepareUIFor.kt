package com.ixsafen.blazesdk

/**
 * Player UI state holding the item to prepare and its start position in milliseconds.
 */
internal data class ReadyToPrepareUi(
    val playable: BlazePlayableItem,
    val startingPositionMs: Long
) : PlayableState()
