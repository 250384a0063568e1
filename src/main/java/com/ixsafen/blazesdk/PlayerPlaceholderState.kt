package com.ixsafen.blazesdk

/** Whether a player placeholder is shown. */
internal sealed class PlayerPlaceholderState

internal object PlayerPlaceholderHidden : PlayerPlaceholderState()
