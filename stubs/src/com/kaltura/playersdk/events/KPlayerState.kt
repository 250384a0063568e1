/*
 * Stand-in for the Kaltura player SDK's KPlayerState (the SDK is served by no registry).
 */
package com.kaltura.playersdk.events

enum class KPlayerState {
    LOADED,
    PLAYING,
    PAUSED,
    ENDED
}
