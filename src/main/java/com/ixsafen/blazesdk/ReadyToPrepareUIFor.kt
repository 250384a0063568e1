/*
 * Player UI state naming the playable item and its millisecond start position.
 */
package com.ixsafen.blazesdk

internal data class ReadyToPrepareUIFor(
    val playable: BlazePlayableItem,
    val startingPositionMS: Long
) : PlayerUiState()
