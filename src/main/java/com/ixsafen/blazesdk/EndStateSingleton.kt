/*
 * One shared PlayerOverlayState object, also reachable through its instance property.
 */
package com.ixsafen.blazesdk

internal object EndStateSingleton : PlayerOverlayState() {
    /**
     * Gives back this same object; no new state is made.
     */
    val instance get() = this
}
