package com.ixsafen.blazesdk

// Initial player state; the playable item may be null.
internal data class Initial(val playable: BlazePlayableItem?) : PlayableState()
