package com.ixsafen.blazesdk

/// Empty callback to be called
internal object EmptyCallback : () -> Unit {
    /**
     * Does nothing, for places that need a () -> Unit with no action.
     */
    override fun invoke() {
    }
}
