/*
 * Runs a suspending block once in the caller's coroutine.
 */
package com.ixsafen.blazesdk

internal suspend fun runSuspendBlock(block: suspend () -> Unit) {
    block()
}
