package com.ixsafen.blazesdk

internal data class PlayerPlaceholderModel(
    val shouldHideUntilLoaded: Boolean,
    val loadingBlock: suspend () -> Unit,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. It starts hidden.
     */
    var placeholderState: PlayerPlaceholderState = PlayerPlaceholderHidden
}
