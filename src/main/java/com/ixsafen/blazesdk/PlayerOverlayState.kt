package com.ixsafen.blazesdk

/**
 * State of the first-time slide overlay over a player: [StartStateSingleton] before it is decided,
 * [NoneStateSingleton] while it shows, [EndStateSingleton] once it is done.
 */
internal sealed class PlayerOverlayState : PlayerOverlayStateBase()
