/*
 * Player state holding the loaded playable item, which may be null.
 */
package com.ixsafen.blazesdk

internal data class Loaded(val playable: BlazePlayableItem?) : PlayerState()
