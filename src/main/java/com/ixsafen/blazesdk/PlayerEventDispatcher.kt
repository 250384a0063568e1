package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerEvent
import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the events of a player (story start, moment start) to the delegates listening to its
 * source, and to the app's entry-point delegate.
 */
internal object PlayerEventDispatcher {
    private val listeners = ConcurrentHashMap<Pair<BlazePlayerType, String>, MutableList<BlazePlayerSourceDelegate>>()

    fun addListener(playerType: BlazePlayerType, id: String, delegate: BlazePlayerSourceDelegate) {
        listeners.getOrPut(playerType to id) { mutableListOf() } += delegate
    }

    fun removeAllListeners(playerType: BlazePlayerType, id: String) {
        listeners.remove(playerType to id)
    }

    fun dispatch(playerType: BlazePlayerType, id: String?, event: BlazePlayerEvent) {
        id?.let { listeners[playerType to it] }?.toList()?.forEach {
            it.onPlayerEventTriggered(playerType, id, event)
        }
        BlazeSDK.playerEntryPointDelegate?.onPlayerEventTriggered(playerType, id, event)
    }
}
