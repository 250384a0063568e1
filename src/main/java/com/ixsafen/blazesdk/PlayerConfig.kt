package com.ixsafen.blazesdk

/** How ExoPlayerFactory builds a player: looping players repeat their single item. */
internal data class PlayerConfig(val isLooping: Boolean)
