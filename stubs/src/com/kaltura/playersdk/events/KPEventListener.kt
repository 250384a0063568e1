/*
 * Stand-in for the Kaltura player SDK's KPEventListener (the SDK is served by no registry).
 */
package com.kaltura.playersdk.events

import com.kaltura.playersdk.PlayerViewController
import com.kaltura.playersdk.types.KPError

interface KPEventListener {
    fun onKPlayerStateChanged(player: PlayerViewController?, state: KPlayerState?)
    fun onKPlayerFullScreenToggeled(player: PlayerViewController?, isFullscreen: Boolean)
    fun onKPlayerPlayheadUpdate(player: PlayerViewController?, currentTime: Float)
    fun onKPlayerError(player: PlayerViewController?, error: KPError?)
}
