/*
 * One shared overlay state object; instance returns that same object, so references compare equal.
 */
package com.ixsafen.blazesdk

internal object NoneStateSingleton : PlayerOverlayState() {
    val instance get() = this
}
