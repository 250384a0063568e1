package com.ixsafen.blazesdk

/** Carries requests to dismiss an open player ([BlazeSDK.dismissPlayerEventFlow]) to the player activities. */
internal class BlazePlayerDelegate {
    val playerEvents get() = BlazeSDK.dismissPlayerEventFlow
}

internal val blazePlayerDelegate = BlazePlayerDelegate()
